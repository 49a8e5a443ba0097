/*
 * Gson model of one page of the discussion list: result plus posts in server order. Each post has
 * ids, author, title, short desc, image urls, counters and creation time.
 */
package com.quarimex.timetravelman.bean.discussioncontext;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameDiscussionListBean {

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

        /**
         * id identifies the post, while userId identifies its author.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("user_avatar")
        private String userAvatar;
        @SerializedName("title")
        private String title;
        /**
         * desc is a short text kept apart from the full content, which this item does not carry.
         */
        @SerializedName("desc")
        private String desc;
        /**
         * images is null when the key is absent and can be an empty array, so check both before
         * showing thumbnails.
         */
        @SerializedName("images")
        private List<String> images;
        /**
         * The counters are fixed when the page is parsed and change only by fetching again.
         */
        @SerializedName("view_count")
        private int viewCount;
        @SerializedName("comment_count")
        private int commentCount;
        @SerializedName("like_count")
        private int likeCount;
        @SerializedName("create_time")
        private int createTime;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public List<String> getImages() {
            return images;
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
