/*
 * Gson model of the mine page share reply. data is null when the reply has none, so check it
 * before reading the share fields.
 */
package com.quarimex.timetravelman.bean;

import com.google.gson.annotations.SerializedName;
import com.quarimex.timetravelman.bean.homepage.GamePageShareTo;

public class MineShareBean {

    @SerializedName("result")
    private int result;
    @SerializedName("data")
    private GamePageShareTo data;

    public int getResult() {
        return result;
    }

    public GamePageShareTo getData() {
        return data;
    }
}
