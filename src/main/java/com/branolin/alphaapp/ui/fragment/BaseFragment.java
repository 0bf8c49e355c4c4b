/*
 * Gives fragments shared MaterialDialogs helpers: one-off message dialogs with zero, one or two
 * buttons, and a single tracked progress dialog. Only the progress dialog is kept in a field. As a
 * result, setProgress and dismissDialog act on the last loading dialog shown and never on a
 * message dialog.
 */
package com.branolin.alphaapp.ui.fragment;

import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;

public class BaseFragment extends Fragment {
    /**
     * Holds the latest dialog from showLoadingMessage. It stays null until one is shown and is not
     * cleared when dismissed.
     */
    private MaterialDialog mDialog;

    /**
     * Each message overload builds and shows a new dialog that is not stored, so dismissDialog
     * cannot close it and the user must close it.
     */
    public void showMessage(int contentRes, int positiveRes, int negativeRes, MaterialDialog.SingleButtonCallback posCallback, MaterialDialog.SingleButtonCallback negCallback) {
        new MaterialDialog.Builder(getActivity()).content(contentRes).negativeText(negativeRes).onNegative(negCallback).positiveText(positiveRes).onPositive(posCallback).show();
    }

    public void showMessage(int contentRes, int positiveRes, int negativeRes, MaterialDialog.SingleButtonCallback posCallback) {
        new MaterialDialog.Builder(getActivity()).content(contentRes).negativeText(negativeRes).positiveText(positiveRes).onPositive(posCallback).show();
    }

    public void showMessage(int contentRes, int positiveRes, int negativeRes) {
        new MaterialDialog.Builder(getActivity()).content(contentRes).negativeText(negativeRes).positiveText(positiveRes).show();
    }

    public void showMessage(int contentRes, int positiveRes) {
        new MaterialDialog.Builder(getActivity()).content(contentRes).positiveText(positiveRes).show();
    }

    public void showMessage(int contentRes) {
        new MaterialDialog.Builder(getActivity()).content(contentRes).show();
    }

    /**
     * Shows an indeterminate spinner that a touch outside cannot close. It overwrites mDialog
     * without dismissing the old one, so callers dismiss the previous dialog first.
     */
    public void showLoadingMessage(int contentRes) {
        mDialog = new MaterialDialog.Builder(getActivity())
                .content(contentRes)
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * Shows a determinate bar from 0 to max with its min/max label, which setProgress then moves.
     */
    public void showLoadingMessage(int contentRes, int max) {
        mDialog = new MaterialDialog.Builder(getActivity())
                .content(contentRes)
                .progress(false, max, true)
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * Does nothing before any loading dialog exists.
     */
    public void setProgress(int progress) {
        if (mDialog != null) {
            mDialog.setProgress(progress);
        }
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
