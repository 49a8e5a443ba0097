package com.quarimex.timetravelman.bean.homepage;

import com.google.gson.annotations.SerializedName;

/**
 * data is the url of the notice page, empty when there is none.
 */
public class NoticePageBean {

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
