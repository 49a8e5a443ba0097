/*
 * Gson model of a login response. It holds a result string, a description, an integer code and a
 * nested DataBean with the user's profile fields, each bound to its JSON key by @SerializedName.
 * The getters and setters only read and write the fields.
 */
package com.quarimex.timetravelman.bean;

import com.google.gson.annotations.SerializedName;

public class XiaoMiLogin {

    @SerializedName("result")
    private String result;
    @SerializedName("description")
    private String description;
    /**
     * data stays null when the response lacks a "data" object, so getData can return null.
     */
    @SerializedName("data")
    private DataBean data;
    /**
     * code is a primitive int, so a response without "code" leaves it 0 rather than null.
     */
    @SerializedName("code")
    private int code;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Static, so Gson can instantiate it without an outer instance.
     */
    public static class DataBean {

        @SerializedName("miliaoIcon")
        private String miliaoIcon;
        /**
         * Keys with an underscore suffix, such as "miliaoIcon_120", become camelCase fields like
         * miliaoIcon120, so the Java names differ from the JSON keys.
         */
        @SerializedName("miliaoIcon_120")
        private String miliaoIcon120;
        @SerializedName("miliaoNick")
        private String miliaoNick;
        @SerializedName("miliaoIcon_320")
        private String miliaoIcon320;
        @SerializedName("miliaoIcon_75")
        private String miliaoIcon75;
        /**
         * userId is the only numeric profile field; like code, it defaults to 0 when absent.
         */
        @SerializedName("userId")
        private int userId;
        /**
         * The "_orig" key maps to miliaoIconOrig; its suffix is a word rather than a number.
         */
        @SerializedName("miliaoIcon_orig")
        private String miliaoIconOrig;
        @SerializedName("miliaoIcon_90")
        private String miliaoIcon90;

        public String getMiliaoIcon90() {
            return miliaoIcon90;
        }

        public void setMiliaoIcon90(String miliaoIcon90) {
            this.miliaoIcon90 = miliaoIcon90;
        }

        public String getMiliaoNick() {
            return miliaoNick;
        }

        public void setMiliaoNick(String miliaoNick) {
            this.miliaoNick = miliaoNick;
        }

        public String getMiliaoIcon75() {
            return miliaoIcon75;
        }

        public void setMiliaoIcon75(String miliaoIcon75) {
            this.miliaoIcon75 = miliaoIcon75;
        }

        public String getMiliaoIcon320() {
            return miliaoIcon320;
        }

        public void setMiliaoIcon320(String miliaoIcon320) {
            this.miliaoIcon320 = miliaoIcon320;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getMiliaoIcon120() {
            return miliaoIcon120;
        }

        public void setMiliaoIcon120(String miliaoIcon120) {
            this.miliaoIcon120 = miliaoIcon120;
        }

        public String getMiliaoIconOrig() {
            return miliaoIconOrig;
        }

        public void setMiliaoIconOrig(String miliaoIconOrig) {
            this.miliaoIconOrig = miliaoIconOrig;
        }

        public String getMiliaoIcon() {
            return miliaoIcon;
        }

        public void setMiliaoIcon(String miliaoIcon) {
            this.miliaoIcon = miliaoIcon;
        }
    }
}
