/*
 * Stores one lap's summary statistics as a plain mutable bean that Gson converts to and from JSON.
 * Each field is bound to a one-letter key by @SerializedName, so the JSON carries short keys
 * instead of field names. @Expose marks every field for inclusion when Gson is configured to
 * serialize only annotated fields.
 */
package com.branolin.alphaapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Lap {

    /**
     * The letter, not the field name, is the JSON contract. Renaming a field is harmless, but
     * changing or reusing a letter makes existing JSON load into the wrong field or leave it at
     * its default. The letters e and k are not used in this class.
     */
    @SerializedName("a")
    @Expose
    private double mLapMaxSpeed;
    @SerializedName("b")
    @Expose
    private int mLapMaxCadence;
    @SerializedName("c")
    @Expose
    private int mLapMaxHeartRate;
    @SerializedName("d")
    @Expose
    private int mLapMaxPower;
    @SerializedName("f")
    @Expose
    private double mLapAverageSpeed;
    @SerializedName("g")
    @Expose
    private int mLapAverageCadence;
    @SerializedName("h")
    @Expose
    private int mLapAverageHeartRate;
    @SerializedName("i")
    @Expose
    private int mLapAveragePower;
    /**
     * Stored as a String, so Gson writes whatever text the caller set; if this key is absent from
     * the JSON, the field stays null, while absent numeric keys leave their fields at 0.
     */
    @SerializedName("j")
    @Expose
    private String mLapAverageTime;

    @SerializedName("l")
    @Expose
    private double mLapDistance;
    @SerializedName("m")
    @Expose
    private int mLapIndex;
    /**
     * Start and end are kept as raw longs with no check that end follows start; a lap's duration
     * is getEndTime() minus getStartTime(), in whatever unit the caller stores.
     */
    @SerializedName("n")
    @Expose
    private long mStartTime;
    @SerializedName("o")
    @Expose
    private long mEndTime;

    /**
     * The accessors only copy values in and out; no maxima or averages are computed here, so
     * callers must fill every figure before serializing.
     */
    public double getLapMaxSpeed() {
        return mLapMaxSpeed;
    }

    public void setLapMaxSpeed(double lapMaxSpeed) {
        mLapMaxSpeed = lapMaxSpeed;
    }

    public double getLapAverageSpeed() {
        return mLapAverageSpeed;
    }

    public void setLapAverageSpeed(double lapAverageSpeed) {
        mLapAverageSpeed = lapAverageSpeed;
    }


    public int getLapMaxCadence() {
        return mLapMaxCadence;
    }

    public void setLapMaxCadence(int lapMaxCadence) {
        mLapMaxCadence = lapMaxCadence;
    }

    public int getLapAverageCadence() {
        return mLapAverageCadence;
    }

    public void setLapAverageCadence(int lapAverageCadence) {
        mLapAverageCadence = lapAverageCadence;
    }

    public int getLapMaxHeartRate() {
        return mLapMaxHeartRate;
    }

    public void setLapMaxHeartRate(int lapMaxHeartRate) {
        mLapMaxHeartRate = lapMaxHeartRate;
    }

    public int getLapAverageHeartRate() {
        return mLapAverageHeartRate;
    }

    public void setLapAverageHeartRate(int lapAverageHeartRate) {
        mLapAverageHeartRate = lapAverageHeartRate;
    }

    public int getLapMaxPower() {
        return mLapMaxPower;
    }

    public void setLapMaxPower(int lapMaxPower) {
        mLapMaxPower = lapMaxPower;
    }

    public int getLapAveragePower() {
        return mLapAveragePower;
    }

    public void setLapAveragePower(int lapAveragePower) {
        mLapAveragePower = lapAveragePower;
    }

    public String getLapAverageTime() {
        return mLapAverageTime;
    }

    public void setLapAverageTime(String lapAverageTime) {
        mLapAverageTime = lapAverageTime;
    }

    public double getLapDistance() {
        return mLapDistance;
    }

    public void setLapDistance(double lapDistance) {
        mLapDistance = lapDistance;
    }

    public int getLapIndex() {
        return mLapIndex;
    }

    public void setLapIndex(int lapIndex) {
        mLapIndex = lapIndex;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }
}
