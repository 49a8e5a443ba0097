package com.quarimex.timetravelman.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Share text that a page hands to the JS bridge.
 */
public class ThirdShareBean {

    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
