// Replacement for Badoo's android-weak-handler (not served): posts runnables to the main looper.
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;

public class WeakHandler {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public final boolean post(Runnable r) {
        return mHandler.post(r);
    }
}
