/*
 * Only openId is mapped; result, description and code are dropped, and when data is missing
 * getData returns null before the open id can be read.
 */
package com.quarimex.timetravelman.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of Xiaomi's open id reply ({"result":..,"description":..,"code":..,"data":{"openId":..}},
 * Xiaomi's own keys as in XiaoMiLogin). Only the open id is read.
 */
public class XiaoMiOperId {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("openId")
        private String openId;

        public String getOpenId() {
            return openId;
        }
    }
}
