/*
 * Holds speed and watts as raw strings, with a HashMap for any other named properties.
 */
package com.branolin.alphaapp.bean.tcx;

import java.util.HashMap;
import java.util.Map;

public class Ns3TPX {

    /**
     * Kept as text and null until set; callers must parse it into a number themselves.
     */
    private String ns3Speed;
    private String ns3Watts;
    /**
     * Created empty at construction and never replaced, since no setter for the whole map exists,
     * so the getter never returns null.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * @return The ns3Speed
     */
    public String getNs3Speed() {
        return ns3Speed;
    }

    /**
     * @param ns3Speed The ns3:Speed
     */
    public void setNs3Speed(String ns3Speed) {
        this.ns3Speed = ns3Speed;
    }

    /**
     * @return The ns3Watts
     */
    public String getNs3Watts() {
        return ns3Watts;
    }

    /**
     * @param ns3Watts The ns3:Watts
     */
    public void setNs3Watts(String ns3Watts) {
        this.ns3Watts = ns3Watts;
    }

    /**
     * @return The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        // HashMap.put replaces the value of a repeated name and also accepts a null name.
        this.additionalProperties.put(name, value);
    }

}
