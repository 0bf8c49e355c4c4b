// Replacement for AndroidUtilCode 1.x (not served): the status bar height from the system dimen resource.
package com.blankj.utilcode.utils;

import android.content.Context;

public class BarUtils {

    private BarUtils() {
    }

    /** Height in pixels of android:dimen/status_bar_height, 0 if the resource is absent. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
