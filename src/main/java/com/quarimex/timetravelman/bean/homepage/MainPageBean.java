/*
 * Gson target that pairs a result code with a list of entries, each holding a desc string and an
 * image string.
 */
package com.quarimex.timetravelman.bean.homepage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainPageBean {

    @SerializedName("result")
    private int result;
    /**
     * This is null if the JSON lacks data; an empty array gives an empty list.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("desc")
        private String desc;
        @SerializedName("image")
        private String image;

        public String getDesc() {
            return desc;
        }

        public String getImage() {
            return image;
        }
    }
}
