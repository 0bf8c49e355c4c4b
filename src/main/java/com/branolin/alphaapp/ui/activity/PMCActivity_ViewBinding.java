/*
 * Binds the toolbar, combined chart and three value text views of PMCActivity's layout into its
 * fields, and clears them again in unbind.
 */
package com.branolin.alphaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.branolin.alphaapp.R;

public class PMCActivity_ViewBinding implements Unbinder {
  private PMCActivity target;

  @UiThread
  public PMCActivity_ViewBinding(PMCActivity target) {
    // Searches the window's decor view, so each id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PMCActivity_ViewBinding(PMCActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", CombinedChart.class);
    target.mTextViewAtl = Utils.findRequiredViewAsType(source, R.id.textView_atl, "field 'mTextViewAtl'", TextView.class);
    target.mTextViewCtl = Utils.findRequiredViewAsType(source, R.id.textView_ctl, "field 'mTextViewCtl'", TextView.class);
    target.mTextViewTsb = Utils.findRequiredViewAsType(source, R.id.textView_tsb, "field 'mTextViewTsb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PMCActivity target = this.target;
    // Since target is nulled next, calling unbind twice always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mChart = null;
    target.mTextViewAtl = null;
    target.mTextViewCtl = null;
    target.mTextViewTsb = null;
  }
}
