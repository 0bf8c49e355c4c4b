/*
 * Holds one recorded activity's summary both as a Realm-persisted record and as a Gson-mapped JSON
 * object. Each @Expose field carries a @SerializedName key, so Gson reads and writes it under that
 * JSON name. When Gson is built to require @Expose, the unannotated id, local-save flag and byte
 * arrays stay out of JSON. The two zone objects are @Ignore, so Realm does not store them; they
 * exist only on the Java instance and start as fresh objects from the constructor. The rest is
 * plain getter and setter pairs with no checks or derived values.
 */
package com.branolin.alphaapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * Extending RealmObject lets Realm manage instances of this class; on a managed instance the
 * setters must run inside a write transaction.
 */
public class Activity extends RealmObject {

    public Activity(){
        mPowerZone = new PowerZone();
        mHeartRateZone = new HeartRateZone();
    }

    @PrimaryKey
    private long id;

    /**
     * Start, end and total time are independent longs: nothing here computes TotalTime from
     * EndTime minus StartTime or checks that they agree.
     */
    @Expose
    @SerializedName("StartTime")
    private long mStartTime;

    @Expose
    @SerializedName("EndTime")
    private long mEndTime;

    @Expose
    @SerializedName("TotalTime")
    private long mTotalTime;

    @Expose
    @SerializedName("AverageSpeed")
    private float mAverageSpeed;

    @Expose
    @SerializedName("AverageHeartRate")
    private int mAverageHeartRate;

    @Expose
    @SerializedName("AveragePower")
    private int mAveragePower;

    @Expose
    @SerializedName("Distance")
    private float distance;

    @Expose
    @SerializedName("Lap")
    private int mLap;

    @Expose
    @SerializedName("MaxSpeed")
    private float mMaxSpeed;

    @Expose
    @SerializedName("MaxCadence")
    private int mMaxCadence;

    @Expose
    @SerializedName("MaxHeartRate")
    private int mMaxHeartRate;

    @Expose
    @SerializedName("MaxPower")
    private int mMaxPower;

    @Expose
    @SerializedName("AverageCadence")
    private int mAverageCadence;

    /**
     * The field mIF maps to the JSON key IF, so a payload such as {"IF": 0.85} sets this to 0.85f;
     * IF, FTP, NP and TSS are stored as given, with none derived from the others here.
     */
    @Expose
    @SerializedName("IF")
    private float mIF;

    @Expose
    @SerializedName("FTP")
    private int mFTP;

    @Expose
    @SerializedName("NP")
    private int mNP;

    @Expose
    @SerializedName("TSS")
    private float mTSS;

    @Expose
    @SerializedName("MapImgUrl")
    private String mMapImgUrl;

    @Expose
    @SerializedName("PhotoUrl")
    private String mPhotoUrl;

    @Expose
    @SerializedName("UserId")
    private String mUserId;

    /**
     * JSON key objectId, lower-case unlike the other keys; it is a separate string from the Realm
     * id field, and nothing in this class links the two.
     */
    @Expose
    @SerializedName("objectId")
    private String mObjectId;

    @Expose
    @SerializedName("Ascend")
    private int mAscend;

    @Expose
    @SerializedName("Descend")
    private int mDescend;

    @Expose
    @SerializedName("MaxAltitude")
    private int mMaxAltitude;

    @Expose
    @SerializedName("MinAltitude")
    private int mMinAltitude;

    @Expose
    @SerializedName("MinTemperature")
    private float mMinTemperature;

    @Expose
    @SerializedName("MaxTemperature")
    private float mMaxTemperature;

    @Expose
    @SerializedName("AvTemperature")
    private float mAvTemperature;

    @Expose
    @SerializedName("LapJsonUrl")
    private String mLapJsonUrl;

    @Expose
    @SerializedName("TcxUrl")
    private String mTcxUrl;

    @Expose
    @SerializedName("CyclingDataBytesUrl")
    private String mCyclingDataBytesUrl;

    /**
     * Booleans default to false, so a JSON payload without ThirdPartyData or StravaUploaded leaves
     * these false.
     */
    @Expose
    @SerializedName("ThirdPartyData")
    private boolean mThirdPartyData;

