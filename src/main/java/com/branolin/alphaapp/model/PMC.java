/*
 * Holds one dated point of a performance management chart: a timestamp, two float load values,
 * their balance and an int TSS. All values are set through setters, and toString renders them on
 * one line for logging.
 */
package com.branolin.alphaapp.model;

import org.joda.time.DateTime;

/**
 * Performance Management Chart
 */
public class PMC {
    private long mTime;
    private float mAlt;
    private float mClt;
    private float mTsb;
    private int mTss;

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public float getAlt() {
        return mAlt;
    }

    public void setAlt(float alt) {
        mAlt = alt;
    }

    public float getClt() {
        return mClt;
    }

    public void setClt(float clt) {
        mClt = clt;
    }

    public float getTsb() {
        return mTsb;
    }

    public void setTsb(float tsb) {
        mTsb = tsb;
    }

    public int getTss() {
        return mTss;
    }

    public void setTss(int tss) {
        mTss = tss;
    }

    @Override
    public String toString() {
        // Joda's DateTime(long) reads mTime as epoch milliseconds; the output labels mClt as CTL
        // and mAlt as ATL, printing CTL first.
        return String.format("%s---CTL:%s---ATL:%s---TSB:%s---TSS:%s",new DateTime(mTime),mClt,mAlt,mTsb,mTss);
    }
}
