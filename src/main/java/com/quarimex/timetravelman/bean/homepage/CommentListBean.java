/*
 * Gson target for a comment list: a top-level result and count, plus data holding one DataBean per
 * comment with its author's id, name and avatar, the text and a time. Gson sets each field by
 * reflection from the JSON key named in its @SerializedName. Renaming a Java field is therefore
 * harmless, but changing a key string makes that field stay at 0 or null.
 */
package com.quarimex.timetravelman.bean.homepage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentListBean {

    @SerializedName("result")
    private int result;
    @SerializedName("count")
    private int count;
    /**
     * This is null, not empty, when the JSON has no data key, so callers that iterate it must
     * check first.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("comment_id")
        private int commentId;
        @SerializedName("user_id")
        private long userId;
        @SerializedName("name")
        private String name;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("content")
        private String content;
        @SerializedName("comment_time")
        private int commentTime;

        public int getCommentId() {
            return commentId;
        }

        public long getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public int getCommentTime() {
            return commentTime;
        }
    }
}
