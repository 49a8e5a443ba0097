package com.quarimex.timetravelman.bean;

import com.google.gson.annotations.SerializedName;

public class UserGuideBean {

    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private DataBean data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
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
