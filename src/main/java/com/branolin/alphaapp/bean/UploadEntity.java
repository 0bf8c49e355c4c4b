package com.branolin.alphaapp.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of a create or update: the object's id under "objectId" (an update may not send it, then
 * it is null).
 */
public class UploadEntity {
    @SerializedName("objectId")
    @Expose
    private String objectId;

    public String getObjectId() {
        return objectId;
    }
}
