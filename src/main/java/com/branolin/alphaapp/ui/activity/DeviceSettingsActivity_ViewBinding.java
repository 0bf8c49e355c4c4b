/*
 * Assigns DeviceSettingsActivity's toolbar and value views from the source view, and routes clicks
 * on the five setting rows to the activity's onClick, which switches on the view id. The row views
 * are kept in fields so unbind can detach their listeners. After unbind the activity's view fields
 * are null, and a second unbind throws.
 */
package com.branolin.alphaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolin.alphaapp.R;

/**
 * Binds DeviceSettingsActivity's toolbar and value views, and sends each row to its onClick.
 */
public class DeviceSettingsActivity_ViewBinding implements Unbinder {
  private DeviceSettingsActivity target;

  private View viewWheelSize;

  private View viewFtp;

  private View viewMaxHeartrate;

  private View viewTimeZone;

  private View viewScreen;

  @UiThread
  public DeviceSettingsActivity_ViewBinding(DeviceSettingsActivity target) {
    // Looks the views up from the decor view, so this must run after setContentView or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSettingsActivity_ViewBinding(final DeviceSettingsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextViewWheelSize = Utils.findRequiredViewAsType(source, R.id.textView_wheel_size, "field 'mTextViewWheelSize'", TextView.class);
    target.mTextViewFtp = Utils.findRequiredViewAsType(source, R.id.textView_ftp, "field 'mTextViewFtp'", TextView.class);
    target.mTextViewMaxHr = Utils.findRequiredViewAsType(source, R.id.textView_max_heartrate, "field 'mTextViewMaxHr'", TextView.class);
    target.mTextViewTimeZone = Utils.findRequiredViewAsType(source, R.id.textView_time_zone, "field 'mTextViewTimeZone'", TextView.class);
    // Each row must exist in the layout; a missing id throws here, with onClick named in the
    // message.
    viewWheelSize = bindClick(source, R.id.layout_wheel_size, target);
    viewFtp = bindClick(source, R.id.layout_ftp, target);
    viewMaxHeartrate = bindClick(source, R.id.layout_max_heartrate, target);
    viewTimeZone = bindClick(source, R.id.layout_time_zone, target);
    viewScreen = bindClick(source, R.id.layout_screen, target);
  }

  /**
   * The debouncing listener drops taps that land before the previous click has finished, so a
   * quick double tap opens one dialog, not two.
   */
  private static View bindClick(View source, int id, final DeviceSettingsActivity target) {
    View view = Utils.findRequiredView(source, id, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return view;
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSettingsActivity target = this.target;
    // Guards against a second unbind, since target is null once bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTextViewWheelSize = null;
    target.mTextViewFtp = null;
    target.mTextViewMaxHr = null;
    target.mTextViewTimeZone = null;

    // Clearing each listener drops its reference to the activity before the row view itself is
    // released.
    viewWheelSize.setOnClickListener(null);
    viewWheelSize = null;
    viewFtp.setOnClickListener(null);
    viewFtp = null;
    viewMaxHeartrate.setOnClickListener(null);
    viewMaxHeartrate = null;
    viewTimeZone.setOnClickListener(null);
    viewTimeZone = null;
    viewScreen.setOnClickListener(null);
    viewScreen = null;
  }
}
