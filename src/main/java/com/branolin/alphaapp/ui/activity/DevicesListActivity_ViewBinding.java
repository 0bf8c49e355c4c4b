/*
 * Finds the toolbar and recycler view DevicesListActivity uses and assigns them to its fields.
 * Both are required, so a missing id or a wrong view type throws while binding. unbind nulls them
 * and throws if it runs a second time.
 */
package com.branolin.alphaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branolin.alphaapp.R;

/**
 * Binds DevicesListActivity's toolbar and device list.
 */
public class DevicesListActivity_ViewBinding implements Unbinder {
  private DevicesListActivity target;

  @UiThread
  public DevicesListActivity_ViewBinding(DevicesListActivity target) {
    // Takes the views from the decor view, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevicesListActivity_ViewBinding(DevicesListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
