/*
 * Gson-mapped record of one training plan: each annotated field is matched to the capitalised JSON
 * key in its @SerializedName, and every field is read and written through plain getters and
 * setters with no checks or derived values. The weekly structure and the category each exist
 * twice, as typed objects (weeks, category) and as strings (weeksJson, categoryJson), and no
 * method here keeps the two forms in step. The class can be Java-serialized and shallow-cloned.
 */
package com.branolin.alphaapp.bean.trainerroad.plan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrainingPlans implements Serializable, Cloneable {

    @SerializedName("Id")
    @Expose
    private Integer _id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("ShortName")
    @Expose
    private String shortName;
    private CategoryJson category;
    @SerializedName("categoryJson")
    @Expose
    private String categoryJson;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    /**
     * Boolean flags such as active, canChangeTo and canStart stay null when their key is missing,
     * and unboxing a getter result straight into a boolean condition then throws
     * NullPointerException.
     */
    @SerializedName("Active")
    @Expose
    private Boolean active;
    @SerializedName("ActivePlanRecordUrlId")
    @Expose
    private Integer activePlanRecordUrlId;
    @SerializedName("ActivePlanRecordName")
    @Expose
    private String activePlanRecordName;
    @SerializedName("CanChangeTo")
    @Expose
    private Boolean canChangeTo;
    @SerializedName("CanStart")
    @Expose
    private Boolean canStart;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Starts null, not empty, and like category has no Gson annotations; callers of getWeeks must
     * handle null, and setWeeks stores the caller's list reference itself.
     */
    private List<Week> weeks = null;
    @SerializedName("weeksJson")
    @Expose
    private String weeksJson;
    @SerializedName("HoursPerWeek")
    @Expose
    private Double hoursPerWeek;
    @SerializedName("TSSPerWeek")
    @Expose
    private Double tSSPerWeek;
    @SerializedName("WorkoutCount")
    @Expose
    private Integer workoutCount;

    /**
     * Object.clone makes a shallow copy: the clone gets its own field slots but shares the same
     * weeks list, Week objects and category object, so a change made through one copy shows in the
     * other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer id) {
        this._id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public CategoryJson getCategory() {
        return category;
    }

    public void setCategory(CategoryJson category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Integer getActivePlanRecordUrlId() {
        return activePlanRecordUrlId;
    }

    public void setActivePlanRecordUrlId(Integer activePlanRecordUrlId) {
        this.activePlanRecordUrlId = activePlanRecordUrlId;
    }

    public String getActivePlanRecordName() {
        return activePlanRecordName;
    }

    public void setActivePlanRecordName(String activePlanRecordName) {
        this.activePlanRecordName = activePlanRecordName;
    }

    public Boolean getCanChangeTo() {
        return canChangeTo;
    }

    public void setCanChangeTo(Boolean canChangeTo) {
        this.canChangeTo = canChangeTo;
    }

    public Boolean getCanStart() {
        return canStart;
    }

    public void setCanStart(Boolean canStart) {
        this.canStart = canStart;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Week> getWeeks() {
        return weeks;
    }

    public void setWeeks(List<Week> weeks) {
        this.weeks = weeks;
    }

    public Double getHoursPerWeek() {
        return hoursPerWeek;
    }

    public void setHoursPerWeek(Double hoursPerWeek) {
        this.hoursPerWeek = hoursPerWeek;
    }

    public Double getTSSPerWeek() {
        return tSSPerWeek;
    }

    public void setTSSPerWeek(Double tSSPerWeek) {
        this.tSSPerWeek = tSSPerWeek;
    }

    public Integer getWorkoutCount() {
        return workoutCount;
    }

    public void setWorkoutCount(Integer workoutCount) {
        this.workoutCount = workoutCount;
    }

    public String getCategoryJson() {
        return categoryJson;
    }

    public void setCategoryJson(String categoryJson) {
        this.categoryJson = categoryJson;
    }

    public String getWeeksJson() {
        return weeksJson;
    }

    public void setWeeksJson(String weeksJson) {
        this.weeksJson = weeksJson;
    }
}
