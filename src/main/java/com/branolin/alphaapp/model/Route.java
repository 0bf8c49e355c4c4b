package com.branolin.alphaapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A route row of the Route class: title, length in metres, total ascent in metres, average grade
 * in percent and the URL of its map image.
 */
public class Route {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("distance")
    private float distance;

    @Expose
    @SerializedName("ascend")
    private float ascend;

    @Expose
    @SerializedName("grade")
    private float grade;

    @Expose
    @SerializedName("image")
    private String image;

    public String getTitle() {
        return title;
    }

    /**
     * @return The length in metres
     */
    public float getDistance() {
        return distance;
    }

    public float getAscend() {
        return ascend;
    }

    public float getGrade() {
        return grade;
    }

    public String getImage() {
        return image;
    }
}
