/*
 * Root holder that wraps one TrainingCenterDatabase plus a map of extra named properties.
 */
package com.branolin.alphaapp.bean.tcx;

import java.util.HashMap;
import java.util.Map;

public class Tcx {

    /**
     * Null until setTrainingCenterDatabase runs; the getter returns it unchecked.
     */
    private TrainingCenterDatabase trainingCenterDatabase;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * @return The trainingCenterDatabase
     */
    public TrainingCenterDatabase getTrainingCenterDatabase() {
        return trainingCenterDatabase;
    }

    /**
     * @param trainingCenterDatabase The TrainingCenterDatabase
     */
    public void setTrainingCenterDatabase(TrainingCenterDatabase trainingCenterDatabase) {
        this.trainingCenterDatabase = trainingCenterDatabase;
    }

    /**
     * @return The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        // Returns the map itself, so callers share and can change its entries.
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        // Adds or replaces one entry; a repeated name keeps only its last value.
        this.additionalProperties.put(name, value);
    }

}
