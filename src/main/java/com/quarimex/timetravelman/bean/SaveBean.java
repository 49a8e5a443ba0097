/*
 * Gson model holding a nested SaveBean under "save" and a game id string.
 */
package com.quarimex.timetravelman.bean;

import com.google.gson.annotations.SerializedName;

public class SaveBean {

    @SerializedName("save")
    private SaveBean save;
    @SerializedName("game_id")
    private String gameId;


}
