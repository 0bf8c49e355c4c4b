// Stand-in for the Baidu map SDK (not served): keeps the map state and overlays, draws nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * A line on the map.
 */
public class Polyline extends Overlay {

    private final List<LatLng> mPoints;
    private final int mColor;
    private final int mWidth;

    Polyline(List<LatLng> points, int color, int width) {
        mPoints = points;
        mColor = color;
        mWidth = width;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }
}
