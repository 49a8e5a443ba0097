package com.quarimex.timetravelman.bean.minebean;

import com.google.gson.annotations.SerializedName;

public class AutographChangeBean {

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
