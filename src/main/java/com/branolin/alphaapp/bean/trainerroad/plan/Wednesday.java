package com.branolin.alphaapp.bean.trainerroad.plan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds a single Workout_ read from the JSON key "Workout"; the field stays null until Gson fills
 * it or setWorkout is called.
 */
public class Wednesday {

    @SerializedName("Workout")
    @Expose
    private Workout_ workout;

    public Workout_ getWorkout() {
        return workout;
    }

    public void setWorkout(Workout_ workout) {
        this.workout = workout;
    }

}
