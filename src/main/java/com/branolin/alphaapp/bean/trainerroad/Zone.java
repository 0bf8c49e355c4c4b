package com.branolin.alphaapp.bean.trainerroad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of Workout's "Zones" list, keyed by Id and WorkoutViewId, with a free-text
 * Description. Each field is null until set or until its key appears in the JSON.
 */
public class Zone {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("WorkoutViewId")
    @Expose
    private Integer workoutViewId;
    @SerializedName("Description")
    @Expose
    private String description;

    /**
     * No args constructor for use in serialization
     *
     */
    public Zone() {
    }

    /**
     *
     * @return
     * The id
     */
    public Integer getId() {
        return id;
    }

    /**
     *
     * @param id
     * The Id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The workoutViewId
     */
    public Integer getWorkoutViewId() {
        return workoutViewId;
    }

    /**
     *
     * @param workoutViewId
     * The WorkoutViewId
     */
    public void setWorkoutViewId(Integer workoutViewId) {
        this.workoutViewId = workoutViewId;
    }

    /**
     *
     * @return
     * The description
     */
    public String getDescription() {
        // May return null; an empty string is kept as sent.
        return description;
    }

    /**
     *
     * @param description
     * The Description
     */
    public void setDescription(String description) {
        this.description = description;
    }

}
