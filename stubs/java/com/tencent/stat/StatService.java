// Stand-in for Tencent MTA analytics (not served): reports nothing.
package com.tencent.stat;

import android.app.Application;

public class StatService {
    private StatService() {
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
    }
}
