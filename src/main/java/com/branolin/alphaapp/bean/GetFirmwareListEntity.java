package com.branolin.alphaapp.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of a query on the Firmware class: Parse answers {"results":[…]}.
 */
public class GetFirmwareListEntity {
    @SerializedName("results")
    @Expose
    private List<Firmware> results;

    public List<Firmware> getResults() {
        return results;
    }

    /**
     * One firmware file: its version, its size in bytes and where to download it.
     */
    public static class Firmware {
        @SerializedName("versionCode")
        @Expose
        private int versionCode;
        @SerializedName("fileSize")
        @Expose
        private int fileSize;
        @SerializedName("fileUrl")
        @Expose
        private String fileUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public int getFileSize() {
            return fileSize;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
