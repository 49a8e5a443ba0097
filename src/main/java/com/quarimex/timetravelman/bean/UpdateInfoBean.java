/*
 * Gson model of the update info reply, whose data is one plain string rather than an object.
 */
package com.quarimex.timetravelman.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateInfoBean {

    @SerializedName("result")
    private int result;
    @SerializedName("data")
    private String data;

    public int getResult() {
        return result;
    }

    public String getData() {
        return data;
    }
}
