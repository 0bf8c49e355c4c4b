/*
 * Binds the views of MyInfoActivity's layout into the activity's fields and routes clicks on ten
 * row layouts to the activity's single onClick method. The constructor looks up each view once and
 * attaches the listeners. It also keeps a reference to every clickable view so that unbind can
 * detach those listeners later. unbind clears every reference it set and may be called only once
 * per binding.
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

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.branolin.alphaapp.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a second unbind call is
   * detected.
   */
  private MyInfoActivity target;

  /**
   * This and the following View fields each keep one clickable layout so unbind can remove its
   * listener; the number in each name is used only as a field name.
   */
  private View view2131296503;

  private View view2131296528;

  private View view2131296525;

  private View view2131296548;

  private View view2131296547;

  private View view2131296560;

  private View view2131296518;

  private View view2131296526;

  private View view2131296554;

  private View view2131296516;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the window's decor view as the root to search, so every id below must be somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time, not later, if the id is absent or the view is not
    // of the requested type; the quoted text names the field in that failure.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageViewAvatar = Utils.findRequiredViewAsType(source, R.id.imageView_avatar, "field 'mImageViewAvatar'", AvatarImageView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewLocation = Utils.findRequiredViewAsType(source, R.id.textView_location, "field 'mTextViewLocation'", TextView.class);
    target.mTextViewSign = Utils.findRequiredViewAsType(source, R.id.textView_sign, "field 'mTextViewSign'", TextView.class);
    target.mTextViewSex = Utils.findRequiredViewAsType(source, R.id.textView_sex, "field 'mTextViewSex'", TextView.class);
    target.mTextViewWeight = Utils.findRequiredViewAsType(source, R.id.textView_weight, "field 'mTextViewWeight'", TextView.class);
    target.mTextViewFTP = Utils.findRequiredViewAsType(source, R.id.textView_ftp, "field 'mTextViewFTP'", TextView.class);
    target.mTextViewMaxHR = Utils.findRequiredViewAsType(source, R.id.textView_max_heartrate, "field 'mTextViewMaxHR'", TextView.class);
    target.mTextViewStravaName = Utils.findRequiredViewAsType(source, R.id.textView_strava_name, "field 'mTextViewStravaName'", TextView.class);
    // All ten layouts below call the same target.onClick, so that method has to tell the rows
    // apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.layout_avatar, "method 'onClick'");
    view2131296503 = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // fast double tap on a row does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_name, "method 'onClick'");
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_location, "method 'onClick'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sign, "method 'onClick'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sex, "method 'onClick'");
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weight, "method 'onClick'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ftp, "method 'onClick'");
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_max_heartrate, "method 'onClick'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_strava, "method 'onClick'");
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_exit_login, "method 'onClick'");
    view2131296516 = view;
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
    MyInfoActivity target = this.target;
    // Because target is nulled just below, a second unbind, or a call after clearing, always ends
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops them from pointing at views after the binding is
    // released.
    target.mToolbar = null;
    target.mImageViewAvatar = null;
    target.mTextViewName = null;
    target.mTextViewLocation = null;
    target.mTextViewSign = null;
    target.mTextViewSex = null;
    target.mTextViewWeight = null;
    target.mTextViewFTP = null;
    target.mTextViewMaxHR = null;
    target.mTextViewStravaName = null;

    // Removing each listener drops the anonymous listener that captured target, then the stored
    // view reference is cleared too.
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
  }
}
