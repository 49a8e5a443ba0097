/*
 * Holds the home page response and its list of entries. Gson fills it from the JSON keys named in
 * the SerializedName annotations, and Android passes it between components as a Parcelable. The
 * outer bean carries msg, result and data, and each DataBean carries one entry's text, links and
 * counters. Both classes write their fields to a Parcel in a fixed order. They rebuild them by
 * reading in that same order through their protected Parcel constructors, which the CREATOR
 * objects call.
 */
package com.quarimex.timetravelman.bean.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewHomePageBean implements Parcelable {

    @SerializedName("msg")
    private String msg;
    @SerializedName("result")
    private int result;
    @SerializedName("data")
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // Zero because neither bean holds file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor below; changing
        // one without the other makes each read pick up the wrong value.
        dest.writeString(this.msg);
        dest.writeInt(this.result);
        // writeList stores each DataBean together with its class name, so the reading side must be
        // able to load DataBean by that name.
        dest.writeList(this.data);
    }

    /**
     * No-argument constructor that Gson can use before setting fields from JSON; int keys missing
     * from the JSON stay 0 and missing strings stay null.
     */
    public NewHomePageBean() {
    }

    protected NewHomePageBean(Parcel in) {
        this.msg = in.readString();
        this.result = in.readInt();
        // A fresh list is created because readList appends into an existing list rather than
        // returning one.
        this.data = new ArrayList<DataBean>();
        // DataBean's class loader lets the Parcel find DataBean.CREATOR when it rebuilds each
        // element of the list.
        in.readList(this.data, DataBean.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel; newArray supplies typed
     * arrays for Parcel's array reads.
     */
    public static final Parcelable.Creator<NewHomePageBean> CREATOR = new Parcelable.Creator<NewHomePageBean>() {
        @Override
        public NewHomePageBean createFromParcel(Parcel source) {
            return new NewHomePageBean(source);
        }

        @Override
        public NewHomePageBean[] newArray(int size) {
            return new NewHomePageBean[size];
        }
    };

    /**
     * One home page entry. Each field maps a snake_case JSON key to a camelCase field, and the int
     * fields such as gameTime, momentCount and friend read 0 when the key is missing.
     */
    public static class DataBean implements Parcelable {

        @SerializedName("unlock_type")
        private int unlockType;
        @SerializedName("game_time")
        private int gameTime;
        @SerializedName("share_icon")
        private String shareIcon;
        @SerializedName("figure")
        private String figure;
        @SerializedName("tags")
        private String tags;
        @SerializedName("default_msg")
        private String defaultMsg;
        @SerializedName("unlock_msg")
        private String unlockMsg;
        @SerializedName("moment_url")
        private String momentUrl;
        @SerializedName("invite")
        private String invite;
        @SerializedName("id")
        private int id;
        @SerializedName("share_content")
        private String shareContent;
        @SerializedName("desc")
        private String desc;
        @SerializedName("name")
        private String name;
        @SerializedName("url")
        private String url;
        @SerializedName("moment_time")
        private int momentTime;
        @SerializedName("moment_count")
        private int momentCount;
        @SerializedName("share_url")
        private String shareUrl;
        @SerializedName("motion")
        private String motion;
        @SerializedName("share_title")
        private String shareTitle;
        @SerializedName("icon")
        private String icon;
        @SerializedName("friend")
        private int friend;

        public int getUnlockType() {
            return unlockType;
        }

        public void setUnlockType(int unlockType) {
            this.unlockType = unlockType;
        }

        public int getGameTime() {
            return gameTime;
        }

        public void setGameTime(int gameTime) {
            this.gameTime = gameTime;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public void setShareIcon(String shareIcon) {
            this.shareIcon = shareIcon;
        }

        public String getFigure() {
            return figure;
        }

        public void setFigure(String figure) {
            this.figure = figure;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getDefaultMsg() {
            return defaultMsg;
        }

        public void setDefaultMsg(String defaultMsg) {
            this.defaultMsg = defaultMsg;
        }

        public String getUnlockMsg() {
            return unlockMsg;
        }

        public void setUnlockMsg(String unlockMsg) {
            this.unlockMsg = unlockMsg;
        }

        public String getMomentUrl() {
            return momentUrl;
        }

        public void setMomentUrl(String momentUrl) {
            this.momentUrl = momentUrl;
        }

        public String getInvite() {
            return invite;
        }

        public void setInvite(String invite) {
            this.invite = invite;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getMomentTime() {
            return momentTime;
        }

        public void setMomentTime(int momentTime) {
            this.momentTime = momentTime;
        }

        public int getMomentCount() {
            return momentCount;
        }

        public void setMomentCount(int momentCount) {
            this.momentCount = momentCount;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getMotion() {
            return motion;
        }

        public void setMotion(String motion) {
            this.motion = motion;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getFriend() {
            return friend;
        }

        public void setFriend(int friend) {
            this.friend = friend;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Ints and strings are interleaved, so the constructor must read them in exactly this
            // sequence. For example, moving the id write after shareContent without the same move
            // below would make readInt consume the string written for shareContent.
            dest.writeInt(this.unlockType);
            dest.writeInt(this.gameTime);
            dest.writeString(this.shareIcon);
            dest.writeString(this.figure);
            dest.writeString(this.tags);
            dest.writeString(this.defaultMsg);
            dest.writeString(this.unlockMsg);
            dest.writeString(this.momentUrl);
            dest.writeString(this.invite);
            dest.writeInt(this.id);
            dest.writeString(this.shareContent);
            dest.writeString(this.desc);
            dest.writeString(this.name);
            dest.writeString(this.url);
            dest.writeInt(this.momentTime);
            dest.writeInt(this.momentCount);
            dest.writeString(this.shareUrl);
            dest.writeString(this.motion);
            dest.writeString(this.shareTitle);
            dest.writeString(this.icon);
            dest.writeInt(this.friend);
        }

        public DataBean() {
        }

        /**
         * Mirrors writeToParcel field for field: 21 values in all, six ints and fifteen strings.
         */
        protected DataBean(Parcel in) {
            this.unlockType = in.readInt();
            this.gameTime = in.readInt();
            this.shareIcon = in.readString();
            this.figure = in.readString();
            this.tags = in.readString();
            this.defaultMsg = in.readString();
            this.unlockMsg = in.readString();
            this.momentUrl = in.readString();
            this.invite = in.readString();
            this.id = in.readInt();
            this.shareContent = in.readString();
            this.desc = in.readString();
            this.name = in.readString();
            this.url = in.readString();
            this.momentTime = in.readInt();
            this.momentCount = in.readInt();
            this.shareUrl = in.readString();
            this.motion = in.readString();
            this.shareTitle = in.readString();
            this.icon = in.readString();
            this.friend = in.readInt();
        }

        /**
         * Used by Parcel.readList in the outer bean for each list element, as well as by any
         * direct read of a single DataBean.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
