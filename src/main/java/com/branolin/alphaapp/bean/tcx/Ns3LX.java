package com.branolin.alphaapp.bean.tcx;

import java.util.HashMap;
import java.util.Map;

/**
 * Lap summary values, all kept as the strings they were set with. Nothing here parses numbers, so
 * callers convert them and must handle null or non-numeric text.
 */
public class Ns3LX {

    private String ns3AvgSpeed;
    private String ns3AvgWatts;
    private String ns3MaxBikeCadence;
    private String ns3MaxWatts;
    private String ns3Steps;
    /**
     * The same catch-all map as the other tcx classes; its getter hands out this map itself, and
     * put overwrites a repeated name.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * @return The ns3AvgSpeed
     */
    public String getNs3AvgSpeed() {
        return ns3AvgSpeed;
    }

    /**
     * @param ns3AvgSpeed The ns3:AvgSpeed
     */
    public void setNs3AvgSpeed(String ns3AvgSpeed) {
        this.ns3AvgSpeed = ns3AvgSpeed;
    }

    /**
     * @return The ns3MaxBikeCadence
     */
    public String getNs3MaxBikeCadence() {
        return ns3MaxBikeCadence;
    }

    /**
     * @param ns3MaxBikeCadence The ns3:MaxBikeCadence
     */
    public void setNs3MaxBikeCadence(String ns3MaxBikeCadence) {
        this.ns3MaxBikeCadence = ns3MaxBikeCadence;
    }

    /**
     * @return The ns3Steps
     */
    public String getNs3Steps() {
        return ns3Steps;
    }

    /**
     * @param ns3Steps The ns3:Steps
     */
    public void setNs3Steps(String ns3Steps) {
        this.ns3Steps = ns3Steps;
    }

    /**
     * @return The ns3AvgWatts
     */
    public String getNs3AvgWatts() {
        return ns3AvgWatts;
    }

    /**
     * @param ns3AvgWatts The ns3:AvgWatts
     */
    public void setNs3AvgWatts(String ns3AvgWatts) {
        this.ns3AvgWatts = ns3AvgWatts;
    }

    /**
     * @return The ns3MaxWatts
     */
    public String getNs3MaxWatts() {
        return ns3MaxWatts;
    }

    /**
     * @param ns3MaxWatts The ns3:MaxWatts
     */
    public void setNs3MaxWatts(String ns3MaxWatts) {
        this.ns3MaxWatts = ns3MaxWatts;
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
