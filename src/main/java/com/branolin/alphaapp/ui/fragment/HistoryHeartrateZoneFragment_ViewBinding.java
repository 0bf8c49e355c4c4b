/*
 * Connects a HistoryHeartrateZoneFragment to the views of its inflated layout. The constructor
 * finds a pie chart and ten text views by id and stores them in the fragment's fields, and unbind
 * later sets those fields back to null. The constructor must run on the UI thread after the layout
 * exists, and unbind may be called only once per binding.
 */
package com.branolin.alphaapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.branolin.alphaapp.R;

public class HistoryHeartrateZoneFragment_ViewBinding implements Unbinder {
  private HistoryHeartrateZoneFragment target;

  @UiThread
  public HistoryHeartrateZoneFragment_ViewBinding(HistoryHeartrateZoneFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id or if the view has another type,
    // and the quoted field name goes into that error message.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", PieChart.class);
    // The five zone labels and the five percent labels below map the field ending in N to the
    // layout id ending in N.
    target.mTextViewHr1 = Utils.findRequiredViewAsType(source, R.id.textView_heartrate_zone_1, "field 'mTextViewHr1'", TextView.class);
    target.mTextViewHr2 = Utils.findRequiredViewAsType(source, R.id.textView_heartrate_zone_2, "field 'mTextViewHr2'", TextView.class);
    target.mTextViewHr3 = Utils.findRequiredViewAsType(source, R.id.textView_heartrate_zone_3, "field 'mTextViewHr3'", TextView.class);
    target.mTextViewHr4 = Utils.findRequiredViewAsType(source, R.id.textView_heartrate_zone_4, "field 'mTextViewHr4'", TextView.class);
    target.mTextViewHr5 = Utils.findRequiredViewAsType(source, R.id.textView_heartrate_zone_5, "field 'mTextViewHr5'", TextView.class);
    target.mTextViewHrPercent1 = Utils.findRequiredViewAsType(source, R.id.textView_heartrate_zone_percent_1, "field 'mTextViewHrPercent1'", TextView.class);
    target.mTextViewHrPercent2 = Utils.findRequiredViewAsType(source, R.id.textView_heartrate_zone_percent_2, "field 'mTextViewHrPercent2'", TextView.class);
    target.mTextViewHrPercent3 = Utils.findRequiredViewAsType(source, R.id.textView_heartrate_zone_percent_3, "field 'mTextViewHrPercent3'", TextView.class);
    target.mTextViewHrPercent4 = Utils.findRequiredViewAsType(source, R.id.textView_heartrate_zone_percent_4, "field 'mTextViewHrPercent4'", TextView.class);
    target.mTextViewHrPercent5 = Utils.findRequiredViewAsType(source, R.id.textView_heartrate_zone_percent_5, "field 'mTextViewHrPercent5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryHeartrateZoneFragment target = this.target;
    // A second call fails here, because the first call clears target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views of a destroyed layout be released while the
    // fragment object itself lives on.
    target.mChart = null;
    target.mTextViewHr1 = null;
    target.mTextViewHr2 = null;
    target.mTextViewHr3 = null;
    target.mTextViewHr4 = null;
    target.mTextViewHr5 = null;
    target.mTextViewHrPercent1 = null;
    target.mTextViewHrPercent2 = null;
    target.mTextViewHrPercent3 = null;
    target.mTextViewHrPercent4 = null;
    target.mTextViewHrPercent5 = null;
  }
}
