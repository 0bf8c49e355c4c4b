/*
 * Groups five nullable intensity flags that Gson maps to the JSON keys named in SerializedName,
 * forming the Intensities filter of a Predicate; the accessors only read or store fields.
 */
package com.branolin.alphaapp.bean.trainerroad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Intensities {

    /**
     * Expose takes effect only when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation; otherwise Gson maps these fields through
     * SerializedName alone.
     */
    @SerializedName("Recovery")
    @Expose
    private Boolean recovery;
    @SerializedName("Moderate")
    @Expose
    private Boolean moderate;
    @SerializedName("Hard")
    @Expose
    private Boolean hard;
    @SerializedName("Intense")
    @Expose
    private Boolean intense;
    @SerializedName("Insane")
    @Expose
    private Boolean insane;

    public Boolean getRecovery() {
        return recovery;
    }

    public void setRecovery(Boolean recovery) {
        this.recovery = recovery;
    }

    public Boolean getModerate() {
        return moderate;
    }

    public void setModerate(Boolean moderate) {
        this.moderate = moderate;
    }

    public Boolean getHard() {
        return hard;
    }

    public void setHard(Boolean hard) {
        this.hard = hard;
    }

    public Boolean getIntense() {
        return intense;
    }

    public void setIntense(Boolean intense) {
        this.intense = intense;
    }

    public Boolean getInsane() {
        return insane;
    }

    public void setInsane(Boolean insane) {
        this.insane = insane;
    }

}
