/*
 * Wraps one Ns3TPX value and a HashMap of extra named properties that setAdditionalProperty fills
 * and getAdditionalProperties exposes.
 */
package com.branolin.alphaapp.bean.tcx;

import java.util.HashMap;
import java.util.Map;

public class Extensions {

    private Ns3TPX ns3TPX;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * @return The ns3TPX
     */
    public Ns3TPX getNs3TPX() {
        return ns3TPX;
    }

    /**
     * @param ns3TPX The ns3:TPX
     */
    public void setNs3TPX(Ns3TPX ns3TPX) {
        this.ns3TPX = ns3TPX;
    }

    /**
     * @return The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        // Returns the map itself, not a copy, so changes by callers change this object.
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        // A repeated name overwrites the earlier value, as HashMap.put does.
        this.additionalProperties.put(name, value);
    }

}
