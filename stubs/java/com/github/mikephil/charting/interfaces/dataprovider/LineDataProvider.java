// Stand-in for the MPAndroidChart library (not served): keeps values, draws nothing.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

/**
 * A chart that holds line data, as a fill formatter sees it.
 */
public interface LineDataProvider {

    LineData getLineData();

    /** The top of the chart's y range over both y axes. */
    float getYChartMax();
}
