/*
 * Connects a HistoryChartFragment to the views of its inflated layout, and later disconnects it.
 * The constructor looks up each chart, container layout and text view by resource id under the
 * given root view and stores it straight into the fragment's fields. It must therefore run after
 * the layout is inflated and before the fragment reads those fields. unbind sets every one of
 * those fields back to null and may run only once per binding.
 */
package com.branolin.alphaapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.branolin.alphaapp.R;

/**
 * Implementing Unbinder lets the owner keep this object and call unbind when its view goes away;
 * until then the binding holds the fragment in target.
 */
public class HistoryChartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind relies on null to detect a second
   * call.
   */
  private HistoryChartFragment target;

  /**
   * Must run on the main thread. source is the root of the inflated layout, and each lookup
   * searches only beneath it.
   */
  @UiThread
  public HistoryChartFragment_ViewBinding(HistoryChartFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class, and the quoted field
    // text only labels that error, so a layout missing any one id stops the whole binding at that
    // line.
    target.mLineChartSpeed = Utils.findRequiredViewAsType(source, R.id.chart_speed, "field 'mLineChartSpeed'", LineChart.class);
    target.mLineChartCadence = Utils.findRequiredViewAsType(source, R.id.chart_cadence, "field 'mLineChartCadence'", LineChart.class);
    target.mLineChartHeartrate = Utils.findRequiredViewAsType(source, R.id.chart_heartrate, "field 'mLineChartHeartrate'", LineChart.class);
    target.mLineChartAltitude = Utils.findRequiredViewAsType(source, R.id.chart_altitude, "field 'mLineChartAltitude'", LineChart.class);
    target.mLineChartPower = Utils.findRequiredViewAsType(source, R.id.chart_power, "field 'mLineChartPower'", LineChart.class);
    target.mLineChartPowerBalance = Utils.findRequiredViewAsType(source, R.id.chart_power_balance, "field 'mLineChartPowerBalance'", LineChart.class);
    target.mLineChartPowerCurve = Utils.findRequiredViewAsType(source, R.id.chart_power_curve, "field 'mLineChartPowerCurve'", LineChart.class);
    // The two zone charts are bar charts, unlike the line charts above, so the matching fragment
    // fields must be typed as BarChart.
    target.mBarChartPowerZone = Utils.findRequiredViewAsType(source, R.id.chart_power_zone, "field 'mBarChartPowerZone'", BarChart.class);
    target.mBarChartHrZone = Utils.findRequiredViewAsType(source, R.id.chart_hr_zone, "field 'mBarChartHrZone'", BarChart.class);
    // Containers are cast to LinearLayout, so changing one of them in the layout to another
    // ViewGroup type makes this binding fail.
    target.mLayoutSpeed = Utils.findRequiredViewAsType(source, R.id.layout_speed_chart, "field 'mLayoutSpeed'", LinearLayout.class);
    target.mLayoutCadence = Utils.findRequiredViewAsType(source, R.id.layout_cadence_chart, "field 'mLayoutCadence'", LinearLayout.class);
    target.mLayoutHeartrate = Utils.findRequiredViewAsType(source, R.id.layout_heartrate_chart, "field 'mLayoutHeartrate'", LinearLayout.class);
    target.mLayoutAltitude = Utils.findRequiredViewAsType(source, R.id.layout_altitude_chart, "field 'mLayoutAltitude'", LinearLayout.class);
    target.mLayoutPower = Utils.findRequiredViewAsType(source, R.id.layout_power_chart, "field 'mLayoutPower'", LinearLayout.class);
    target.mLayoutPowerBalance = Utils.findRequiredViewAsType(source, R.id.layout_power_balance_chart, "field 'mLayoutPowerBalance'", LinearLayout.class);
    target.mLayoutPowerCurve = Utils.findRequiredViewAsType(source, R.id.layout_power_curve, "field 'mLayoutPowerCurve'", LinearLayout.class);
    target.mLayoutHrZone = Utils.findRequiredViewAsType(source, R.id.layout_heartrate_zone, "field 'mLayoutHrZone'", LinearLayout.class);
    target.mLayoutPowerZone = Utils.findRequiredViewAsType(source, R.id.layout_power_zone, "field 'mLayoutPowerZone'", LinearLayout.class);
    target.mTextViewAvs = Utils.findRequiredViewAsType(source, R.id.textView_average_speed, "field 'mTextViewAvs'", TextView.class);
    target.mTextViewMaxSpeed = Utils.findRequiredViewAsType(source, R.id.textView_max_speed, "field 'mTextViewMaxSpeed'", TextView.class);
    target.mTextViewAvHr = Utils.findRequiredViewAsType(source, R.id.textView_average_heartrate, "field 'mTextViewAvHr'", TextView.class);
    target.mTextViewMaxHr = Utils.findRequiredViewAsType(source, R.id.textView_max_heartrate, "field 'mTextViewMaxHr'", TextView.class);
    target.mTextViewAvCadence = Utils.findRequiredViewAsType(source, R.id.textView_average_cadence, "field 'mTextViewAvCadence'", TextView.class);
    target.mTextViewMaxPower = Utils.findRequiredViewAsType(source, R.id.textView_max_power, "field 'mTextViewMaxPower'", TextView.class);
    target.mTextViewLBalance = Utils.findRequiredViewAsType(source, R.id.textView_l_balance, "field 'mTextViewLBalance'", TextView.class);
    target.mTextViewRBalance = Utils.findRequiredViewAsType(source, R.id.textView_r_balance, "field 'mTextViewRBalance'", TextView.class);
    target.mTextViewAvPower = Utils.findRequiredViewAsType(source, R.id.textView_average_power, "field 'mTextViewAvPower'", TextView.class);
    target.mTextViewMaxCadence = Utils.findRequiredViewAsType(source, R.id.textView_max_cadence, "field 'mTextViewMaxCadence'", TextView.class);
    target.mTextViewAscend = Utils.findRequiredViewAsType(source, R.id.textView_ascend, "field 'mTextViewAscend'", TextView.class);
    target.mTextViewMaxAltitude = Utils.findRequiredViewAsType(source, R.id.textView_max_altitude, "field 'mTextViewMaxAltitude'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so the fields are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so the nulling below can still
    // reach the fragment.
    HistoryChartFragment target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view hierarchy be released while the fragment
    // lives on; the fragment must not read these fields again until a new binding sets them.
    target.mLineChartSpeed = null;
    target.mLineChartCadence = null;
    target.mLineChartHeartrate = null;
    target.mLineChartAltitude = null;
    target.mLineChartPower = null;
    target.mLineChartPowerBalance = null;
    target.mLineChartPowerCurve = null;
    target.mBarChartPowerZone = null;
    target.mBarChartHrZone = null;
    target.mLayoutSpeed = null;
    target.mLayoutCadence = null;
    target.mLayoutHeartrate = null;
    target.mLayoutAltitude = null;
    target.mLayoutPower = null;
    target.mLayoutPowerBalance = null;
    target.mLayoutPowerCurve = null;
    target.mLayoutHrZone = null;
    target.mLayoutPowerZone = null;
    target.mTextViewAvs = null;
    target.mTextViewMaxSpeed = null;
    target.mTextViewAvHr = null;
    target.mTextViewMaxHr = null;
    target.mTextViewAvCadence = null;
    target.mTextViewMaxPower = null;
    target.mTextViewLBalance = null;
    target.mTextViewRBalance = null;
    target.mTextViewAvPower = null;
    target.mTextViewMaxCadence = null;
    target.mTextViewAscend = null;
    target.mTextViewMaxAltitude = null;
  }
}
