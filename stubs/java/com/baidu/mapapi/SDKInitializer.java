// Stand-in for the Baidu map SDK (not served): keeps the map state and overlays, draws nothing.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Starts the map SDK. There is no map engine to load here, so it does nothing.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
