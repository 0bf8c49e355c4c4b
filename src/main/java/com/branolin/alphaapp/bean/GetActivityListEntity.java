package com.branolin.alphaapp.bean;

import com.branolin.alphaapp.model.Activity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of a query on the Activity class: Parse answers {"results":[…]}.
 */
public class GetActivityListEntity {
    @SerializedName("results")
    @Expose
    private List<Activity> activitys;

    /**
     * @return The rides of the reply; null when the reply has no "results".
     */
    public List<Activity> getActivitys() {
        return activitys;
    }
}
