/*
 * Binds YearActivity's toolbar, recycler view and switch by id. When no view is given, the
 * activity's decor view serves as the root. unbind clears those three fields and the stored
 * target, so a second call throws IllegalStateException. No click listeners are registered here,
 * so nothing else needs removing.
 */
package com.branolin.alphaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branolin.alphaapp.R;

public class YearActivity_ViewBinding implements Unbinder {
  private YearActivity target;

  @UiThread
  public YearActivity_ViewBinding(YearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YearActivity_ViewBinding(YearActivity target, View source) {
    this.target = target;

    // Each lookup throws when its view is missing from the layout or has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.action_25w, "field 'mSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSwitch = null;
  }
}
