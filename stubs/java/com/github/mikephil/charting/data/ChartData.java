// Stand-in for the MPAndroidChart library (not served): keeps values, draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data sets of one chart. Ranges are worked out over the data sets that have entries, and are
 * 0 when none has.
 */
public class ChartData<T extends IDataSet<? extends Entry>> {

    protected final List<T> mDataSets;
    private boolean mHighlightEnabled = true;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    /**
     * A null set is added to the list here, while the library ignores it.
     */
    public void addDataSet(T dataSet) {
        mDataSets.add(dataSet);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) count += set.getEntryCount();
        return count;
    }

    public float getYMax() {
        return range(null, false, false);
    }

    public float getXMin() {
        return range(null, true, true);
    }

    public float getXMax() {
        return range(null, true, false);
    }

    /** The y range of the data sets on this axis; with none on it, that of all data sets. */
    public float getYMin(YAxis.AxisDependency axis) {
        return range(hasAxis(axis) ? axis : null, false, true);
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return range(hasAxis(axis) ? axis : null, false, false);
    }

    public void setValueFormatter(IValueFormatter formatter) {
        for (T set : mDataSets) set.setValueFormatter(formatter);
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) set.setValueTextSize(size);
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) set.setValueTextColor(color);
    }

    /**
     * Only a flag on the data is set here, while the library sets highlighting on each data set.
     */
    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    private boolean hasAxis(YAxis.AxisDependency axis) {
        for (T set : mDataSets) {
            if (set.getAxisDependency() == axis) return true;
        }
        return false;
    }

    /**
     * With no set matching, this gives 0, while the library keeps its unset extremes of plus or
     * minus Float.MAX_VALUE.
     */
    private float range(YAxis.AxisDependency axis, boolean x, boolean min) {
        boolean found = false;
        float result = 0f;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0 || (axis != null && set.getAxisDependency() != axis)) continue;
            float value = x ? (min ? set.getXMin() : set.getXMax()) : (min ? set.getYMin() : set.getYMax());
            if (!found) {
                result = value;
                found = true;
            } else {
                result = min ? Math.min(result, value) : Math.max(result, value);
            }
        }
        return result;
    }
}
