package com.branolin.alphaapp.bean.trainerroad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Seven zone flags nested under "Zones" in Predicate. Do not confuse this with Zone, which is one
 * entry of a Workout's zone list. Each field is a boxed Boolean that is null when its key is
 * absent, so read it with Boolean.TRUE.equals rather than by unboxing.
 */
public class Zones {

    @SerializedName("Endurance")
    @Expose
    private Boolean endurance;
    @SerializedName("Tempo")
    @Expose
    private Boolean tempo;
    @SerializedName("SweetSpot")
    @Expose
    private Boolean sweetSpot;
    @SerializedName("Threshold")
    @Expose
    private Boolean threshold;
    @SerializedName("Vo2Max")
    @Expose
    private Boolean vo2Max;
    @SerializedName("Anaerobic")
    @Expose
    private Boolean anaerobic;
    @SerializedName("Sprint")
    @Expose
    private Boolean sprint;

    /**
     *
     * @return
     * The endurance
     */
    public Boolean getEndurance() {
        // Returns null, not false, when "Endurance" was missing. All getters in this class follow
        // that rule.
        return endurance;
    }

    /**
     *
     * @param endurance
     * The Endurance
     */
    public void setEndurance(Boolean endurance) {
        this.endurance = endurance;
    }

    /**
     *
     * @return
     * The tempo
     */
    public Boolean getTempo() {
        return tempo;
    }

    /**
     *
     * @param tempo
     * The Tempo
     */
    public void setTempo(Boolean tempo) {
        this.tempo = tempo;
    }

    /**
     *
     * @return
     * The sweetSpot
     */
    public Boolean getSweetSpot() {
        return sweetSpot;
    }

    /**
     *
     * @param sweetSpot
     * The SweetSpot
     */
    public void setSweetSpot(Boolean sweetSpot) {
        this.sweetSpot = sweetSpot;
    }

    /**
     *
     * @return
     * The threshold
     */
    public Boolean getThreshold() {
        return threshold;
    }

    /**
     *
     * @param threshold
     * The Threshold
     */
    public void setThreshold(Boolean threshold) {
        this.threshold = threshold;
    }

    /**
     *
     * @return
     * The vo2Max
     */
    public Boolean getVo2Max() {
        return vo2Max;
    }

    /**
     *
     * @param vo2Max
     * The Vo2Max
     */
    public void setVo2Max(Boolean vo2Max) {
        this.vo2Max = vo2Max;
    }

    /**
     *
     * @return
     * The anaerobic
     */
    public Boolean getAnaerobic() {
        return anaerobic;
    }

    /**
     *
     * @param anaerobic
     * The Anaerobic
     */
    public void setAnaerobic(Boolean anaerobic) {
        this.anaerobic = anaerobic;
    }

    /**
     *
     * @return
     * The sprint
     */
    public Boolean getSprint() {
        return sprint;
    }

    /**
     *
     * @param sprint
     * The Sprint
     */
    public void setSprint(Boolean sprint) {
        this.sprint = sprint;
    }

}
