package com.branolin.alphaapp.bean.baidu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a route start point, mirroring Destination except that the nested point is read
 * from "originPt".
 */
public class Origin {

    /**
     * areaId and busStop are boxed, so an absent key leaves null instead of zero.
     */
    @SerializedName("area_id")
    @Expose
    private Integer areaId;
    @SerializedName("bid")
    @Expose
    private String bid;
    @SerializedName("bus_stop")
    @Expose
    private Integer busStop;
    @SerializedName("cname")
    @Expose
    private String cname;
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("wd")
    @Expose
    private String wd;
    @SerializedName("originPt")
    @Expose
    private OriginPt originPt;

    /**
     * @return The areaId
     */
    public Integer getAreaId() {
        return areaId;
    }

    /**
     * @param areaId The area_id
     */
    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    /**
     * @return The bid
     */
    public String getBid() {
        return bid;
    }

    /**
     * @param bid The bid
     */
    public void setBid(String bid) {
        this.bid = bid;
    }

    /**
     * @return The busStop
     */
    public Integer getBusStop() {
        return busStop;
    }

    /**
     * @param busStop The bus_stop
     */
    public void setBusStop(Integer busStop) {
        this.busStop = busStop;
    }

    /**
     * @return The cname
     */
    public String getCname() {
        return cname;
    }

    /**
     * @param cname The cname
     */
    public void setCname(String cname) {
        this.cname = cname;
    }

    /**
     * @return The uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * @param uid The uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * @return The wd
     */
    public String getWd() {
        return wd;
    }

    /**
     * @param wd The wd
     */
    public void setWd(String wd) {
        this.wd = wd;
    }

    /**
     * @return The originPt
     */
    public OriginPt getOriginPt() {
        // Null when the response has no "originPt" object.
        return originPt;
    }

    /**
     * @param originPt The originPt
     */
    public void setOriginPt(OriginPt originPt) {
        this.originPt = originPt;
    }

}
