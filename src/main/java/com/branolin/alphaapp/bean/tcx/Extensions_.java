/*
 * Wraps one Ns3LX value together with a HashMap of any further named properties added one at a
 * time.
 */
package com.branolin.alphaapp.bean.tcx;

import java.util.HashMap;
import java.util.Map;

public class Extensions_ {

    private Ns3LX ns3LX;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * @return The ns3LX
     */
    public Ns3LX getNs3LX() {
        return ns3LX;
    }

    /**
     * @param ns3LX The ns3:LX
     */
    public void setNs3LX(Ns3LX ns3LX) {
        this.ns3LX = ns3LX;
    }

    /**
     * @return The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        // Hands out the live map; entries a caller adds or removes stay on this object.
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        // Putting a name twice keeps only the last value.
        this.additionalProperties.put(name, value);
    }

}
