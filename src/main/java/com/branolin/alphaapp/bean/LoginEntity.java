package com.branolin.alphaapp.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Login reply: the JSON keys "useid" and "sessionToken" fill useid and token.
 */
public class LoginEntity {
    @Expose
    @SerializedName("useid")
    private Integer useid;
    @SerializedName("sessionToken")
    @Expose
    private String token;

    /**
     * @return The useid
     */
    public Integer getUseid() {
        // This is Integer rather than int, so a missing "useid" gives null, not zero.
        return useid;
    }

    /**
     * @param useid The useid
     */
    public void setUseid(Integer useid) {
        this.useid = useid;
    }

    /**
     * @return The token
     */
    public String getToken() {
        return token;
    }

    /**
     * @param token The token
     */
    public void setToken(String token) {
        this.token = token;
    }

}
