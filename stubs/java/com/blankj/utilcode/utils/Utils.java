// Replacement for AndroidUtilCode 1.x (not served): holds the application context for the other utils.
package com.blankj.utilcode.utils;

import android.content.Context;

public class Utils {

    private static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("Utils.init(context) has not been called");
    }
}
