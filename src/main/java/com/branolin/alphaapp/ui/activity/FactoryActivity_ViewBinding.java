/*
 * Connects the factory screen's clean row to FactoryActivity.onClick and removes that connection
 * on unbind. The one-argument constructor searches the activity's whole decor view. unbind may run
 * only once; a second call throws because target is already null.
 */
package com.branolin.alphaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolin.alphaapp.R;

public class FactoryActivity_ViewBinding implements Unbinder {
  private FactoryActivity target;

  private View view2131296508;

  @UiThread
  public FactoryActivity_ViewBinding(FactoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FactoryActivity_ViewBinding(final FactoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if layout_clean is not in the tree, and its message names the
    // onClick method.
    view = Utils.findRequiredView(source, R.id.layout_clean, "method 'onClick'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
  }
}
