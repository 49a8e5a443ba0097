/*
 * Gson model of the engine reply. getData is null when the reply has no data, and missing fields
 * inside it read 0 or null.
 */
package com.quarimex.timetravelman.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Current game engine: its version and the url of its package.
 */
public class UpDateApp {

    @SerializedName("result")
    private int result;
    @SerializedName("data")
    private DataBean data;

    public int getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("version")
        private int version;
        @SerializedName("url")
        private String url;

        public int getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }
    }
}
