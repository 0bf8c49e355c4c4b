/*
 * Holds five mutable int totals, one per heart rate zone numbered 1 to 5. Each total is read and
 * written through its own getter and setter, with no validation and no derived logic.
 */
package com.branolin.alphaapp.model;

public class HeartRateZone {

    /**
     * Fields start at 0, so a zone that was never set reads as 0 rather than signalling missing
     * data; there is no indexed access, so callers pick a zone by method.
     */
    private int mHeartrateZone1Time;
    private int mHeartrateZone2Time;
    private int mHeartrateZone3Time;
    private int mHeartrateZone4Time;
    private int mHeartrateZone5Time;

    public int getHeartrateZone1Time() {
        return mHeartrateZone1Time;
    }

    public void setHeartrateZone1Time(int heartrateZone1Time) {
        mHeartrateZone1Time = heartrateZone1Time;
    }

    public int getHeartrateZone2Time() {
        return mHeartrateZone2Time;
    }

    public void setHeartrateZone2Time(int heartrateZone2Time) {
        mHeartrateZone2Time = heartrateZone2Time;
    }

    public int getHeartrateZone3Time() {
        return mHeartrateZone3Time;
    }

    public void setHeartrateZone3Time(int heartrateZone3Time) {
        mHeartrateZone3Time = heartrateZone3Time;
    }

    public int getHeartrateZone4Time() {
        return mHeartrateZone4Time;
    }

    public void setHeartrateZone4Time(int heartrateZone4Time) {
        mHeartrateZone4Time = heartrateZone4Time;
    }

    public int getHeartrateZone5Time() {
        return mHeartrateZone5Time;
    }

    public void setHeartrateZone5Time(int heartrateZone5Time) {
        mHeartrateZone5Time = heartrateZone5Time;
    }
}
