/*
 * Connects WorkoutActivity's views by id. The one-argument constructor uses the activity's decor
 * view as the root. The two-argument one assigns the toolbar and both text views, then routes
 * clicks on the send button to send(). unbind reverses this once, clearing the fields and the
 * button's listener, and throws if called again.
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

public class WorkoutActivity_ViewBinding implements Unbinder {
  private WorkoutActivity target;

  /**
   * Keeps the send button so unbind can remove its click listener.
   */
  private View view2131296342;

  @UiThread
  public WorkoutActivity_ViewBinding(WorkoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkoutActivity_ViewBinding(final WorkoutActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextViewDesc = Utils.findRequiredViewAsType(source, R.id.textView_decs, "field 'mTextViewDesc'", TextView.class);
    target.mTextViewGoal = Utils.findRequiredViewAsType(source, R.id.textView_goal, "field 'mTextViewGoal'", TextView.class);
    // Lookup by id fails with an exception when the button is absent from the layout.
    view = Utils.findRequiredView(source, R.id.button_send, "method 'send'");
    view2131296342 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkoutActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTextViewDesc = null;
    target.mTextViewGoal = null;

    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}
