/*
 * Gson-mapped week of a training plan: an id, name, tips and description plus one list per
 * weekday, each read from the matching capitalised JSON key and holding Workout____ entries. Every
 * accessor passes field values straight through, so the lists handed out and taken in are shared
 * references, not copies. A separate list of Workout objects sits beside the day lists, and no
 * code here links the two.
 */
package com.branolin.alphaapp.bean.trainerroad.plan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Week implements Serializable {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Tips")
    @Expose
    private String tips;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Each day list is null, not empty, when the JSON omits that day, so code walking all seven
     * days must null-check each getter before iterating.
     */
    @SerializedName("Monday")
    @Expose
    private List<Workout____> monday = null;
    @SerializedName("Tuesday")
    @Expose
    private List<Workout____> tuesday = null;
    @SerializedName("Wednesday")
    @Expose
    private List<Workout____> wednesday = null;
    @SerializedName("Thursday")
    @Expose
    private List<Workout____> thursday = null;
    @SerializedName("Friday")
    @Expose
    private List<Workout____> friday = null;
    @SerializedName("Saturday")
    @Expose
    private List<Workout____> saturday = null;
    @SerializedName("Sunday")
    @Expose
    private List<Workout____> sunday = null;
    private List<Workout> mWorkouts;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Workout____> getWednesday() {
        return wednesday;
    }

    public void setWednesday(List<Workout____> wednesday) {
        this.wednesday = wednesday;
    }

    public List<Workout____> getMonday() {
        return monday;
    }

    public void setMonday(List<Workout____> monday) {
        this.monday = monday;
    }

    public List<Workout____> getTuesday() {
        return tuesday;
    }

    public void setTuesday(List<Workout____> tuesday) {
        this.tuesday = tuesday;
    }

    public List<Workout____> getThursday() {
        return thursday;
    }

    public void setThursday(List<Workout____> thursday) {
        this.thursday = thursday;
    }

    public List<Workout____> getFriday() {
        return friday;
    }

    public void setFriday(List<Workout____> friday) {
        this.friday = friday;
    }

    public List<Workout____> getSaturday() {
        return saturday;
    }

    public void setSaturday(List<Workout____> saturday) {
        this.saturday = saturday;
    }

    public List<Workout____> getSunday() {
        return sunday;
    }

    public void setSunday(List<Workout____> sunday) {
        this.sunday = sunday;
    }

    /**
     * Returns the stored list itself, which is null until setWorkouts runs or Gson fills it.
     */
    public List<Workout> getWorkouts() {
        return mWorkouts;
    }

    public void setWorkouts(List<Workout> workouts) {
        this.mWorkouts = workouts;
    }
}
