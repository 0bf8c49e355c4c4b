// Stand-in for the Baidu map SDK (not served): keeps the map state and overlays, draws nothing.
package com.baidu.mapapi.map;

/**
 * Something added to a map, such as a marker or a line.
 */
public abstract class Overlay {

    BaiduMap mMap;
    int mZIndex;

    /** Takes the overlay off its map. */
    public void remove() {
        if (mMap != null) {
            mMap.removeOverlay(this);
            mMap = null;
        }
    }
}
