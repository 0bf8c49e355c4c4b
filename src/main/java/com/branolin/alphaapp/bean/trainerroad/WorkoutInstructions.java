/*
 * Holds the two nullable flags Yup and Nope that make up the WorkoutInstructions filter of a
 * Predicate. Nothing links them, so both can be true, false or null at the same time.
 */
package com.branolin.alphaapp.bean.trainerroad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkoutInstructions {

    @SerializedName("Yup")
    @Expose
    private Boolean yup;
    @SerializedName("Nope")
    @Expose
    private Boolean nope;

    public Boolean getYup() {
        return yup;
    }

    public void setYup(Boolean yup) {
        this.yup = yup;
    }

    public Boolean getNope() {
        return nope;
    }

    public void setNope(Boolean nope) {
        this.nope = nope;
    }

}
