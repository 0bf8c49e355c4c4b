/*
 * Connects DeviceFragment's annotated field and click handler to a view tree. The constructor
 * finds each required view by id, assigns the status TextView to the fragment and routes clicks on
 * the four layout rows to DeviceFragment.onClick. It keeps the row views so unbind can remove
 * their listeners and release every reference.
 */
package com.branolin.alphaapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolin.alphaapp.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  private View view2131296553;

  private View view2131296555;

  private View view2131296546;

  private View view2131296517;

  @UiThread
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, with the quoted description, if the id is missing or the type is
    // wrong. A layout without these views therefore fails at bind time.
    target.mTextViewStatus = Utils.findRequiredViewAsType(source, R.id.textView_status, "field 'mTextViewStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_status, "method 'onClick'");
    view2131296553 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sync, "method 'onClick'");
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_settings, "method 'onClick'");
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_firmware, "method 'onClick'");
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewStatus = null;

    // Removes the listeners so the row views no longer reference the fragment through these
    // anonymous classes.
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
  }
}
