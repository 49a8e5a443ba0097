/*
 * Gson model of the user guide reply: a result code and a data object holding only the guide's
 * url, null if the reply omits it.
 */
package com.quarimex.timetravelman.bean;

import com.google.gson.annotations.SerializedName;

public class UserGuideBean {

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

        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
