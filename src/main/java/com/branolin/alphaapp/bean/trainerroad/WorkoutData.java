/*
 * Pairs a workout id with a data string, which Gson maps under the keys workId and data.
 */
package com.branolin.alphaapp.bean.trainerroad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkoutData {

    @SerializedName("workId")
    @Expose
    private Integer workId;
    @SerializedName("data")
    @Expose
    private String data;

    /**
     * No args constructor for use in serialization
     *
     */
    public WorkoutData() {
    }

    public WorkoutData(int workId) {
        this.workId = workId;
    }

    /**
     * Unboxes the Integer field, so this throws NullPointerException if workId was never set, for
     * example after the no-argument constructor with no workId key in the JSON.
     */
    public int getWorkId() {
        return workId;
    }

    public void setWorkId(int workId) {
        this.workId = workId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
