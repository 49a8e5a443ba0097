/*
 * Gson model of the upload reply. The i-th url belongs to the i-th part uploaded, and data is null
 * if the reply has none.
 */
package com.quarimex.timetravelman.bean.discussioncontext;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * data: the urls of the uploaded files, in the order sent.
 */
public class ReturnUrl {

    @SerializedName("result")
    private int result;
    @SerializedName("data")
    private List<String> data;

    public int getResult() {
        return result;
    }

    public List<String> getData() {
        return data;
    }
}
