/*
 * Gson target for a list of post messages: a result code and entries with postId, title, time and
 * url. The layout is the same as MsgSysList, except that the id key here is post_id rather than
 * id.
 */
package com.quarimex.timetravelman.bean.homepage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MsgPostList {

    @SerializedName("result")
    private int result;
    @SerializedName("data")
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("post_id")
        private int postId;
        @SerializedName("title")
        private String title;
        /**
         * time is an int, so the JSON value must fit in 32 bits or the parse fails.
         */
        @SerializedName("time")
        private int time;
        @SerializedName("url")
        private String url;

        public int getPostId() {
            return postId;
        }

        public String getTitle() {
            return title;
        }

        public int getTime() {
            return time;
        }

        public String getUrl() {
            return url;
        }
    }
}
