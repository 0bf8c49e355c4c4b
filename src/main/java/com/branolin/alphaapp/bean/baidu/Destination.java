package com.branolin.alphaapp.bean.baidu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a route end point. Snake_case JSON keys map to camelCase fields, and the nested
 * point is read from "destinationPt".
 */
public class Destination {

    /**
     * The Integer fields stay null when their key is absent, so check for null before unboxing.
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
    /**
     * Same shape as Origin except for this point key.
     */
    @SerializedName("destinationPt")
    @Expose
    private DestinationPt destinationPt;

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
     * @return The destinationPt
     */
    public DestinationPt getDestinationPt() {
        return destinationPt;
    }

    /**
     * @param destinationPt The destinationPt
     */
    public void setDestinationPt(DestinationPt destinationPt) {
        this.destinationPt = destinationPt;
    }

}
