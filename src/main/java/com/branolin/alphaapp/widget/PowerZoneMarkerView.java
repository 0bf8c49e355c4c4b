package com.branolin.alphaapp.widget;

import android.content.Context;
import android.widget.TextView;

import com.branolin.alphaapp.R;
import com.branolin.alphaapp.utils.TimeUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * Marker of the 25W power histogram. A bar's value is the number of 1-second samples in its bin,
 * so the marker shows it as a time and as its share of all the bars, e.g. "0:12:30 (21%)".
 */
public class PowerZoneMarkerView extends MarkerView {

    private final TextView mTextViewContent;
    // The fragment's own list: it is filled after this view is made, so the total is summed on
    // each refresh.
    private final List<BarEntry> mEntries;

    public PowerZoneMarkerView(Context context, List<BarEntry> entries) {
        super(context, R.layout.marker_view_power_zone);
        mTextViewContent = (TextView) findViewById(R.id.textView_content);
        mEntries = entries;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float total = 0;
        for (BarEntry entry : mEntries) {
            total += entry.getY();
        }
        int percent = total > 0 ? Math.round(e.getY() * 100 / total) : 0;
        mTextViewContent.setText(String.format("%s (%d%%)", TimeUtils.secondToTime((int) e.getY()), percent));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centred above the touched point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
