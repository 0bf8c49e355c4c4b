package com.branolin.alphaapp.bean;

/**
 * A wheel size for the device settings list: its circumference in mm and its name (e.g. "700x23C").
 */
public class WheelSize {
    private int size;
    private String name;

    public WheelSize(int size, String name) {
        this.size = size;
        this.name = name;
    }

    /**
     * @return The circumference in mm
     */
    public int getSize() {
        return size;
    }

    public String getName() {
        return name;
    }
}
