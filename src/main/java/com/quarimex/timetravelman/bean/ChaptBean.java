/*
 * Gson model of a chapter file; RES stays null when the key is missing, so check it before
 * iterating.
 */
package com.quarimex.timetravelman.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A chapter file: RES lists the urls of the resources the chapter uses.
 */
public class ChaptBean {

    @SerializedName("RES")
    private List<String> RES;

    public List<String> getRES() {
        return RES;
    }
}
