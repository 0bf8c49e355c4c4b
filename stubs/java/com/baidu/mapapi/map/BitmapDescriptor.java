// Stand-in for the Baidu map SDK (not served): keeps the map state and overlays, draws nothing.
package com.baidu.mapapi.map;

/**
 * A marker icon, kept as the drawable resource it comes from.
 */
public class BitmapDescriptor {

    private final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }
}
