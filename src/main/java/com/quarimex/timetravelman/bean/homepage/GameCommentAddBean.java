package com.quarimex.timetravelman.bean.homepage;

import com.google.gson.annotations.SerializedName;

public class GameCommentAddBean {

    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
