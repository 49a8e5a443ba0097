/*
 * Gson model of one post's detail reply. It holds author, title, content, three counters and
 * creation time under data, but unlike a list item it has no id and no images.
 */
package com.quarimex.timetravelman.bean.discussioncontext;

import com.google.gson.annotations.SerializedName;

public class DiscussionDetailBean {

    @SerializedName("result")
    private int result;
    @SerializedName("data")
    private DataBean data;

    public int getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("user_name")
        private String userName;
        @SerializedName("user_avatar")
        private String userAvatar;
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        /**
         * The three counts are the server's values at fetch time. A later like changes the
         * server's like_count but not this object.
         */
        @SerializedName("view_count")
        private int viewCount;
        @SerializedName("comment_count")
        private int commentCount;
        @SerializedName("like_count")
        private int likeCount;
        /**
         * A reply without create_time leaves createTime at 0.
         */
        @SerializedName("create_time")
        private int createTime;

        public String getUserName() {
            return userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getViewCount() {
            return viewCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getCreateTime() {
            return createTime;
        }
    }
}
