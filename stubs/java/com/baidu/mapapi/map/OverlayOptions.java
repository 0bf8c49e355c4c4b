// Stand-in for the Baidu map SDK (not served): keeps the map state and overlays, draws nothing.
package com.baidu.mapapi.map;

/**
 * The settings of an overlay before it is added to a map.
 */
public abstract class OverlayOptions {

    /** Makes the overlay these options describe. */
    abstract Overlay createOverlay();
}