    @Expose
    @SerializedName("StravaUploaded")
    private boolean mStravaUploaded;

    /**
     * Left and right balance are set independently; nothing here keeps them summing to a fixed
     * total.
     */
    @Expose
    @SerializedName("LeftBalance")
    private int mLeftBalance;

    @Expose
    @SerializedName("RightBalance")
    private int mRightBalance;

    @Expose
    @SerializedName("LeftEffect")
    private int mLeftEffect;

    @Expose
    @SerializedName("LeftSmooth")
    private int mLeftSmooth;

    @Expose
    @SerializedName("RightEffect")
    private int mRightEffect;

    @Expose
    @SerializedName("RightSmooth")
    private int mRightSmooth;


    private boolean mLocalSave;

    /**
     * Raw bytes kept in Realm only; the exposed mCyclingDataBytesUrl travels in JSON while these
     * bytes stay local, and nothing here fills one from the other.
     */
    private byte[] mCyclingDataBytes;

    /**
     * Like mCyclingDataBytes, stored by Realm but absent from JSON; the separate exposed
     * mLapJsonUrl is not derived from it.
     */
    private byte[] mLapsJson;

    @Ignore
    private PowerZone mPowerZone;

    @Ignore
    private HeartRateZone mHeartRateZone;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    public long getTotalTime() {
        return mTotalTime;
    }

    public void setTotalTime(long totalTime) {
        this.mTotalTime = totalTime;
    }

    public float getAverageSpeed() {
        return mAverageSpeed;
    }

    public void setAverageSpeed(float averageSpeed) {
        this.mAverageSpeed = averageSpeed;
    }

    public int getAverageHeartRate() {
        return mAverageHeartRate;
    }

