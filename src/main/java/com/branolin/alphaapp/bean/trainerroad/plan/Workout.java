package com.branolin.alphaapp.bean.trainerroad.plan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A workout of a plan week. The id is a primitive int, so it travels as an int extra; an absent
 * "Id" reads as 0.
 */
public class Workout implements Serializable {

    @SerializedName("Id")
    @Expose
    private int id;
    @SerializedName("Name")
    @Expose
    private String name;

    public Workout() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
