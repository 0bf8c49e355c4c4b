// Stand-in for the Baidu map SDK (not served): keeps the map state and overlays, draws nothing.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view that holds a map. It shows nothing; it keeps whether the zoom buttons and the scale
 * bar are on.
 */
public class MapView extends FrameLayout {

    private final BaiduMap mMap = new BaiduMap(this);
    private boolean mZoomControlsShown = true;
    private boolean mScaleControlShown = true;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void showZoomControls(boolean show) {
        mZoomControlsShown = show;
    }

    public void showScaleControl(boolean show) {
        mScaleControlShown = show;
    }
}
