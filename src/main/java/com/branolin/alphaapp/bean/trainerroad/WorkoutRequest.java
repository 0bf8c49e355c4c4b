/*
 * Models a workout query for Gson without annotations, so the JSON keys come straight from the
 * field names; the capitalized names give keys such as IsDescending and PageSize. Paging and sort
 * fields are primitives or a String. Each filter group is an empty nested class, so a group that
 * has been set is written as an empty JSON object. The accessors only store or return fields.
 */
package com.branolin.alphaapp.bean.trainerroad;

public class WorkoutRequest {

    /**
     * Primitive fields default to false or 0 and are never null, so they are always written to
     * JSON, unlike the nullable fields of Predicate.
     */
    private boolean IsDescending;
    private int PageSize;
    private int PageNumber;
    private int TotalCount;
    /**
     * Unlike Predicate, this class has no TeamIds or SearchText field, so those keys are neither
     * written nor read.
     */
    private String SortProperty;
    private ZonesBean Zones;
    private DurationsBean Durations;
    private IntensitiesBean Intensities;
    private IntervalsBean Intervals;
    private WorkoutInstructionsBean WorkoutInstructions;
    private WorkoutTypesBean WorkoutTypes;

    /**
     * The getter is named isIsDescending because the field is named IsDescending; Gson reads and
     * writes the field directly.
     */
    public boolean isIsDescending() {
        return IsDescending;
    }

    public void setIsDescending(boolean IsDescending) {
        this.IsDescending = IsDescending;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageNumber() {
        return PageNumber;
    }

    public void setPageNumber(int PageNumber) {
        this.PageNumber = PageNumber;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public String getSortProperty() {
        return SortProperty;
    }

    public void setSortProperty(String SortProperty) {
        this.SortProperty = SortProperty;
    }

    public ZonesBean getZones() {
        return Zones;
    }

    public void setZones(ZonesBean Zones) {
        this.Zones = Zones;
    }

    public DurationsBean getDurations() {
        return Durations;
    }

    public void setDurations(DurationsBean Durations) {
        this.Durations = Durations;
    }

    public IntensitiesBean getIntensities() {
        return Intensities;
    }

    public void setIntensities(IntensitiesBean Intensities) {
        this.Intensities = Intensities;
    }

    public IntervalsBean getIntervals() {
        return Intervals;
    }

    public void setIntervals(IntervalsBean Intervals) {
        this.Intervals = Intervals;
    }

    public WorkoutInstructionsBean getWorkoutInstructions() {
        return WorkoutInstructions;
    }

    public void setWorkoutInstructions(WorkoutInstructionsBean WorkoutInstructions) {
        this.WorkoutInstructions = WorkoutInstructions;
    }

    public WorkoutTypesBean getWorkoutTypes() {
        return WorkoutTypes;
    }

    public void setWorkoutTypes(WorkoutTypesBean WorkoutTypes) {
        this.WorkoutTypes = WorkoutTypes;
    }

    /**
     * The six nested classes declare no fields, so Gson writes an instance as {} and ignores any
     * keys inside the matching JSON object. A null group is left out of the output.
     */
    public static class ZonesBean {
    }

    public static class DurationsBean {
    }

    public static class IntensitiesBean {
    }

    public static class IntervalsBean {
    }

    public static class WorkoutInstructionsBean {
    }

    public static class WorkoutTypesBean {
    }
}
