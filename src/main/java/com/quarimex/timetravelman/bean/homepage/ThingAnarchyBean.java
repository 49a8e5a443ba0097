/*
 * Gson target with two ints, result and status, each left at 0 when its key is missing, so a
 * missing status reads the same as 0.
 */
package com.quarimex.timetravelman.bean.homepage;

import com.google.gson.annotations.SerializedName;

/**
 * status 1: the user likes the game, 0: not.
 */
public class ThingAnarchyBean {

    @SerializedName("result")
    private int result;
    @SerializedName("status")
    private int status;

    public int getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }
}
