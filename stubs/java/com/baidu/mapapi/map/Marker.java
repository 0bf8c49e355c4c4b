// Stand-in for the Baidu map SDK (not served): keeps the map state and overlays, draws nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A marker on the map.
 */
public class Marker extends Overlay {

    private final LatLng mPosition;
    private final BitmapDescriptor mIcon;
    private final boolean mDraggable;

    Marker(LatLng position, BitmapDescriptor icon, int zIndex, boolean draggable) {
        mPosition = position;
        mIcon = icon;
        mZIndex = zIndex;
        mDraggable = draggable;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
