/*
 * Gson target for a result code and a list of DataBean entries, each with signType, name, color
 * and fontColor. Unlike the other beans here, DataBean has setters, so code can build or change
 * entries after parsing without going through Gson.
 */
package com.quarimex.timetravelman.bean.minebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Colours offered for the signature; signType identifies one.
 */
public class AutographColorBean {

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

        @SerializedName("sign_type")
        private int signType;
        @SerializedName("name")
        private String name;
        /**
         * color and fontColor are kept as raw strings, and no conversion to a colour value happens
         * here.
         */
        @SerializedName("color")
        private String color;
        @SerializedName("font_color")
        private String fontColor;

        public int getSignType() {
            return signType;
        }

        /**
         * Nothing here stops two entries from being given the same signType.
         */
        public void setSignType(int signType) {
            this.signType = signType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getFontColor() {
            return fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }
    }
}
