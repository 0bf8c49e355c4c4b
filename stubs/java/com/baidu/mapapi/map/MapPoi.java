// Stand-in for the Baidu map SDK (not served): keeps the map state and overlays, draws nothing.
package com.baidu.mapapi.map;

/**
 * A point of interest the user tapped on the map.
 */
public class MapPoi {
}
