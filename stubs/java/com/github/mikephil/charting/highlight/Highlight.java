// Stand-in for the MPAndroidChart library (not served): keeps values, draws nothing.
package com.github.mikephil.charting.highlight;

/**
 * A selected value, handed to a marker with the entry it marks.
 */
public class Highlight {
}
