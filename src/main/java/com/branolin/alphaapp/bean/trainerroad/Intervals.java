/*
 * Carries four nullable interval-length flags for the Intervals filter of a Predicate, each mapped
 * by Gson to its JSON key.
 */
package com.branolin.alphaapp.bean.trainerroad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Intervals {

    @SerializedName("Burst")
    @Expose
    private Boolean burst;
    /**
     * Short and Long are Java keywords, so these fields take a leading underscore. SerializedName
     * still uses Short and Long as the JSON keys, and the accessors are still named getShort and
     * getLong.
     */
    @SerializedName("Short")
    @Expose
    private Boolean _short;
    @SerializedName("Medium")
    @Expose
    private Boolean medium;
    @SerializedName("Long")
    @Expose
    private Boolean _long;

    public Boolean getBurst() {
        return burst;
    }

    public void setBurst(Boolean burst) {
        this.burst = burst;
    }

    public Boolean getShort() {
        return _short;
    }

    public void setShort(Boolean _short) {
        this._short = _short;
    }

    public Boolean getMedium() {
        return medium;
    }

    public void setMedium(Boolean medium) {
        this.medium = medium;
    }

    public Boolean getLong() {
        return _long;
    }

    public void setLong(Boolean _long) {
        this._long = _long;
    }

}
