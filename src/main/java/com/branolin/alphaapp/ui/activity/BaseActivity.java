/*
 * Base class for the app's activities that sets up shared state in onCreate: default preferences,
 * the notification manager and the application object cast to MyApp. It also registers the
 * activity with the default EventBus, and onDestroy unregisters it. Any posted ActivityEvent
 * therefore finishes every live subclass instance. The showMessage overloads build MaterialDialogs
 * from string resources. The loading dialogs are kept in mDialog, so dismissDialog and
 * setDialogProgress act on the most recent one shown.
 */
package com.branolin.alphaapp.ui.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.branolin.alphaapp.MyApp;
import com.branolin.alphaapp.event.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity {

    private MyApp mMyApp;
    public static final int NOTIFI_ONGOING_BLUETOOTH = 2;
    public static final int NOTIFI_ONGOING_SYNC = 3;

    public SharedPreferences mPreferences;
    public NotificationManager mNotificationManager;
    private MaterialDialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        mMyApp=(MyApp) getApplication();
        // Registration happens in onCreate, so subclasses must call super.onCreate for the event
        // to reach them; EventBus requires the class to have at least one @Subscribe method, which
        // onEvent provides.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(ActivityEvent event) {
        // Every registered activity receives the same event, so one post closes all of them at
        // once.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard keeps unregister from running for an instance that never reached registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to every view this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * bottom_one labels the positive button and runs b1; bottom_two labels the negative button and
     * runs b2.
     */
    public void showMessage(int resid,int bottom_one, int bottom_two, MaterialDialog.SingleButtonCallback b1,MaterialDialog.SingleButtonCallback b2) {
        new MaterialDialog.Builder(this)
                .content(resid)
                .negativeText(bottom_two)
                .onNegative(b2)
                .positiveText(bottom_one)
                .onPositive(b1)
                .show();
    }

    public void showMessage(int resid,int bottom_one, MaterialDialog.SingleButtonCallback b1) {
        new MaterialDialog.Builder(this)
                .content(resid)
                .positiveText(bottom_one)
                .onPositive(b1)
                .show();
    }

    /**
     * The negative button has no callback here, so tapping it only closes the dialog.
     */
    public void showMessage(int resid,int bottom_one, int bottom_two, MaterialDialog.SingleButtonCallback b1) {
        new MaterialDialog.Builder(this)
                .content(resid)
                .negativeText(bottom_two)
                .positiveText(bottom_one)
                .onPositive(b1)
                .show();
    }

    public void showMessage(int resid,int bottom_one, int bottom_two) {
        new MaterialDialog.Builder(this)
                .content(resid)
                .negativeText(bottom_two)
                .positiveText(bottom_one)
                .show();
    }

    public void showMessage(int resid,int bottom_one) {
        new MaterialDialog.Builder(this)
                .content(resid)
                .positiveText(bottom_one)
                .show();
    }

    public void showMessage(int resid) {
        new MaterialDialog.Builder(this)
                .content(resid)
                .show();
    }

    public void showLoadingMessage(int resid){
        // Indeterminate spinner; replacing mDialog means dismissDialog and setDialogProgress now
        // reach only this dialog.
        mDialog = new MaterialDialog.Builder(this)
                .content(resid)
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .show();
    }

    public void showLoadingMessage(int resid, int maxProgress){
        // Determinate bar from 0 to maxProgress, with the min/max numbers shown.
        mDialog = new MaterialDialog.Builder(this)
                .content(resid)
                .progress(false, maxProgress, true)
                .canceledOnTouchOutside(false)
                .show();
    }

    public void dismissDialog(){
        // mDialog stays null until a loading dialog has been shown, so this is a no-op before
        // then.
        if(mDialog != null)
            mDialog.dismiss();
    }

    public void setDialogProgress(int currentProgress){
        // Only meaningful for the determinate dialog; the value is read against the maxProgress
        // given when it was shown.
        if(mDialog != null)
            mDialog.setProgress(currentProgress);
    }

    public MyApp getMyApp() {
        return mMyApp;
    }

    public void setMyApp(MyApp myApp) {
        mMyApp = myApp;
    }
}
