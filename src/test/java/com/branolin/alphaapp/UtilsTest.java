package com.branolin.alphaapp;

import com.branolin.alphaapp.utils.CoordTransform;
import com.branolin.alphaapp.utils.PolylineEncoder;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Rules the sync and map code rest on: polyline encoding and the China coordinate transforms. */
public class UtilsTest {

    @Test
    public void polylineMatchesGooglesDocumentedExample() {
        PolylineEncoder encoder = new PolylineEncoder();
        assertEquals("_p~iF~ps|U_ulLnnqC_mqNvxq`@", PolylineEncoder.encode(Arrays.asList(
                encoder.new LatLng(38.5, -120.2), encoder.new LatLng(40.7, -120.95),
                encoder.new LatLng(43.252, -126.453))));
    }

    @Test
    public void wgs84ToGcj02ToBd09() {
        // Expected values worked out from the standard formulas by a separate Python script.
        CoordTransform.LatLon gcj = CoordTransform.WGS84ToGCJ02(116.397428, 39.90923);
        assertEquals(116.4036716, gcj.getLon(), 1e-6);
        assertEquals(39.9106335, gcj.getLat(), 1e-6);
        CoordTransform.LatLon bd = CoordTransform.GCJ02ToBD09(gcj.getLon(), gcj.getLat());
        assertEquals(116.4100441, bd.getLon(), 1e-6);
        assertEquals(39.9169729, bd.getLat(), 1e-6);
        CoordTransform.LatLon paris = CoordTransform.WGS84ToGCJ02(2.3522, 48.8566);
        assertEquals(2.3522, paris.getLon(), 0);
        assertEquals(48.8566, paris.getLat(), 0);
    }
}
