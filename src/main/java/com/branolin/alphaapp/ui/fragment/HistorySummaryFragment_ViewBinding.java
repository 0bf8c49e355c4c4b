/*
 * Binds the views of a HistorySummaryFragment layout into that fragment's fields, routes taps on
 * the add-image button to its addImage method, and undoes both in unbind. The constructor looks up
 * each view by resource id under the given source view and casts it to the field's type. The
 * quoted description names the field when a view is missing or of the wrong type. The fragment and
 * the button are kept so unbind can clear every field and detach the listener. unbind works once;
 * a second call throws IllegalStateException.
 */
package com.branolin.alphaapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.branolin.alphaapp.R;

public class HistorySummaryFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private HistorySummaryFragment target;

  /**
   * The add-image button, kept only so unbind can remove the click listener set on it.
   */
  private View view2131296338;

  /**
   * Must run on the UI thread because it touches views; source must be a view whose subtree holds
   * every id looked up below, such as the fragment's inflated root.
   */
  @UiThread
  public HistorySummaryFragment_ViewBinding(final HistorySummaryFragment target, View source) {
    this.target = target;

    // Local reused for views that get a click listener rather than a field.
    View view;
    // Each lookup is required: the quoted text names the field in the error raised when the id is
    // absent or the view is not a TextView.
    target.mTextViewNickName = Utils.findRequiredViewAsType(source, R.id.textView_username, "field 'mTextViewNickName'", TextView.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.textView_time, "field 'mTextViewTime'", TextView.class);
    target.mTextViewDistance = Utils.findRequiredViewAsType(source, R.id.textView_distance, "field 'mTextViewDistance'", TextView.class);
    target.mTextViewCalorie = Utils.findRequiredViewAsType(source, R.id.textView_calorie, "field 'mTextViewCalorie'", TextView.class);
    target.mTextViewAvs = Utils.findRequiredViewAsType(source, R.id.textView_average_speed, "field 'mTextViewAvs'", TextView.class);
    target.mTextViewMaxSpeed = Utils.findRequiredViewAsType(source, R.id.textView_max_speed, "field 'mTextViewMaxSpeed'", TextView.class);
    target.mTextViewAvHr = Utils.findRequiredViewAsType(source, R.id.textView_average_heartrate, "field 'mTextViewAvHr'", TextView.class);
    target.mTextViewMaxHr = Utils.findRequiredViewAsType(source, R.id.textView_max_heartrate, "field 'mTextViewMaxHr'", TextView.class);
    target.mTextViewAvCadence = Utils.findRequiredViewAsType(source, R.id.textView_average_cadence, "field 'mTextViewAvCadence'", TextView.class);
    target.mTextViewMaxCadence = Utils.findRequiredViewAsType(source, R.id.textView_max_cadence, "field 'mTextViewMaxCadence'", TextView.class);
    target.mTextViewAvPower = Utils.findRequiredViewAsType(source, R.id.textView_average_power, "field 'mTextViewAvPower'", TextView.class);
    target.mTextViewMaxPower = Utils.findRequiredViewAsType(source, R.id.textView_max_power, "field 'mTextViewMaxPower'", TextView.class);
    target.mTextViewLrBalance = Utils.findRequiredViewAsType(source, R.id.textView_lr_balance, "field 'mTextViewLrBalance'", TextView.class);
    target.mTextViewEffect = Utils.findRequiredViewAsType(source, R.id.textView_effect, "field 'mTextViewEffect'", TextView.class);
    target.mTextViewSmooth = Utils.findRequiredViewAsType(source, R.id.textView_smooth, "field 'mTextViewSmooth'", TextView.class);
    target.mTextViewNP = Utils.findRequiredViewAsType(source, R.id.textView_np, "field 'mTextViewNP'", TextView.class);
    target.mTextViewNP1 = Utils.findRequiredViewAsType(source, R.id.textView_np_1, "field 'mTextViewNP1'", TextView.class);
    target.mTextViewIF = Utils.findRequiredViewAsType(source, R.id.textView_if, "field 'mTextViewIF'", TextView.class);
    target.mTextViewTSS = Utils.findRequiredViewAsType(source, R.id.textView_tss, "field 'mTextViewTSS'", TextView.class);
    target.mTextViewTSS1 = Utils.findRequiredViewAsType(source, R.id.textView_tss_1, "field 'mTextViewTSS1'", TextView.class);
    target.mTextViewFTP = Utils.findRequiredViewAsType(source, R.id.textView_ftp, "field 'mTextViewFTP'", TextView.class);
    target.mTextViewWork = Utils.findRequiredViewAsType(source, R.id.textView_work, "field 'mTextViewWork'", TextView.class);
    target.mTextViewAscend = Utils.findRequiredViewAsType(source, R.id.textView_ascend, "field 'mTextViewAscend'", TextView.class);
    target.mTextViewDescend = Utils.findRequiredViewAsType(source, R.id.textView_descend, "field 'mTextViewDescend'", TextView.class);
    target.mTextViewMinAltitude = Utils.findRequiredViewAsType(source, R.id.textView_min_altitude, "field 'mTextViewMinAltitude'", TextView.class);
    target.mTextViewMaxAltitude = Utils.findRequiredViewAsType(source, R.id.textView_max_altitude, "field 'mTextViewMaxAltitude'", TextView.class);
    target.mTextViewAvTemp = Utils.findRequiredViewAsType(source, R.id.textView_average_temp, "field 'mTextViewAvTemp'", TextView.class);
    target.mTextViewMinTemp = Utils.findRequiredViewAsType(source, R.id.textView_min_temp, "field 'mTextViewMinTemp'", TextView.class);
    target.mTextViewMaxTemp = Utils.findRequiredViewAsType(source, R.id.textView_max_temp, "field 'mTextViewMaxTemp'", TextView.class);
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textView_date, "field 'mTextViewDate'", TextView.class);
    // Avatar and photo are cast to ImageView and the power rows to LinearLayout; the lookup itself
    // works the same way as for the text views.
    target.mImageViewAvatar = Utils.findRequiredViewAsType(source, R.id.imageView_avatar, "field 'mImageViewAvatar'", ImageView.class);
    target.mLayoutPower = Utils.findRequiredViewAsType(source, R.id.layout_power, "field 'mLayoutPower'", LinearLayout.class);
    target.mLayoutPower2 = Utils.findRequiredViewAsType(source, R.id.layout_power2, "field 'mLayoutPower2'", LinearLayout.class);
    // The map is looked up as a Baidu MapView; only the reference is stored here.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mImageViewPhoto = Utils.findRequiredViewAsType(source, R.id.imageView_photo, "field 'mImageViewPhoto'", ImageView.class);
    // The quoted text names the addImage method, so a missing button id is reported against the
    // handler that needed it.
    view = Utils.findRequiredView(source, R.id.button_add_image, "method 'addImage'");
    view2131296338 = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so one tap does not call addImage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, so the call does not depend on this.target, which
        // unbind clears.
        target.addImage(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so the fields and listener here are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are cleared, so a
    // repeated call fails at the null check instead of clearing twice.
    HistorySummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old views, so the fragment does
    // not keep them alive after its view is destroyed.
    target.mTextViewNickName = null;
    target.mTextViewTime = null;
    target.mTextViewDistance = null;
    target.mTextViewCalorie = null;
    target.mTextViewAvs = null;
    target.mTextViewMaxSpeed = null;
    target.mTextViewAvHr = null;
    target.mTextViewMaxHr = null;
    target.mTextViewAvCadence = null;
    target.mTextViewMaxCadence = null;
    target.mTextViewAvPower = null;
    target.mTextViewMaxPower = null;
    target.mTextViewLrBalance = null;
    target.mTextViewEffect = null;
    target.mTextViewSmooth = null;
    target.mTextViewNP = null;
    target.mTextViewNP1 = null;
    target.mTextViewIF = null;
    target.mTextViewTSS = null;
    target.mTextViewTSS1 = null;
    target.mTextViewFTP = null;
    target.mTextViewWork = null;
    target.mTextViewAscend = null;
    target.mTextViewDescend = null;
    target.mTextViewMinAltitude = null;
    target.mTextViewMaxAltitude = null;
    target.mTextViewAvTemp = null;
    target.mTextViewMinTemp = null;
    target.mTextViewMaxTemp = null;
    target.mTextViewDate = null;
    target.mImageViewAvatar = null;
    target.mLayoutPower = null;
    target.mLayoutPower2 = null;
    target.mMapView = null;
    target.mImageViewPhoto = null;

    // Removing the listener also drops the anonymous listener, which holds a reference to the
    // fragment.
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
  }
}
