/*
 * Gson model of the game list banner reply: result plus a list of banners, each with type, game
 * id, timestamp, url and image. Fields absent from the JSON stay 0 or null.
 */
package com.quarimex.timetravelman.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameListBannerBean {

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

        @SerializedName("type")
        private int type;
        @SerializedName("game_id")
        private int gameId;
        /**
         * timestamp is a 32-bit int, so it holds second-sized counts; a millisecond count would
         * not fit.
         */
        @SerializedName("timestamp")
        private int timestamp;
        @SerializedName("url")
        private String url;
        @SerializedName("image")
        private String image;

        public int getType() {
            return type;
        }

        public int getGameId() {
            return gameId;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }
    }
}
