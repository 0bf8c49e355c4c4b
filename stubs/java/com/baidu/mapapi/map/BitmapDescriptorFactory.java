// Stand-in for the Baidu map SDK (not served): keeps the map state and overlays, draws nothing.
package com.baidu.mapapi.map;

/**
 * Makes marker icons.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
