// Stand-in for the Baidu map SDK (not served): keeps the map state and overlays, draws nothing.
package com.baidu.mapapi.map;

import android.view.ViewTreeObserver;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map inside a MapView: its status, overlays, gesture settings and listeners. The map counts
 * as loaded once its view has been laid out.
 */
public class BaiduMap {

    /** Taps on the map and on its points of interest. */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final MapView mMapView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mMapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private OnMapClickListener mOnMapClickListener;
    private OnMarkerClickListener mOnMarkerClickListener;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    /**
     * Calls the callback once, on the main thread, when the map view has been laid out (at once if
     * it already is). May be called from any thread.
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        mMapView.post(new Runnable() {
            @Override
            public void run() {
                if (mMapView.isLaidOut()) {
                    callback.onMapLoaded();
                    return;
                }
                mMapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mMapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        callback.onMapLoaded();
                    }
                });
            }
        });
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mMapStatus = update.applyTo(mMapStatus, mMapView.getWidth(), mMapView.getHeight());
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.mMap = this;
        synchronized (mOverlays) {
            mOverlays.add(overlay);
        }
        return overlay;
    }

    /** A copy of the overlays on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        synchronized (mOverlays) {
            return new ArrayList<>(mOverlays);
        }
    }

    void removeOverlay(Overlay overlay) {
        synchronized (mOverlays) {
            mOverlays.remove(overlay);
        }
    }
}
