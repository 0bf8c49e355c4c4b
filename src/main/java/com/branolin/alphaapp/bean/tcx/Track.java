/*
 * Holds an ordered list of Trackpoint objects and a map of extra named properties.
 */
package com.branolin.alphaapp.bean.tcx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Track {

    /**
     * Starts as an empty ArrayList, so getTrackpoint returns an empty list rather than null until
     * setTrackpoint replaces it.
     */
    private List<Trackpoint> trackpoint = new ArrayList<Trackpoint>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * @return The trackpoint
     */
    public List<Trackpoint> getTrackpoint() {
        // Returns the list itself; adding to it changes this Track.
        return trackpoint;
    }

    /**
     * @param trackpoint The Trackpoint
     */
    public void setTrackpoint(List<Trackpoint> trackpoint) {
        // Stores the given list without copying and accepts null, which getTrackpoint then
        // returns.
        this.trackpoint = trackpoint;
    }

    /**
     * @return The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
