/*
 * ButterKnife binding for CalendarActivity. The constructor looks up each required view by id
 * under the given root and assigns it to the activity's package-visible fields. unbind nulls those
 * fields, and a second call fails.
 */
package com.branolin.alphaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branolin.alphaapp.R;

public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // CalendarActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // field name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSpinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinner_month, "field 'mSpinnerMonth'", AppCompatSpinner.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.textView_time, "field 'mTextViewTime'", TextView.class);
    target.mTextViewDistance = Utils.findRequiredViewAsType(source, R.id.textView_distance, "field 'mTextViewDistance'", TextView.class);
    target.mTextViewActivity = Utils.findRequiredViewAsType(source, R.id.textView_activity, "field 'mTextViewActivity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSpinnerMonth = null;
    target.mTextViewTime = null;
    target.mTextViewDistance = null;
    target.mTextViewActivity = null;
  }
}
