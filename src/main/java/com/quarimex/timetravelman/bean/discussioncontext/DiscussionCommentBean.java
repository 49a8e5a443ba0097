/*
 * Gson model of a post's comment list: a result code and, in server order, each comment's author
 * name and avatar url, text and creation time.
 */
package com.quarimex.timetravelman.bean.discussioncontext;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscussionCommentBean {

    @SerializedName("result")
    private int result;
    /**
     * data is null rather than empty when the reply lacks it, so an empty page and a missing list
     * read differently.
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

        @SerializedName("user_name")
        private String userName;
        @SerializedName("user_avatar")
        private String userAvatar;
        @SerializedName("content")
        private String content;
        @SerializedName("create_time")
        private int createTime;

        public String getUserName() {
            return userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getContent() {
            return content;
        }

        public int getCreateTime() {
            return createTime;
        }
    }
}
