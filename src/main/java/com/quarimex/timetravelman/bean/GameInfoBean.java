/*
 * Gson model for a game's info response. @SerializedName binds each field to its JSON key, so
 * renaming a Java field does not change the wire format. Besides a cover and several URL strings,
 * it carries two lists of nested records: CgBean entries with an id, index, image and name, and
 * NumbersBean entries holding a game id and a number id.
 */
package com.quarimex.timetravelman.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameInfoBean {

    /**
     * Gson writes these private fields by reflection, so parsing does not depend on the setters
     * below.
     */
    @SerializedName("option_url")
    private String optionUrl;
    @SerializedName("dialog_url")
    private String dialogUrl;
    @SerializedName("cover")
    private String cover;
    @SerializedName("name_url")
    private String nameUrl;
    @SerializedName("comp")
    private String comp;
    /**
     * Either list stays null when its key is missing from the JSON, so check it before iterating.
     */
    @SerializedName("cg")
    private List<CgBean> cg;
    @SerializedName("numbers")
    private List<NumbersBean> numbers;

    @Override
    public String toString() {
        // The list fields print through their elements' toString, which gives nested CgBean{...}
        // and NumbersBean{...} text.
        return "GameInfoBean{" +
                "cg=" + cg +
                ", optionUrl='" + optionUrl + '\'' +
                ", dialogUrl='" + dialogUrl + '\'' +
                ", cover='" + cover + '\'' +
                ", nameUrl='" + nameUrl + '\'' +
                ", comp='" + comp + '\'' +
                ", numbers=" + numbers +
                '}';
    }

    public String getOptionUrl() {
        return optionUrl;
    }

    public void setOptionUrl(String optionUrl) {
        this.optionUrl = optionUrl;
    }

    public String getDialogUrl() {
        return dialogUrl;
    }

    public void setDialogUrl(String dialogUrl) {
        this.dialogUrl = dialogUrl;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getNameUrl() {
        return nameUrl;
    }

    public void setNameUrl(String nameUrl) {
        this.nameUrl = nameUrl;
    }

    public String getComp() {
        return comp;
    }

    public void setComp(String comp) {
        this.comp = comp;
    }

    public List<CgBean> getCg() {
        return cg;
    }

    public void setCg(List<CgBean> cg) {
        this.cg = cg;
    }

    public List<NumbersBean> getNumbers() {
        return numbers;
    }

    public void setNumbers(List<NumbersBean> numbers) {
        this.numbers = numbers;
    }

    /**
     * Static, so Gson can create it without an outer GameInfoBean instance.
     */
    public static class CgBean {

        @SerializedName("id")
        private int id;
        @SerializedName("index")
        private int index;
        @SerializedName("image")
        private String image;
        @SerializedName("name")
        private String name;

        public int getIndex() {
            return index;
        }

        @Override
        public String toString() {
            return "CgBean{" +
                    "id=" + id +
                    ", index=" + index +
                    ", image='" + image + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Holds a game id, a number id, a name and an int read from the "default" key.
     */
    public static class NumbersBean {

        /**
         * default is a Java keyword, so the field is named defaultX while the annotation keeps the
         * JSON key "default".
         */
        @SerializedName("default")
        private int defaultX;
        /**
         * Primitive ints become 0 when their keys are absent, so a missing id cannot be told apart
         * from 0.
         */
        @SerializedName("game_id")
        private int gameId;
        @SerializedName("number_id")
        private int numberId;
        @SerializedName("name")
        private String name;

        public int getDefaultX() {
            return defaultX;
        }

        public void setDefaultX(int defaultX) {
            this.defaultX = defaultX;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public int getNumberId() {
            return numberId;
        }

        public void setNumberId(int numberId) {
            this.numberId = numberId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
