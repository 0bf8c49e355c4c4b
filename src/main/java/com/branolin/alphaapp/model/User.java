/*
 * Holds one user's account fields, profile, ride totals, linked-account identifiers and heart-rate
 * and power zone bounds as a plain bean that Gson maps to and from JSON under the @SerializedName
 * keys. Every value goes in and out through get/set pairs that store exactly what they are given,
 * with no checks or conversion, so callers must keep related values such as zone bounds consistent
 * themselves. The @Expose annotations only take effect when the Gson instance excludes fields
 * without @Expose. In that case the two identity fields are read from JSON but never written, and
 * username, password and session are skipped entirely.
 */
package com.branolin.alphaapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User implements Cloneable {
    /**
     * With an expose-only Gson, this token is filled when JSON is parsed into a User but left out
     * of any JSON produced from one.
     */
    @Expose(deserialize = true, serialize = false)
    @SerializedName("sessionToken")
    private String mSessionToken;

    /**
     * Same read-only rule as the session token: parsed in, never written out by an expose-only
     * Gson.
     */
    @Expose(deserialize = true, serialize = false)
    @SerializedName("objectId")
    private String mObjectId;

    @SerializedName("username")
    private String mUsername;
    /**
     * Same as username: an expose-only Gson skips it in both directions.
     */
    @SerializedName("password")
    private String mPassword;
    /**
     * Starts as "" so a new User, or one parsed from JSON that lacks this key, returns "" rather
     * than null. Gson runs the no-arg constructor before filling fields, so the initializer
     * applies. The other String fields initialised to "" below behave the same way.
     */
    @Expose
    @SerializedName("nickname")
    private String mNickName = "";

    @Expose
    @SerializedName("avatar")
    private String mAvatar = "";
    /**
     * Kept as a bare int with no conversion here. Its meaning is whatever the code that sets or
     * sends it uses, and the same holds for country, city and province.
     */
    @Expose
    @SerializedName("birthday")
    private int mBirthday;

    @Expose
    @SerializedName("country")
    private int mCountry;
    @Expose
    @SerializedName("city")
    private int mCity;
    @Expose
    @SerializedName("province")
    private int mProvince;

    @Expose
    @SerializedName("sex")
    private int mSex;

    @Expose
    @SerializedName("height")
    private int mHeight;

    /**
     * The only float field. JSON numbers with a fractional part are accepted here, whereas a
     * fractional value under one of the int keys makes Gson parsing fail.
     */
    @Expose
    @SerializedName("weight")
    private float mWeight;

    @Expose
    @SerializedName("ftp")
    private int mFTP;
    @Expose
    @SerializedName("maxHeartrate")
    private int mMaxHeartrate;

    @Expose
    @SerializedName("stravaToken")
    private String mStravaToken = "";

    @Expose
    @SerializedName("stravaCookie")
    private String mStravaCookie = "";

    /**
     * The aggregate totals are never recomputed in this class. They change only through their
     * setters or through parsed JSON.
     */
    @Expose
    @SerializedName("totalDistance")
    private double mTotalDistance;
    @Expose
    @SerializedName("totalTime")
    private long mTotalTime;
    @Expose
    @SerializedName("totalClimb")
    private int mTotalClimb;
    @Expose
    @SerializedName("rideTimes")
    private int mRideTimes;

    @Expose
    @SerializedName("weChatOpenid")
    private String mWeChatOpenid = "";
    @Expose
    @SerializedName("weChatUnionid")
    private String mWeChatUnionid = "";

    /* power&heartrate zones */
    @Expose
    @SerializedName("hrZone2Low")
    private int mHeartrateZone2Low;
    /**
     * Heart-rate zones hold low bounds for zones 1 to 5 and high bounds for zones 0 to 4, declared
     * out of numeric order. Gson matches by key, not field order, so the order has no effect on
     * parsing.
     */
    @Expose
    @SerializedName("hrZone1Low")
    private int mHeartrateZone1Low;
    @Expose
    @SerializedName("hrZone3Low")
    private int mHeartrateZone3Low;
    @Expose
    @SerializedName("hrZone4Low")
    private int mHeartrateZone4Low;
    @Expose
    @SerializedName("hrZone5Low")
    private int mHeartrateZone5Low;

    @Expose
    @SerializedName("hrZone0High")
    private int mHeartrateZone0High;
    @Expose
    @SerializedName("hrZone1High")
    private int mHeartrateZone1High;
    @Expose
    @SerializedName("hrZone2High")
    private int mHeartrateZone2High;
    @Expose
    @SerializedName("hrZone3High")
    private int mHeartrateZone3High;
    @Expose
    @SerializedName("hrZone4High")
    private int mHeartrateZone4High;

    /**
     * Power zones follow the same shifted pattern, with high bounds for 0 to 6 and low bounds for
     * 1 to 7. Unset zones read as 0, the int default.
     */
    @Expose
    @SerializedName("powerZone0High")
    private int mPowerZone0High;
    @Expose
    @SerializedName("powerZone1High")
    private int mPowerZone1High;
    @Expose
    @SerializedName("powerZone2High")
    private int mPowerZone2High;
    @Expose
    @SerializedName("powerZone3High")
    private int mPowerZone3High;
    @Expose
    @SerializedName("powerZone4High")
    private int mPowerZone4High;
    @Expose
    @SerializedName("powerZone5High")
    private int mPowerZone5High;
    @Expose
    @SerializedName("powerZone6High")
    private int mPowerZone6High;

    @Expose
    @SerializedName("powerZone1Low")
    private int mPowerZone1Low;
    @Expose
    @SerializedName("powerZone2Low")
    private int mPowerZone2Low;
    @Expose
    @SerializedName("powerZone3Low")
    private int mPowerZone3Low;
    @Expose
    @SerializedName("powerZone4Low")
    private int mPowerZone4Low;
    @Expose
    @SerializedName("powerZone5Low")
    private int mPowerZone5Low;
    @Expose
    @SerializedName("powerZone6Low")
    private int mPowerZone6Low;
    @Expose
    @SerializedName("powerZone7Low")
    private int mPowerZone7Low;

    /**
     * Has neither annotation, so a default Gson maps it under the key "session" and an expose-only
     * Gson ignores it. It is a separate field from mSessionToken and nothing here keeps the two in
     * step.
     */
    private String session;


    /**
     * Object.clone copies every field. Since each one is a primitive or an immutable String,
     * calling a setter on the copy never changes the original. The exception cannot occur because
     * the class implements Cloneable, yet the throws clause still forces callers to catch or
     * declare it.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // shallow copy
        return super.clone();
    }


    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    /**
     * Leaves all numbers at 0 and the initialised Strings at "". username, password, objectId,
     * sessionToken and session stay null until set.
     */
    public User() {
        super();
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    public String getPassword() {
        return mPassword;
    }

    /**
     * Stores the password as given, with no hashing or trimming in this class.
     */
    public void setPassword(String password) {
        this.mPassword = password;
    }


    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }


    public int getBirthday() {
        return mBirthday;
    }

    public void setBirthday(int birthday) {
        this.mBirthday = birthday;
    }


    public int getCountry() {
        return mCountry;
    }

    public void setCountry(int country) {
        this.mCountry = country;
    }


    public int getProvince() {
        return mProvince;
    }

    public void setProvince(int province) {
        this.mProvince = province;
    }

    public int getCity() {
        return mCity;
    }

    public void setCity(int city) {
        this.mCity = city;
    }


    public int getSex() {
        return mSex;
    }

    public void setSex(int sex) {
        this.mSex = sex;
    }


    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }


    public float getWeight() {
        return mWeight;
    }

    public void setWeight(float weight) {
        this.mWeight = weight;
    }


    public int getMaxHeartrate() {
        return mMaxHeartrate;
    }

    public void setMaxHeartrate(int maxHeartrate) {
        this.mMaxHeartrate = maxHeartrate;
    }


    public int getFTP() {
        return mFTP;
    }

    public void setFTP(int FTP) {
        this.mFTP = FTP;
    }

    public int getRideTimes() {
        return mRideTimes;
    }

    public void setRideTimes(int rideTimes) {
        this.mRideTimes = rideTimes;
    }

    public double getTotalDistance() {
        return mTotalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.mTotalDistance = totalDistance;
    }


    public long getTotalTime() {
        return mTotalTime;
    }

    public void setTotalTime(long totalTime) {
        this.mTotalTime = totalTime;
    }


    public int getTotalClimb() {
        return mTotalClimb;
    }

    public void setTotalClimb(int totalClimb) {
        this.mTotalClimb = totalClimb;
    }


    public String getObjectId() {
        return mObjectId;
    }

    public void setObjectId(String objectId) {
        this.mObjectId = objectId;
    }


    /**
     * Returns null on a fresh User because this field has no "" initialiser, unlike the profile
     * Strings.
     */
    public String getSessionToken() {
        return mSessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.mSessionToken = sessionToken;
    }


    public String getStravaToken() {
        return mStravaToken;
    }

    /**
     * Accepts null. After setStravaToken(null), getStravaToken returns null even though a fresh
     * object returns "", so readers cannot rely on a non-null value.
     */
    public void setStravaToken(String stravaToken) {
        this.mStravaToken = stravaToken;
    }

    public int getHeartrateZone2Low() {
        return mHeartrateZone2Low;
    }

    /**
     * Like every zone setter, takes any int, including negatives or a value that overlaps the
     * neighbouring zone's bounds.
     */
    public void setHeartrateZone2Low(int heartrateZone2Low) {
        this.mHeartrateZone2Low = heartrateZone2Low;
    }

    public int getHeartrateZone1Low() {
        return mHeartrateZone1Low;
    }

    public void setHeartrateZone1Low(int heartrateZone1Low) {
        this.mHeartrateZone1Low = heartrateZone1Low;
    }

    public int getHeartrateZone3Low() {
        return mHeartrateZone3Low;
    }

    public void setHeartrateZone3Low(int heartrateZone3Low) {
        this.mHeartrateZone3Low = heartrateZone3Low;
    }

    public int getHeartrateZone4Low() {
        return mHeartrateZone4Low;
    }

    public void setHeartrateZone4Low(int heartrateZone4Low) {
        this.mHeartrateZone4Low = heartrateZone4Low;
    }

    public int getHeartrateZone5Low() {
        return mHeartrateZone5Low;
    }

    public void setHeartrateZone5Low(int heartrateZone5Low) {
        this.mHeartrateZone5Low = heartrateZone5Low;
    }

    public int getHeartrateZone0High() {
        return mHeartrateZone0High;
    }

    public void setHeartrateZone0High(int heartrateZone0High) {
        this.mHeartrateZone0High = heartrateZone0High;
    }

    public int getHeartrateZone1High() {
        return mHeartrateZone1High;
    }

    public void setHeartrateZone1High(int heartrateZone1High) {
        this.mHeartrateZone1High = heartrateZone1High;
    }

    public int getHeartrateZone2High() {
        return mHeartrateZone2High;
    }

    public void setHeartrateZone2High(int heartrateZone2High) {
        this.mHeartrateZone2High = heartrateZone2High;
    }

    public int getHeartrateZone3High() {
        return mHeartrateZone3High;
    }

    public void setHeartrateZone3High(int heartrateZone3High) {
        this.mHeartrateZone3High = heartrateZone3High;
    }

    public int getHeartrateZone4High() {
        return mHeartrateZone4High;
    }

    public void setHeartrateZone4High(int heartrateZone4High) {
        this.mHeartrateZone4High = heartrateZone4High;
    }

    public int getPowerZone0High() {
        return mPowerZone0High;
    }

    /**
     * Zone 0 has only a high bound among the power fields. Values below it have no matching low
     * field.
     */
    public void setPowerZone0High(int powerZone0High) {
        this.mPowerZone0High = powerZone0High;
    }

    public int getPowerZone1High() {
        return mPowerZone1High;
    }

    public void setPowerZone1High(int powerZone1High) {
        this.mPowerZone1High = powerZone1High;
    }

    public int getPowerZone2High() {
        return mPowerZone2High;
    }

    public void setPowerZone2High(int powerZone2High) {
        this.mPowerZone2High = powerZone2High;
    }

    public int getPowerZone3High() {
        return mPowerZone3High;
    }

    public void setPowerZone3High(int powerZone3High) {
        this.mPowerZone3High = powerZone3High;
    }

    public int getPowerZone4High() {
        return mPowerZone4High;
    }

    public void setPowerZone4High(int powerZone4High) {
        this.mPowerZone4High = powerZone4High;
    }

    public int getPowerZone5High() {
        return mPowerZone5High;
    }

    public void setPowerZone5High(int powerZone5High) {
        this.mPowerZone5High = powerZone5High;
    }

    public int getPowerZone6High() {
        return mPowerZone6High;
    }

    public void setPowerZone6High(int powerZone6High) {
        this.mPowerZone6High = powerZone6High;
    }

    public int getPowerZone1Low() {
        return mPowerZone1Low;
    }

    public void setPowerZone1Low(int powerZone1Low) {
        this.mPowerZone1Low = powerZone1Low;
    }

    public int getPowerZone2Low() {
        return mPowerZone2Low;
    }

    public void setPowerZone2Low(int powerZone2Low) {
        this.mPowerZone2Low = powerZone2Low;
    }

    public int getPowerZone3Low() {
        return mPowerZone3Low;
    }

    public void setPowerZone3Low(int powerZone3Low) {
        this.mPowerZone3Low = powerZone3Low;
    }

    public int getPowerZone4Low() {
        return mPowerZone4Low;
    }

    public void setPowerZone4Low(int powerZone4Low) {
        this.mPowerZone4Low = powerZone4Low;
    }

    public int getPowerZone5Low() {
        return mPowerZone5Low;
    }

    public void setPowerZone5Low(int powerZone5Low) {
        this.mPowerZone5Low = powerZone5Low;
    }

    public int getPowerZone6Low() {
        return mPowerZone6Low;
    }

    public void setPowerZone6Low(int powerZone6Low) {
        this.mPowerZone6Low = powerZone6Low;
    }

    public int getPowerZone7Low() {
        return mPowerZone7Low;
    }

    /**
     * Zone 7 has only a low bound, with no matching high field in this class.
     */
    public void setPowerZone7Low(int powerZone7Low) {
        this.mPowerZone7Low = powerZone7Low;
    }

    public String getStravaCookie() {
        return mStravaCookie;
    }

    public void setStravaCookie(String stravaCookie) {
        this.mStravaCookie = stravaCookie;
    }

    public String getNickName() {
        return mNickName;
    }

    /**
     * Passing null replaces the "" default, so getNickName can then return null.
     */
    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    public String getWeChatOpenid() {
        return mWeChatOpenid;
    }

    public void setWeChatOpenid(String weChatOpenid) {
        this.mWeChatOpenid = weChatOpenid;
    }

    public String getWeChatUnionid() {
        return mWeChatUnionid;
    }

    /**
     * As with the other linked-account ids, the value is stored unchecked, and null replaces the
     * "" default.
     */
    public void setWeChatUnionid(String weChatUnionid) {
        this.mWeChatUnionid = weChatUnionid;
    }
}
