/*
 * ButterKnife binding for DashboardActivity. The constructor finds the bottom bar, view pager and
 * bottom navigation view by id under the given root and stores them in the activity's fields.
 * unbind clears the three fields and throws if the bindings were already cleared.
 */
package com.branolin.alphaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.roughike.bottombar.BottomBar;
import com.branolin.alphaapp.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // The decor view as the root means the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the found view has a different type.
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mBottomNavigationViewEx = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'mBottomNavigationViewEx'", BottomNavigationViewEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBar = null;
    target.mViewPager = null;
    target.mBottomNavigationViewEx = null;
  }
}
