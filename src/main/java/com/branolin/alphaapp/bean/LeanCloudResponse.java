package com.branolin.alphaapp.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of a class query ({"results":[…]}) whose rows are read as T.
 */
public class LeanCloudResponse<T> {
    @SerializedName("results")
    @Expose
    private List<T> results;

    public List<T> getResults() {
        return results;
    }
}
