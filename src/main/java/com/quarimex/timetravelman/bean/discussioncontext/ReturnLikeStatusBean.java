package com.quarimex.timetravelman.bean.discussioncontext;

import com.google.gson.annotations.SerializedName;

/**
 * data 1: liked, 0: not.
 */
public class ReturnLikeStatusBean {

    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private int data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
