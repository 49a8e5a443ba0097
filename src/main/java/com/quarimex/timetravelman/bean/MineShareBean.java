package com.quarimex.timetravelman.bean;

import com.google.gson.annotations.SerializedName;

public class MineShareBean {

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

        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("url")
        private String url;
        @SerializedName("icon")
        private String icon;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getIcon() {
            return icon;
        }
    }
}
