/*
 * Fills ScreenCustomActivity's toolbar and recycler view from a root view and nulls them again on
 * unbind. Unbind may run only once.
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
 * Binds ScreenCustomActivity's toolbar and field list.
 */
public class ScreenCustomActivity_ViewBinding implements Unbinder {
  private ScreenCustomActivity target;

  @UiThread
  public ScreenCustomActivity_ViewBinding(ScreenCustomActivity target) {
    // The decor view spans the whole window, so the activity's layout must be set before this
    // call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenCustomActivity_ViewBinding(ScreenCustomActivity target, View source) {
    this.target = target;

    // Both lookups throw when the id is missing or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenCustomActivity target = this.target;
    // A second call finds target already null and throws, because the first call cleared it before
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
