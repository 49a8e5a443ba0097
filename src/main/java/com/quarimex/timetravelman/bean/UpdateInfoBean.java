package com.quarimex.timetravelman.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateInfoBean {

    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private String data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
