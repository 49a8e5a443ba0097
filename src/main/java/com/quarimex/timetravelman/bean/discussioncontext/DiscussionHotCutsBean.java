/*
 * Gson model of the discussion tags reply: each tag's id, name and image url. No result field is
 * mapped, so success can only be judged by data being non-null.
 */
package com.quarimex.timetravelman.bean.discussioncontext;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscussionHotCutsBean {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
