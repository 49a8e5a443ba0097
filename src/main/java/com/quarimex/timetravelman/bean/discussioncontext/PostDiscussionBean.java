/*
 * Immutable pair that Gson writes under the short keys c and t, e.g. new PostDiscussionBean("hi",
 * 0) becomes {"c":"hi","t":0}.
 */
package com.quarimex.timetravelman.bean.discussioncontext;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a post's content, sent as JSON [{"c":..,"t":..}]: t 0 is text, t 1 an image url.
 */
public class PostDiscussionBean {

    @SerializedName("c")
    private String c;
    @SerializedName("t")
    private int t;

    public PostDiscussionBean(String c, int t) {
        this.c = c;
        this.t = t;
    }

    public String getC() {
        return c;
    }

    public int getT() {
        return t;
    }
}
