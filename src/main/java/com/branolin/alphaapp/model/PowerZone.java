/*
 * Holds seven mutable int totals, one per power zone numbered 1 to 7. Each total is exposed
 * through its own getter and setter, with no validation or computation.
 */
package com.branolin.alphaapp.model;

public class PowerZone {
    /**
     * All totals start at 0, so an unset zone reads as 0. There is no array or indexed access, so
     * adding a zone means another field plus its own accessors, and callers must pick a zone by
     * method name.
     */
    private int mPowerZone1Time;
    private int mPowerZone2Time;
    private int mPowerZone3Time;
    private int mPowerZone4Time;
    private int mPowerZone5Time;
    private int mPowerZone6Time;
    private int mPowerZone7Time;

    public int getPowerZone1Time() {
        return mPowerZone1Time;
    }

    public void setPowerZone1Time(int powerZone1Time) {
        mPowerZone1Time = powerZone1Time;
    }

    public int getPowerZone2Time() {
        return mPowerZone2Time;
    }

    public void setPowerZone2Time(int powerZone2Time) {
        mPowerZone2Time = powerZone2Time;
    }

    public int getPowerZone3Time() {
        return mPowerZone3Time;
    }

    public void setPowerZone3Time(int powerZone3Time) {
        mPowerZone3Time = powerZone3Time;
    }

    public int getPowerZone4Time() {
        return mPowerZone4Time;
    }

    public void setPowerZone4Time(int powerZone4Time) {
        mPowerZone4Time = powerZone4Time;
    }

    public int getPowerZone5Time() {
        return mPowerZone5Time;
    }

    public void setPowerZone5Time(int powerZone5Time) {
        mPowerZone5Time = powerZone5Time;
    }

    public int getPowerZone6Time() {
        return mPowerZone6Time;
    }

    public void setPowerZone6Time(int powerZone6Time) {
        mPowerZone6Time = powerZone6Time;
    }

    public int getPowerZone7Time() {
        return mPowerZone7Time;
    }

    public void setPowerZone7Time(int powerZone7Time) {
        mPowerZone7Time = powerZone7Time;
    }
}
