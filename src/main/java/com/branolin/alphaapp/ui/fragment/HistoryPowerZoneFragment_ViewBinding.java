/*
 * Binds a HistoryPowerZoneFragment's bar chart and its NP and TSS text views from an inflated
 * layout on the UI thread, and unbind clears them again. A missing or mistyped view makes the
 * constructor throw, and a second unbind throws IllegalStateException.
 */
package com.branolin.alphaapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.branolin.alphaapp.R;

public class HistoryPowerZoneFragment_ViewBinding implements Unbinder {
  private HistoryPowerZoneFragment target;

  @UiThread
  public HistoryPowerZoneFragment_ViewBinding(HistoryPowerZoneFragment target, View source) {
    this.target = target;

    target.mBarChartPowerZone = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mBarChartPowerZone'", BarChart.class);
    target.mTextViewNp = Utils.findRequiredViewAsType(source, R.id.textView_np, "field 'mTextViewNp'", TextView.class);
    target.mTextViewTss = Utils.findRequiredViewAsType(source, R.id.textView_tss, "field 'mTextViewTss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryPowerZoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call fail at the check above.
    this.target = null;

    target.mBarChartPowerZone = null;
    target.mTextViewNp = null;
    target.mTextViewTss = null;
  }
}
