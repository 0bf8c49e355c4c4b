/*
 * Connects LoginActivity to its layout: each constructor fills the activity's view fields from a
 * root view and wires both buttons. It keeps the buttons so that unbind can detach their listeners
 * and clear every field it set. Unbind may run only once.
 */
package com.branolin.alphaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolin.alphaapp.R;

/**
 * Binds LoginActivity's toolbar and fields, and sends both buttons to its onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewLogin;

  private View viewSignup;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the
    // message names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditTextUsername = Utils.findRequiredViewAsType(source, R.id.editText_username, "field 'mEditTextUsername'", EditText.class);
    target.mEditTextPassword = Utils.findRequiredViewAsType(source, R.id.editText_password, "field 'mEditTextPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_login, "method 'onClick'");
    viewLogin = view;
    // The debouncing listener drops further clicks until the main thread has handled this one, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_signup, "method 'onClick'");
    viewSignup = view;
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
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind throw here rather than touch views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEditTextUsername = null;
    target.mEditTextPassword = null;

    // Both listeners hold target, so removing them also drops the activity from the buttons.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewSignup.setOnClickListener(null);
    viewSignup = null;
  }
}
