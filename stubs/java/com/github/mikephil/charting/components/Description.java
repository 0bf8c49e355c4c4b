// Stand-in for the MPAndroidChart library (not served): keeps values, draws nothing.
package com.github.mikephil.charting.components;

/**
 * The chart's description text.
 */
public class Description extends ComponentBase {
}
