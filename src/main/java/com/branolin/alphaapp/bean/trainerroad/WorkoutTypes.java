/*
 * Holds five nullable workout-type flags that Gson maps through SerializedName, forming the
 * WorkoutTypes filter of a Predicate; the accessors only read or store fields.
 */
package com.branolin.alphaapp.bean.trainerroad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkoutTypes {

    @SerializedName("Standard")
    @Expose
    private Boolean standard;
    @SerializedName("Test")
    @Expose
    private Boolean test;
    @SerializedName("Warmup")
    @Expose
    private Boolean warmup;
    @SerializedName("RaceSimulation")
    @Expose
    private Boolean raceSimulation;
    /**
     * Every flag is a Boolean wrapper, so code reading them must handle null, for example with
     * Boolean.TRUE.equals(getVideo()), rather than unboxing the value directly.
     */
    @SerializedName("Video")
    @Expose
    private Boolean video;

    public Boolean getStandard() {
        return standard;
    }

    public void setStandard(Boolean standard) {
        this.standard = standard;
    }

    public Boolean getTest() {
        return test;
    }

    public void setTest(Boolean test) {
        this.test = test;
    }

    public Boolean getWarmup() {
        return warmup;
    }

    public void setWarmup(Boolean warmup) {
        this.warmup = warmup;
    }

    public Boolean getRaceSimulation() {
        return raceSimulation;
    }

    public void setRaceSimulation(Boolean raceSimulation) {
        this.raceSimulation = raceSimulation;
    }

    public Boolean getVideo() {
        return video;
    }

    public void setVideo(Boolean video) {
        this.video = video;
    }

}
