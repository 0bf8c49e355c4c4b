// Stand-in for the MPAndroidChart library (not served): keeps values, draws nothing.
package com.github.mikephil.charting.utils;

/**
 * The drawing area of a chart. Nothing is drawn, so it holds nothing; formatters receive it.
 */
public class ViewPortHandler {
}
