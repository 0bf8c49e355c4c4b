/*
 * Binds MyFragment's ten view fields, sends taps on five layout rows to its onClick(View), and
 * undoes both in unbind. Every row gets its own listener that calls the same method with the
 * tapped view, which is why onClick switches on the id. Each row view is kept in its own field so
 * unbind can detach its listener. unbind works once; a second call throws IllegalStateException.
 */
package com.branolin.alphaapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.branolin.alphaapp.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null marks the bindings as cleared.
   */
  private MyFragment target;

  /**
   * The five tappable rows, kept only so unbind can remove their listeners.
   */
  private View view2131296522;

  private View view2131296506;

  private View view2131296552;

  private View view2131296523;

  private View view2131296536;

  /**
   * Runs on the UI thread; source must contain every id below, and a missing or wrongly typed view
   * fails with the quoted field or method name.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", MaterialCalendarView.class);
    target.mTextViewCalendar = Utils.findRequiredViewAsType(source, R.id.textView_calendar, "field 'mTextViewCalendar'", TextView.class);
    target.mImageViewAvatar = Utils.findRequiredViewAsType(source, R.id.imageView_avatar, "field 'mImageViewAvatar'", ImageView.class);
    target.mTextViewDistance = Utils.findRequiredViewAsType(source, R.id.textView_distance, "field 'mTextViewDistance'", TextView.class);
    target.mTextViewTotalTime = Utils.findRequiredViewAsType(source, R.id.textView_total_time, "field 'mTextViewTotalTime'", TextView.class);
    target.mTextViewRideTimes = Utils.findRequiredViewAsType(source, R.id.textView_ride_times, "field 'mTextViewRideTimes'", TextView.class);
    target.mTextViewWeekDistance = Utils.findRequiredViewAsType(source, R.id.textView_week_distance, "field 'mTextViewWeekDistance'", TextView.class);
    target.mTextViewWeekHour = Utils.findRequiredViewAsType(source, R.id.textView_week_hour, "field 'mTextViewWeekHour'", TextView.class);
    target.mTextViewUsername = Utils.findRequiredViewAsType(source, R.id.textView_username, "field 'mTextViewUsername'", TextView.class);
    target.mProgressBarCalendar = Utils.findRequiredViewAsType(source, R.id.progressBar_calendar, "field 'mProgressBarCalendar'", ProgressBar.class);
    // The quoted text names the onClick method in the error raised if this row is missing.
    view = Utils.findRequiredView(source, R.id.layout_history, "method 'onClick'");
    view2131296522 = view;
    // Debouncing drops a click that arrives before the previous click has been handled, across all
    // these rows, so two quick taps do not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so onClick can tell the rows apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_calendar, "method 'onClick'");
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_statistics, "method 'onClick'");
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_info, "method 'onClick'");
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pmc, "method 'onClick'");
    view2131296536 = view;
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
    MyFragment target = this.target;
    // Copying and nulling target before clearing makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old view tree be freed while the fragment lives on.
    target.mCalendarView = null;
    target.mTextViewCalendar = null;
    target.mImageViewAvatar = null;
    target.mTextViewDistance = null;
    target.mTextViewTotalTime = null;
    target.mTextViewRideTimes = null;
    target.mTextViewWeekDistance = null;
    target.mTextViewWeekHour = null;
    target.mTextViewUsername = null;
    target.mProgressBarCalendar = null;

    // Each listener holds the fragment, so removing the listener breaks that link too.
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
  }
}
