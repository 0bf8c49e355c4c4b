// Stand-in for the MPAndroidChart library (not served): keeps values, draws nothing.
package com.github.mikephil.charting.data;

/**
 * One pie slice; its value is kept as the entry's y.
 */
public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(0f, value);
    }
}
