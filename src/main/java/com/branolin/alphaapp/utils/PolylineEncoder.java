package com.branolin.alphaapp.utils;

import java.util.List;

/**
 * Google's encoded polyline format at 5 decimals, for static map URLs.
 */
public class PolylineEncoder {

    /**
     * A point. An inner class: callers create it through an encoder, as encoder.new LatLng(lat, lon).
     */
    public class LatLng extends CoordTransform.LatLon {

        public LatLng(double lat, double lon) {
            super(lat, lon);
        }
    }

    /**
     * @return The points as one encoded polyline: each latitude/longitude pair as the difference
     * from the previous point, in units of 1e-5 degrees.
     */
    public static String encode(List<LatLng> points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0;
        long lastLon = 0;
        for (LatLng point : points) {
            long lat = Math.round(point.getLat() * 1e5);
            long lon = Math.round(point.getLon() * 1e5);
            encodeValue(sb, lat - lastLat);
            encodeValue(sb, lon - lastLon);
            lastLat = lat;
            lastLon = lon;
        }
        return sb.toString();
    }

    private static void encodeValue(StringBuilder sb, long value) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }
}
