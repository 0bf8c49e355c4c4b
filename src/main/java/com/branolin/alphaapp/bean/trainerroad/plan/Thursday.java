/*
 * Holds a single Workout__ read from the JSON key "Workout"; the field stays null until Gson fills
 * it or setWorkout is called.
 */
package com.branolin.alphaapp.bean.trainerroad.plan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Thursday {

    @SerializedName("Workout")
    @Expose
    private Workout__ workout;

    public Workout__ getWorkout() {
        return workout;
    }

    public void setWorkout(Workout__ workout) {
        this.workout = workout;
    }

}
