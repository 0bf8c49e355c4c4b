/*
 * Models a paged, filtered workout query as Gson reads and writes it. Page size, page number,
 * total count and sort direction sit next to six nested filter groups, each a small object of
 * nullable Boolean flags. The object only holds data: every accessor stores or returns one field,
 * so any paging arithmetic or filter logic lives with the code that fills it. Every field is a
 * wrapper or object type, so a key absent from the JSON leaves the field null, and with default
 * Gson settings null fields are left out when it is written back.
 */
package com.branolin.alphaapp.bean.trainerroad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Predicate {

    @SerializedName("IsDescending")
    @Expose
    private Boolean isDescending;
    @SerializedName("PageSize")
    @Expose
    private Integer pageSize;
    /**
     * No range is enforced on PageNumber, PageSize or TotalCount; any Integer, including null,
     * zero or a negative value, is stored as given.
     */
    @SerializedName("PageNumber")
    @Expose
    private Integer pageNumber;
    @SerializedName("TotalCount")
    @Expose
    private Integer totalCount;
    /**
     * TeamIds, SortProperty and SearchText are typed Object, so Gson fills them from whatever JSON
     * shape arrives. A JSON null stays null, a string becomes a String, a number becomes a Double,
     * an array becomes a List and an object becomes a Map. Callers must check the runtime type
     * before casting.
     */
    @SerializedName("TeamIds")
    @Expose
    private Object teamIds;
    @SerializedName("SortProperty")
    @Expose
    private Object sortProperty;
    @SerializedName("SearchText")
    @Expose
    private Object searchText;
    /**
     * Each filter group is a separate nested JSON object. If a group's key is absent the field is
     * null, so callers must null-check it before reading its flags.
     */
    @SerializedName("Zones")
    @Expose
    private Zones zones;
    @SerializedName("Durations")
    @Expose
    private Durations durations;
    @SerializedName("Intensities")
    @Expose
    private Intensities intensities;
    @SerializedName("Intervals")
    @Expose
    private Intervals intervals;
    @SerializedName("WorkoutInstructions")
    @Expose
    private WorkoutInstructions workoutInstructions;
    @SerializedName("WorkoutTypes")
    @Expose
    private WorkoutTypes workoutTypes;

    /**
     *
     * @return
     * The isDescending
     */
    public Boolean getIsDescending() {
        return isDescending;
    }

    /**
     *
     * @param isDescending
     * The IsDescending
     */
    public void setIsDescending(Boolean isDescending) {
        this.isDescending = isDescending;
    }

    /**
     *
     * @return
     * The pageSize
     */
    public Integer getPageSize() {
        // Returns null, not zero, when the PageSize key was missing, so unboxing the result into
        // an int throws NullPointerException.
        return pageSize;
    }

    /**
     *
     * @param pageSize
     * The PageSize
     */
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     *
     * @return
     * The pageNumber
     */
    public Integer getPageNumber() {
        return pageNumber;
    }

    /**
     *
     * @param pageNumber
     * The PageNumber
     */
    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     *
     * @return
     * The totalCount
     */
    public Integer getTotalCount() {
        return totalCount;
    }

    /**
     *
     * @param totalCount
     * The TotalCount
     */
    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    /**
     *
     * @return
     * The teamIds
     */
    public Object getTeamIds() {
        return teamIds;
    }

    /**
     *
     * @param teamIds
     * The TeamIds
     */
    public void setTeamIds(Object teamIds) {
        // When this object is written out, Gson serializes the stored value by its runtime type: a
        // List here becomes a JSON array and a String becomes a JSON string.
        this.teamIds = teamIds;
    }

    /**
     *
     * @return
     * The sortProperty
     */
    public Object getSortProperty() {
        return sortProperty;
    }

    /**
     *
     * @param sortProperty
     * The SortProperty
     */
    public void setSortProperty(Object sortProperty) {
        this.sortProperty = sortProperty;
    }

    /**
     *
     * @return
     * The searchText
     */
    public Object getSearchText() {
        return searchText;
    }

    /**
     *
     * @param searchText
     * The SearchText
     */
    public void setSearchText(Object searchText) {
        this.searchText = searchText;
    }

    /**
     *
     * @return
     * The zones
     */
    public Zones getZones() {
        return zones;
    }

    /**
     *
     * @param zones
     * The Zones
     */
    public void setZones(Zones zones) {
        this.zones = zones;
    }

    /**
     *
     * @return
     * The durations
     */
    public Durations getDurations() {
        return durations;
    }

    /**
     *
     * @param durations
     * The Durations
     */
    public void setDurations(Durations durations) {
        this.durations = durations;
    }

    /**
     *
     * @return
     * The intensities
     */
    public Intensities getIntensities() {
        return intensities;
    }

    /**
     *
     * @param intensities
     * The Intensities
     */
    public void setIntensities(Intensities intensities) {
        this.intensities = intensities;
    }

    /**
     *
     * @return
     * The intervals
     */
    public Intervals getIntervals() {
        return intervals;
    }

    /**
     *
     * @param intervals
     * The Intervals
     */
    public void setIntervals(Intervals intervals) {
        this.intervals = intervals;
    }

    /**
     *
     * @return
     * The workoutInstructions
     */
    public WorkoutInstructions getWorkoutInstructions() {
        return workoutInstructions;
    }

    /**
     *
     * @param workoutInstructions
     * The WorkoutInstructions
     */
    public void setWorkoutInstructions(WorkoutInstructions workoutInstructions) {
        this.workoutInstructions = workoutInstructions;
    }

    /**
     *
     * @return
     * The workoutTypes
     */
    public WorkoutTypes getWorkoutTypes() {
        return workoutTypes;
    }

    /**
     *
     * @param workoutTypes
     * The WorkoutTypes
     */
    public void setWorkoutTypes(WorkoutTypes workoutTypes) {
        this.workoutTypes = workoutTypes;
    }

}
