/*
 * Holds a single Workout___ read from the JSON key "Workout"; the field stays null until Gson
 * fills it or setWorkout is called.
 */
package com.branolin.alphaapp.bean.trainerroad.plan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Saturday {

    @SerializedName("Workout")
    @Expose
    private Workout___ workout;

    public Workout___ getWorkout() {
        return workout;
    }

    public void setWorkout(Workout___ workout) {
        this.workout = workout;
    }

}
