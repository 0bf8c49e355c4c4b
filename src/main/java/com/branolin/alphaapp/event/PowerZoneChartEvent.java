/*
 * Carries one chart mode, normally one of the three MODE_ constants 0, 1 or 2; the constructor and
 * setter accept any int without checking it.
 */
package com.branolin.alphaapp.event;

public class PowerZoneChartEvent {

    public static final int MODE_NORMAL = 0;
    public static final int MODE_25W = 1;
    public static final int MODE_50W = 2;

    private int mMode;

    public PowerZoneChartEvent(int mode) {
        mMode = mode;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        this.mMode = mode;
    }

}
