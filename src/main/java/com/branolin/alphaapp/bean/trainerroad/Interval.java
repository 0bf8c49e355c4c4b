package com.branolin.alphaapp.bean.trainerroad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of Workout's "Intervals" list. Id, WorkoutViewId and Length are boxed Integers, so
 * each stays null when its key is missing from the JSON.
 */
public class Interval {

    @SerializedName("Id")
    @Expose
    private Integer id;
    /**
     * Links the entry to a view by number only; no reference to a Workout object is held.
     */
    @SerializedName("WorkoutViewId")
    @Expose
    private Integer workoutViewId;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Stored exactly as the JSON sends it; this class does no unit conversion.
     */
    @SerializedName("Length")
    @Expose
    private Integer length;

    /**
     * No args constructor for use in serialization
     *
     */
    public Interval() {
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
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @param name
     * The Name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     *
     * @return
     * The length
     */
    public Integer getLength() {
        return length;
    }

    /**
     *
     * @param length
     * The Length
     */
    public void setLength(Integer length) {
        this.length = length;
    }

}
