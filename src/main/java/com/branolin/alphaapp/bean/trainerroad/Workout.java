/*
 * Describes one workout as Gson maps it from JSON: identifiers, name and descriptions, power and
 * load figures, ride counts over several periods, membership ids, and two lists of Interval and
 * Zone records. Next to the lists it also holds intervalsJson and zonesJson as plain strings, plus
 * data and imageBase64. Those four use camelCase keys rather than the PascalCase keys of the other
 * fields. The only constructor sets the id; every other field is filled by Gson or by its setter,
 * and every accessor stores or returns one field without validation or copying.
 */
package com.branolin.alphaapp.bean.trainerroad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Workout {

    /**
     * The field is named _id while the JSON key stays Id, so the accessors are get_id and set_id;
     * the constructor sets this same field.
     */
    @SerializedName("Id")
    @Expose
    private Integer _id;
    @SerializedName("WorkoutName")
    @Expose
    private String workoutName;
    /**
     * This field and KjAt100Watts are Floats, so fractional JSON numbers keep their fraction, and
     * a missing key leaves null rather than 0.
     */
    @SerializedName("AverageFtpPercent")
    @Expose
    private Float averageFtpPercent;
    @SerializedName("WorkoutDescription")
    @Expose
    private String workoutDescription;
    @SerializedName("GoalDescription")
    @Expose
    private String goalDescription;
    /**
     * Duration is stored as the Integer given in JSON, with no unit conversion. A JSON number with
     * a fractional part, such as 60.5, makes Gson throw a JsonSyntaxException for this field, as
     * it does for every other Integer field here.
     */
    @SerializedName("Duration")
    @Expose
    private Integer duration;
    /**
     * IntensityFactor is an Integer, so the same rule applies: a fractional value in the JSON
     * fails to parse rather than being rounded.
     */
    @SerializedName("IntensityFactor")
    @Expose
    private Integer intensityFactor;
    @SerializedName("KjAt100Watts")
    @Expose
    private Float kjAt100Watts;
    /**
     * The field tSS keeps the JSON key TSS, and its accessors are getTSS and setTSS.
     */
    @SerializedName("TSS")
    @Expose
    private Integer tSS;
    /**
     * HasText and HasVideo are nullable, so an absent key reads back as null rather than false.
     * Test them with Boolean.TRUE.equals to avoid a NullPointerException from unboxing.
     */
    @SerializedName("HasText")
    @Expose
    private Boolean hasText;
    @SerializedName("HasVideo")
    @Expose
    private Boolean hasVideo;
    /**
     * PicUrl and FirstPublishDate are kept as raw strings; nothing here parses the date or checks
     * the URL.
     */
    @SerializedName("PicUrl")
    @Expose
    private String picUrl;
    @SerializedName("FirstPublishDate")
    @Expose
    private String firstPublishDate;
    @SerializedName("WorkoutTypeDescription")
    @Expose
    private String workoutTypeDescription;
    @SerializedName("VideoPublisherId")
    @Expose
    private Integer videoPublisherId;
    /**
     * The six ride counters are independent Integers; nothing ties Rides to the per-period counts
     * or checks that any of them is non-negative.
     */
    @SerializedName("Rides")
    @Expose
    private Integer rides;
    @SerializedName("RidesDay")
    @Expose
    private Integer ridesDay;
    @SerializedName("RidesWeek")
    @Expose
    private Integer ridesWeek;
    @SerializedName("RidesMonth")
    @Expose
    private Integer ridesMonth;
    @SerializedName("RidesQuarter")
    @Expose
    private Integer ridesQuarter;
    @SerializedName("RidesYear")
    @Expose
    private Integer ridesYear;
    @SerializedName("MemberAccessId")
    @Expose
    private Integer memberAccessId;
    @SerializedName("MemberId")
    @Expose
    private Integer memberId;
    @SerializedName("TrainerRoadWorkout")
    @Expose
    private Boolean trainerRoadWorkout;
    /**
     * Both lists start null and stay null when the JSON has no Intervals or Zones key. An empty
     * JSON array gives an empty list instead, so callers must tell null from empty.
     */
    @SerializedName("Intervals")
    @Expose
    private List<Interval> intervals = null;
    @SerializedName("Zones")
    @Expose
    private List<Zone> zones = null;
    /**
     * intervalsJson and zonesJson are independent of the typed lists above. Setting one does not
     * update the other, so any code that keeps them in step must do it itself.
     */
    @SerializedName("intervalsJson")
    @Expose
    private String intervalsJson;
    @SerializedName("zonesJson")
    @Expose
    private String zonesJson;
    /**
     * data and imageBase64 are held as opaque strings; no decoding happens in this class.
     */
    @SerializedName("data")
    @Expose
    private String data;
    @SerializedName("imageBase64")
    @Expose
    private String imageBase64;

    /**
     * There is no no-argument constructor, so Gson creates instances without calling any
     * constructor, and during deserialization _id comes only from the Id key. This constructor
     * serves code that builds a Workout by id: for example, new Workout(42) leaves every other
     * field null.
     */
    public Workout(Integer id) {
        this._id = id;
    }

    /**
     * Returns the stored list itself, so changes made to the returned list are seen by this
     * Workout.
     */
    public List<Interval> getIntervals() {
        return intervals;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to it show up
     * here.
     */
    public void setIntervals(List<Interval> intervals) {
        this.intervals = intervals;
    }

    public List<Zone> getZones() {
        return zones;
    }

    public void setZones(List<Zone> zones) {
        this.zones = zones;
    }

    /**
     *
     * @return
     * The _id
     */
    public Integer get_id() {
        // May return null when the JSON had no Id key, since Gson bypasses the constructor.
        return _id;
    }

    /**
     *
     * @param _id
     * The Id
     */
    public void set_id(Integer _id) {
        // Replaces the id given to the constructor; null is accepted.
        this._id = _id;
    }

    /**
     *
     * @return
     * The workoutName
     */
    public String getWorkoutName() {
        return workoutName;
    }

    /**
     *
     * @param workoutName
     * The WorkoutName
     */
    public void setWorkoutName(String workoutName) {
        this.workoutName = workoutName;
    }

    /**
     *
     * @return
     * The averageFtpPercent
     */
    public Float getAverageFtpPercent() {
        return averageFtpPercent;
    }

    /**
     *
     * @param averageFtpPercent
     * The AverageFtpPercent
     */
    public void setAverageFtpPercent(Float averageFtpPercent) {
        this.averageFtpPercent = averageFtpPercent;
    }

    /**
     *
     * @return
     * The workoutDescription
     */
    public String getWorkoutDescription() {
        return workoutDescription;
    }

    /**
     *
     * @param workoutDescription
     * The WorkoutDescription
     */
    public void setWorkoutDescription(String workoutDescription) {
        this.workoutDescription = workoutDescription;
    }

    /**
     *
     * @return
     * The goalDescription
     */
    public String getGoalDescription() {
        return goalDescription;
    }

    /**
     *
     * @param goalDescription
     * The GoalDescription
     */
    public void setGoalDescription(String goalDescription) {
        this.goalDescription = goalDescription;
    }

    /**
     *
     * @return
     * The duration
     */
    public Integer getDuration() {
        return duration;
    }

    /**
     *
     * @param duration
     * The Duration
     */
    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    /**
     *
     * @return
     * The intensityFactor
     */
    public Integer getIntensityFactor() {
        return intensityFactor;
    }

    /**
     *
     * @param intensityFactor
     * The IntensityFactor
     */
    public void setIntensityFactor(Integer intensityFactor) {
        this.intensityFactor = intensityFactor;
    }

    /**
     *
     * @return
     * The kjAt100Watts
     */
    public Float getKjAt100Watts() {
        return kjAt100Watts;
    }

    /**
     *
     * @param kjAt100Watts
     * The KjAt100Watts
     */
    public void setKjAt100Watts(Float kjAt100Watts) {
        this.kjAt100Watts = kjAt100Watts;
    }

    /**
     *
     * @return
     * The tSS
     */
    public Integer getTSS() {
        return tSS;
    }

    /**
     *
     * @param tSS
     * The TSS
     */
    public void setTSS(Integer tSS) {
        this.tSS = tSS;
    }

    /**
     *
     * @return
     * The hasText
     */
    public Boolean getHasText() {
        return hasText;
    }

    /**
     *
     * @param hasText
     * The HasText
     */
    public void setHasText(Boolean hasText) {
        this.hasText = hasText;
    }

    /**
     *
     * @return
     * The hasVideo
     */
    public Boolean getHasVideo() {
        return hasVideo;
    }

    /**
     *
     * @param hasVideo
     * The HasVideo
     */
    public void setHasVideo(Boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    /**
     *
     * @return
     * The picUrl
     */
    public String getPicUrl() {
        return picUrl;
    }

    /**
     *
     * @param picUrl
     * The PicUrl
     */
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     *
     * @return
     * The firstPublishDate
     */
    public String getFirstPublishDate() {
        return firstPublishDate;
    }

    /**
     *
     * @param firstPublishDate
     * The FirstPublishDate
     */
    public void setFirstPublishDate(String firstPublishDate) {
        this.firstPublishDate = firstPublishDate;
    }

    /**
     *
     * @return
     * The workoutTypeDescription
     */
    public String getWorkoutTypeDescription() {
        return workoutTypeDescription;
    }

    /**
     *
     * @param workoutTypeDescription
     * The WorkoutTypeDescription
     */
    public void setWorkoutTypeDescription(String workoutTypeDescription) {
        this.workoutTypeDescription = workoutTypeDescription;
    }

    /**
     *
     * @return
     * The videoPublisherId
     */
    public Integer getVideoPublisherId() {
        return videoPublisherId;
    }

    /**
     *
     * @param videoPublisherId
     * The VideoPublisherId
     */
    public void setVideoPublisherId(Integer videoPublisherId) {
        this.videoPublisherId = videoPublisherId;
    }

    /**
     *
     * @return
     * The rides
     */
    public Integer getRides() {
        return rides;
    }

    /**
     *
     * @param rides
     * The Rides
     */
    public void setRides(Integer rides) {
        this.rides = rides;
    }

    /**
     *
     * @return
     * The ridesDay
     */
    public Integer getRidesDay() {
        return ridesDay;
    }

    /**
     *
     * @param ridesDay
     * The RidesDay
     */
    public void setRidesDay(Integer ridesDay) {
        this.ridesDay = ridesDay;
    }

    /**
     *
     * @return
     * The ridesWeek
     */
    public Integer getRidesWeek() {
        return ridesWeek;
    }

    /**
     *
     * @param ridesWeek
     * The RidesWeek
     */
    public void setRidesWeek(Integer ridesWeek) {
        this.ridesWeek = ridesWeek;
    }

    /**
     *
     * @return
     * The ridesMonth
     */
    public Integer getRidesMonth() {
        return ridesMonth;
    }

    /**
     *
     * @param ridesMonth
     * The RidesMonth
     */
    public void setRidesMonth(Integer ridesMonth) {
        this.ridesMonth = ridesMonth;
    }

    /**
     *
     * @return
     * The ridesQuarter
     */
    public Integer getRidesQuarter() {
        return ridesQuarter;
    }

    /**
     *
     * @param ridesQuarter
     * The RidesQuarter
     */
    public void setRidesQuarter(Integer ridesQuarter) {
        this.ridesQuarter = ridesQuarter;
    }

    /**
     *
     * @return
     * The ridesYear
     */
    public Integer getRidesYear() {
        return ridesYear;
    }

    /**
     *
     * @param ridesYear
     * The RidesYear
     */
    public void setRidesYear(Integer ridesYear) {
        this.ridesYear = ridesYear;
    }

    /**
     *
     * @return
     * The memberAccessId
     */
    public Integer getMemberAccessId() {
        return memberAccessId;
    }

    /**
     *
     * @param memberAccessId
     * The MemberAccessId
     */
    public void setMemberAccessId(Integer memberAccessId) {
        this.memberAccessId = memberAccessId;
    }

    /**
     *
     * @return
     * The memberId
     */
    public Integer getMemberId() {
        return memberId;
    }

    /**
     *
     * @param memberId
     * The MemberId
     */
    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    /**
     *
     * @return
     * The trainerRoadWorkout
     */
    public Boolean getTrainerRoadWorkout() {
        // Like the other Boolean fields, this returns null when the TrainerRoadWorkout key was
        // absent.
        return trainerRoadWorkout;
    }

    /**
     *
     * @param trainerRoadWorkout
     * The TrainerRoadWorkout
     */
    public void setTrainerRoadWorkout(Boolean trainerRoadWorkout) {
        this.trainerRoadWorkout = trainerRoadWorkout;
    }

    /**
     *
     * @return
     * The intervalsJson
     */
    public String getIntervalsJson() {
        return intervalsJson;
    }

    /**
     *
     * @param intervalsJson
     * The intervalsJson
     */
    public void setIntervalsJson(String intervalsJson) {
        this.intervalsJson = intervalsJson;
    }

    /**
     *
     * @return
     * The zonesJson
     */
    public String getZonesJson() {
        return zonesJson;
    }

    /**
     *
     * @param zonesJson
     * The zonesJson
     */
    public void setZonesJson(String zonesJson) {
        this.zonesJson = zonesJson;
    }

    /**
     * Returns the string stored under the lowercase data key, or null if that key was absent.
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Returns the imageBase64 string exactly as stored; any Base64 decoding is left to the caller.
     */
    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

}