    public int getAveragePower() {
        return mAveragePower;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getLap() {
        return mLap;
    }

    public void setLap(int lap) {
        this.mLap = lap;
    }

    public float getMaxSpeed() {
        return mMaxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.mMaxSpeed = maxSpeed;
    }

    public int getMaxCadence() {
        return mMaxCadence;
    }

    public void setMaxCadence(int maxCadence) {
        this.mMaxCadence = maxCadence;
    }

    public int getMaxHeartRate() {
        return mMaxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.mMaxHeartRate = maxHeartRate;
    }

    public int getMaxPower() {
        return mMaxPower;
    }

    public void setMaxPower(int maxPower) {
        this.mMaxPower = maxPower;
    }

    public int getAverageCadence() {
        return mAverageCadence;
    }

    public void setAverageCadence(int averageCadence) {
        this.mAverageCadence = averageCadence;
    }


    public void setAverageHeartRate(int averageHeartRate) {
        this.mAverageHeartRate = averageHeartRate;
    }

    public void setAveragePower(int averagePower) {
        this.mAveragePower = averagePower;
    }

    public float getIF() {
        return mIF;
    }

    public void setIF(float IF) {
        this.mIF = IF;
    }

    public int getFTP() {
        return mFTP;
    }

    public void setFTP(int FTP) {
        this.mFTP = FTP;
    }

    public int getNP() {
        return mNP;
    }

    public void setNP(int NP) {
        this.mNP = NP;
    }

    public float getTSS() {
        return mTSS;
    }

    public void setTSS(float TSS) {
        this.mTSS = TSS;
    }

    public String getMapImgUrl() {
        return mMapImgUrl;
    }

    public void setMapImgUrl(String mapImgUrl) {
        this.mMapImgUrl = mapImgUrl;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.mPhotoUrl = photoUrl;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public String getObjectId() {
        return mObjectId;
    }

    public void setObjectId(String objectId) {
        this.mObjectId = objectId;
    }

    public int getAscend() {
        return mAscend;
    }

    public void setAscend(int ascend) {
        this.mAscend = ascend;
    }

    public int getDescend() {
        return mDescend;
    }

    public void setDescend(int descend) {
        this.mDescend = descend;
    }

    public int getMaxAltitude() {
        return mMaxAltitude;
    }

    public void setMaxAltitude(int maxAltitude) {
        this.mMaxAltitude = maxAltitude;
    }

    public float getMinTemperature() {
        return mMinTemperature;
    }

    public void setMinTemperature(float minTemperature) {
        this.mMinTemperature = minTemperature;
    }

    public float getMaxTemperature() {
        return mMaxTemperature;
    }

    public void setMaxTemperature(float maxTemperature) {
        this.mMaxTemperature = maxTemperature;
    }

    public float getAvTemperature() {
        return mAvTemperature;
    }

    public void setAvTemperature(float avTemperature) {
        this.mAvTemperature = avTemperature;
    }

    public boolean isLocalSave() {
        return mLocalSave;
    }

    public void setLocalSave(boolean localSave) {
        this.mLocalSave = localSave;
    }

    public int getMinAltitude() {
        return mMinAltitude;
    }

    public void setMinAltitude(int minAltitude) {
        this.mMinAltitude = minAltitude;
    }

    public String getLapJsonUrl() {
        return mLapJsonUrl;
    }

    public void setLapJsonUrl(String lapJsonUrl) {
        this.mLapJsonUrl = lapJsonUrl;
    }

    /**
     * Returns the held object itself, not a copy, so changes made through it alter this activity's
     * zone data.
     */
    public PowerZone getPowerZone() {
        return mPowerZone;
    }

    /**
     * Accepts null, after which getPowerZone returns null instead of the object the constructor
     * created.
     */
    public void setPowerZone(PowerZone powerZone) {
        this.mPowerZone = powerZone;
    }

    public HeartRateZone getHeartRateZone() {
        return mHeartRateZone;
    }

    /**
     * Same as setPowerZone: the reference is kept as given and null is accepted.
     */
    public void setHeartRateZone(HeartRateZone heartRateZone) {
        this.mHeartRateZone = heartRateZone;
    }

    public boolean isThirdPartyData() {
        return mThirdPartyData;
    }

    public void setThirdPartyData(boolean thirdPartyData) {
        this.mThirdPartyData = thirdPartyData;
    }

    public boolean isStravaUploaded() {
        return mStravaUploaded;
    }

    public void setStravaUploaded(boolean stravaUploaded) {
        this.mStravaUploaded = stravaUploaded;
    }

    public String getTcxUrl() {
        return mTcxUrl;
    }

    public void setTcxUrl(String tcxUrl) {
        this.mTcxUrl = tcxUrl;
    }

    public String getCyclingDataBytesUrl() {
        return mCyclingDataBytesUrl;
    }

    public void setCyclingDataBytesUrl(String cyclingDataBytesUrl) {
        this.mCyclingDataBytesUrl = cyclingDataBytesUrl;
    }

    /**
     * On an unmanaged instance this is the stored array itself, so changing its elements changes
     * this activity's data.
     */
    public byte[] getCyclingDataBytes() {
        return mCyclingDataBytes;
    }

    /**
     * Keeps the array reference as passed; null clears the stored bytes.
     */
    public void setCyclingDataBytes(byte[] cyclingDataBytes) {
        this.mCyclingDataBytes = cyclingDataBytes;
    }

    public byte[] getLapsJson() {
        return mLapsJson;
    }

    /**
     * Stored as raw bytes; nothing here checks that they hold valid JSON.
     */
    public void setLapsJson(byte[] lapsJson) {
        this.mLapsJson = lapsJson;
    }

    public int getLeftBalance() {
        return mLeftBalance;
    }

    public void setLeftBalance(int leftBalance) {
        this.mLeftBalance = leftBalance;
    }

    public int getRightBalance() {
        return mRightBalance;
    }

    public void setRightBalance(int rightBalance) {
        this.mRightBalance = rightBalance;
    }

    public int getLeftEffect() {
        return mLeftEffect;
    }

    public void setLeftEffect(int leftEffect) {
        this.mLeftEffect = leftEffect;
    }

    public int getLeftSmooth() {
        return mLeftSmooth;
    }

    public void setLeftSmooth(int leftSmooth) {
        this.mLeftSmooth = leftSmooth;
    }

    public int getRightEffect() {
        return mRightEffect;
    }

    public void setRightEffect(int rightEffect) {
        this.mRightEffect = rightEffect;
    }

    public int getRightSmooth() {
        return mRightSmooth;
    }

    public void setRightSmooth(int rightSmooth) {
        this.mRightSmooth = rightSmooth;
    }
}
