/*
 * Gson target for four share strings, title, content, icon and url, each read from the JSON key of
 * the same name. A key missing from the input leaves its getter returning null.
 */
package com.quarimex.timetravelman.bean.homepage;

import com.google.gson.annotations.SerializedName;

/**
 * Share text that a page hands to the JS bridge.
 */
public class GamePageShareTo {

    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("icon")
    private String icon;
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
