package com.quarimex.timetravelman.bean.homepage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * data: the picture urls of the draw.
 */
public class CatsSnumerologyBean {

    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<String> data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
