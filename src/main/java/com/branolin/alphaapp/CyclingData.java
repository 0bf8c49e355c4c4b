/*
 * Holds the latest cycling readings in one process-wide instance: speed, cadence, heart rate,
 * power, per-side power, torque and pedal values, position, altitude, temperature, distance, time
 * and lap index. Callers read and overwrite them through plain getters and setters. Nothing here
 * computes or checks a value. Each setter stores its argument as given, so the object reflects the
 * last write from any caller. The Gson annotations control how the exposed subset turns into JSON.
 */
package com.branolin.alphaapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CyclingData {

    /**
     * The nested holder class is loaded only on the first getInstance call. The JVM's
     * class-initialization guarantee therefore creates exactly one instance, lazily and without
     * explicit locking.
     */
    private static class SingletonHolder {
        private static CyclingData instance = new CyclingData();
    }

    public static CyclingData getInstance() {
        return SingletonHolder.instance;
    }

    private int mPowerLeft;
    private int mPowerRight;
    private int mLeftTorque;
    private int mRightTorque;
    private int mLeftPedal;
    private int mRightPedal;

    @Expose
    @SerializedName("x")
    private int mLapIndex;
    @Expose
    @SerializedName("b")
    private float mCurrentSpeed;
    @Expose
    @SerializedName("c")
    private int mCurrentCadence;
    @Expose
    @SerializedName("d")
    private int mCurrentHeartRate;
    @Expose
    @SerializedName("f")
    private int mCurrentPower;
    /**
     * Stored as a long, unlike the float and int readings around it, so it keeps full 64-bit
     * range.
     */
    @Expose
    @SerializedName("l")
    private long mCurrentTime;
    @Expose
    @SerializedName("m")
    private float mDistance;
    @Expose
    @SerializedName("n")
    private float mLongitude;
    @Expose
    @SerializedName("o")
    private float mLatitude;
    @Expose
    @SerializedName("p")
    private float mAltitude;
    @Expose
    @SerializedName("w")
    private float mTemperature;

    public int getPowerLeft() {
        return mPowerLeft;
    }

    public void setPowerLeft(int powerLeft) {
        mPowerLeft = powerLeft;
    }

    public int getPowerRight() {
        return mPowerRight;
    }

    public void setPowerRight(int powerRight) {
        mPowerRight = powerRight;
    }

    public int getLeftTorque() {
        return mLeftTorque;
    }

    public void setLeftTorque(int leftTorque) {
        mLeftTorque = leftTorque;
    }

    public int getRightTorque() {
        return mRightTorque;
    }

    public void setRightTorque(int rightTorque) {
        mRightTorque = rightTorque;
    }

    public int getLeftPedal() {
        return mLeftPedal;
    }

    public void setLeftPedal(int leftPedal) {
        mLeftPedal = leftPedal;
    }

    public int getRightPedal() {
        return mRightPedal;
    }

    public void setRightPedal(int rightPedal) {
        mRightPedal = rightPedal;
    }

    public float getCurrentSpeed() {
        return mCurrentSpeed;
    }

    public void setCurrentSpeed(float currentSpeed) {
        mCurrentSpeed = currentSpeed;
    }

    public int getCurrentCadence() {
        return mCurrentCadence;
    }

    public void setCurrentCadence(int currentCadence) {
        mCurrentCadence = currentCadence;
    }

    public int getCurrentHeartRate() {
        return mCurrentHeartRate;
    }

    public void setCurrentHeartRate(int currentHeartRate) {
        mCurrentHeartRate = currentHeartRate;
    }

    public int getCurrentPower() {
        return mCurrentPower;
    }

    public void setCurrentPower(int currentPower) {
        mCurrentPower = currentPower;
    }

    public long getCurrentTime() {
        return mCurrentTime;
    }

    public void setCurrentTime(long currentTime) {
        mCurrentTime = currentTime;
    }

    public float getDistance() {
        return mDistance;
    }

    public void setDistance(float distance) {
        mDistance = distance;
    }

    public float getLongitude() {
        return mLongitude;
    }

    public void setLongitude(float longitude) {
        mLongitude = longitude;
    }

    public float getLatitude() {
        return mLatitude;
    }

    public void setLatitude(float latitude) {
        mLatitude = latitude;
    }

    public float getAltitude() {
        return mAltitude;
    }

    public void setAltitude(float altitude) {
        mAltitude = altitude;
    }

    public float getTemperature() {
        return mTemperature;
    }

    public void setTemperature(float temperature) {
        mTemperature = temperature;
    }

    public int getLapIndex() {
        return mLapIndex;
    }

    public void setLapIndex(int lapIndex) {
        mLapIndex = lapIndex;
    }
}
