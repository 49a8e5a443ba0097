/*
 * Gson model of the splash reply read by getUserInfo. No result field is mapped, so only data is
 * kept.
 */
package com.quarimex.timetravelman.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Splash pictures: each item has priority p, start and end time st/et (epoch seconds) and picture urls i.
 */
public class UserInfoBean {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("id")
        private int id;
        @SerializedName("p")
        private int p;
        /**
         * st and et are seconds, so a time in milliseconds must be divided by 1000 before
         * comparing, e.g. 123456789 ms becomes 123456.
         */
        @SerializedName("st")
        private int st;
        @SerializedName("et")
        private int et;
        @SerializedName("i")
        private List<String> i;

        public int getId() {
            return id;
        }

        public int getP() {
            return p;
        }

        public int getSt() {
            return st;
        }

        public int getEt() {
            return et;
        }

        public List<String> getI() {
            return i;
        }
    }
}
