/*
 * Gson model of the like status reply. data is an int, so a missing data key reads 0, the same as
 * not liked.
 */
package com.quarimex.timetravelman.bean.discussioncontext;

import com.google.gson.annotations.SerializedName;

/**
 * data 1: liked, 0: not.
 */
public class ReturnLikeStatusBean {

    @SerializedName("result")
    private int result;
    @SerializedName("data")
    private int data;

    public int getResult() {
        return result;
    }

    public int getData() {
        return data;
    }
}
