/*
 * Gson target for a list of games: a result code and one DataBean per game with its id, title,
 * author, latest text, tag, banner, and like and comment counts. Here tag is a single string,
 * whereas GameDetailBean maps tags as a list, so the two JSON shapes need separate classes.
 */
package com.quarimex.timetravelman.bean.homepage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameListBean {

    @SerializedName("result")
    private int result;
    /**
     * Gson leaves this null, rather than creating an empty list, when data is missing from the
     * JSON.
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

        @SerializedName("game_id")
        private int gameId;
        @SerializedName("title")
        private String title;
        @SerializedName("author")
        private String author;
        @SerializedName("latest")
        private String latest;
        @SerializedName("tag")
        private String tag;
        @SerializedName("banner")
        private String banner;
        @SerializedName("like_count")
        private int likeCount;
        @SerializedName("comment_count")
        private int commentCount;

        public int getGameId() {
            return gameId;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getLatest() {
            return latest;
        }

        public String getTag() {
            return tag;
        }

        public String getBanner() {
            return banner;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getCommentCount() {
            return commentCount;
        }
    }
}
