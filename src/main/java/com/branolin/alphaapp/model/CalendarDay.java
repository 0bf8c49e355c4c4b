/*
 * Models a calendar cell that is either marked empty or holds a day number plus an activity count.
 */
package com.branolin.alphaapp.model;

public class CalendarDay {

    private int mDay;
    private int mActivityCount;
    private boolean mEmpty;

    /**
     * Passing true leaves mDay and mActivityCount at their default 0, so an empty cell reports day
     * 0.
     */
    public CalendarDay(boolean emptyDay){
        mEmpty = emptyDay;
    }

    /**
     * Builds a non-empty day whose activity count stays 0 until setActivityCount is called.
     */
    public CalendarDay(int day) {
        mEmpty = false;
        mDay = day;
    }

    public boolean isEmpty() {
        return mEmpty;
    }

    public void setEmpty(boolean empty) {
        this.mEmpty = empty;
    }

    public int getDay() {
        return mDay;
    }

    public void setDay(int day) {
        mDay = day;
    }

    public int getActivityCount() {
        return mActivityCount;
    }

    public void setActivityCount(int activityCount) {
        this.mActivityCount = activityCount;
    }
}
