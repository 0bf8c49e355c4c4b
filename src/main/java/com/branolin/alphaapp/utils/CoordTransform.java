/*
 * Shifts WGS-84 points to GCJ-02 and GCJ-02 points to BD-09, one way only. WGS84ToGCJ02 evaluates
 * two series offsets around 105°E, 35°N, then turns them into degrees using the ellipsoid's radii
 * at the point's latitude. GCJ02ToBD09 nudges the point in polar form and adds a fixed shift.
 */
package com.branolin.alphaapp.utils;

/**
 * Conversions between the GPS frame (WGS-84), China's GCJ-02 and Baidu's BD-09, with the usual
 * public formulas. Longitude comes first in the arguments. Points outside China are returned
 * unchanged by WGS84ToGCJ02.
 */
public class CoordTransform {

    /**
     * A serves as the semi-major axis and EE as the squared eccentricity in the radius formulas of
     * WGS84ToGCJ02.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static class LatLon {
        private final double lat;
        private final double lon;

        public LatLon(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }

    public static LatLon WGS84ToGCJ02(double lon, double lat) {
        if (outOfChina(lon, lat)) {
            // LatLon takes latitude first, the reverse of these arguments; e.g. (2.35, 48.86)
            // fails lon < 72.004 and comes back as lat 48.86, lon 2.35.
            return new LatLon(lat, lon);
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Dividing by the meridian radius a(1−e²)/(1−e²sin²φ)^1.5 and by π/180 turns the offset
        // into degrees; the next line uses the parallel's radius, a·cosφ/√(1−e²sin²φ).
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLon(lat + dLat, lon + dLon);
    }

    public static LatLon GCJ02ToBD09(double lon, double lat) {
        // The point's distance and angle from 0,0 get tiny sine and cosine terms, then fixed
        // offsets are added to both coordinates.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new LatLon(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    private static boolean outOfChina(double lon, double lat) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * x and y are degrees east of 105 and north of 35, as passed by WGS84ToGCJ02.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
