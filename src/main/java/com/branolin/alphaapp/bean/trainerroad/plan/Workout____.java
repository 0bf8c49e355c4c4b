package com.branolin.alphaapp.bean.trainerroad.plan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a Week's day list; Gson maps the JSON key "Workout" here.
 */
public class Workout____ implements Serializable {

    @SerializedName("Workout")
    @Expose
    private Workout workout;

    public Workout getWorkout() {
        return workout;
    }
}
