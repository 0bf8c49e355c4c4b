package com.branolin.alphaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branolin.alphaapp.R;

/**
 * Binds DataElementSelectActivity's list of data elements.
 * Each view is required, so a missing id or a wrong type throws at bind time.
 */
public class DataElementSelectActivity_ViewBinding implements Unbinder {
  private DataElementSelectActivity target;

  @UiThread
  public DataElementSelectActivity_ViewBinding(DataElementSelectActivity target) {
    // Uses the decor view, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataElementSelectActivity_ViewBinding(DataElementSelectActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataElementSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
