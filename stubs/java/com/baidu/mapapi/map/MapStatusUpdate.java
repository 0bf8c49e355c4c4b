// Stand-in for the Baidu map SDK (not served): keeps the map state and overlays, draws nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

/**
 * A change of what the map shows: a new zoom level, or a box to fit in the map view.
 */
public class MapStatusUpdate {

    private static final float MIN_ZOOM = 4f;
    private static final float MAX_ZOOM = 21f;

    private final float mZoom;
    private final LatLngBounds mBounds;

    MapStatusUpdate(float zoom, LatLngBounds bounds) {
        mZoom = zoom;
        mBounds = bounds;
    }

    /**
     * The status after this change, for a map view of the given size in pixels. A box is centred
     * and gets the largest zoom at which it fits (Web Mercator, 256-pixel tiles); with an unknown
     * view size the zoom stays.
     */
    MapStatus applyTo(MapStatus current, int width, int height) {
        if (mBounds == null) {
            return new MapStatus(current.target, clamp(mZoom));
        }
        float zoom = current.zoom;
        if (width > 0 && height > 0) {
            double lngFraction = (mBounds.northeast.longitude - mBounds.southwest.longitude) / 360.0;
            double latFraction = mercatorY(mBounds.northeast.latitude) - mercatorY(mBounds.southwest.latitude);
            double zoomX = log2(width / (256.0 * lngFraction));
            double zoomY = log2(height / (256.0 * latFraction));
            zoom = clamp((float) Math.min(zoomX, zoomY));
        }
        return new MapStatus(mBounds.getCenter(), zoom);
    }

    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + rad / 2)) / (2 * Math.PI);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
