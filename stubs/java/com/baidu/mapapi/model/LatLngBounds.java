// Stand-in for the Baidu map SDK (not served): keeps the map state and overlays, draws nothing.
package com.baidu.mapapi.model;

/**
 * The smallest box holding a set of positions, given by its south-west and north-east corners.
 */
public class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getCenter() {
        return new LatLng((southwest.latitude + northeast.latitude) / 2,
                (southwest.longitude + northeast.longitude) / 2);
    }

    /**
     * Collects positions; build() gives the box around those included so far, with null corners
     * when none was.
     */
    public static final class Builder {

        private boolean mEmpty = true;
        private double mSouth;
        private double mWest;
        private double mNorth;
        private double mEast;

        public Builder include(LatLng point) {
            if (mEmpty) {
                mSouth = mNorth = point.latitude;
                mWest = mEast = point.longitude;
                mEmpty = false;
            } else {
                mSouth = Math.min(mSouth, point.latitude);
                mNorth = Math.max(mNorth, point.latitude);
                mWest = Math.min(mWest, point.longitude);
                mEast = Math.max(mEast, point.longitude);
            }
            return this;
        }

        public LatLngBounds build() {
            if (mEmpty) {
                return new LatLngBounds(null, null);
            }
            return new LatLngBounds(new LatLng(mSouth, mWest), new LatLng(mNorth, mEast));
        }
    }
}
