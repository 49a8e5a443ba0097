/*
 * Gson fills result from the reply; a missing key leaves it 0, which reads as OK.
 */
package com.quarimex.timetravelman.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a request whose only news is its result code (0 = OK).
 */
public class ConnectedJavaBean {

    @SerializedName("result")
    private int result;

    public int getResult() {
        return result;
    }
}
