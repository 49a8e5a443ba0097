/*
 * Models a JSON response that Gson parses, using SerializedName keys to fill the fields, and lets
 * the parsed result be passed between Android components as a Parcelable. Three nested levels each
 * have their own CREATOR. The response holds a DataBean, which holds a bg string and a list of
 * CharactersBean entries, each made of 18 string and 6 int fields. At every level the Parcel
 * constructor must read values in exactly the order writeToParcel writes them, because a Parcel
 * stores values by position, not by name.
 */
package com.quarimex.timetravelman.bean.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewHomeBeanPageV2 implements Parcelable {


    /**
     * The framework uses this to rebuild instances: createFromParcel delegates to the protected
     * Parcel constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<NewHomeBeanPageV2> CREATOR = new Creator<NewHomeBeanPageV2>() {
        @Override
        public NewHomeBeanPageV2 createFromParcel(Parcel in) {
            return new NewHomeBeanPageV2(in);
        }

        @Override
        public NewHomeBeanPageV2[] newArray(int size) {
            return new NewHomeBeanPageV2[size];
        }
    };

    /**
     * Gson matches these annotation keys rather than the Java field names, so a field can be
     * renamed without changing parsing, but a changed key stops that value from being filled.
     */
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private DataBean data;
    /**
     * Gson assigns only keys present in the JSON, so a missing result key leaves this int at 0.
     */
    @SerializedName("result")
    private int result;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is msg, data, result, and the Parcel constructor below reads in that same
     * order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.msg);
        // writeParcelable records the class name before the object's fields, so a null data is
        // written as a null marker and read back as null.
        parcel.writeParcelable(this.data, i);
        parcel.writeInt(this.result);
    }

    /**
     * Gson uses this no-argument constructor and then fills fields by reflection.
     */
    public NewHomeBeanPageV2() {
    }

    /**
     * Each read must match its write in position. Swapping any two reads would shift the values
     * read after them.
     */
    protected NewHomeBeanPageV2(Parcel in) {
        this.msg = in.readString();
        // DataBean's class loader lets readParcelable resolve the DataBean class name that
        // writeParcelable recorded.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
        this.result = in.readInt();
    }


    /**
     * The payload under the data key: a background string and the list of character entries,
     * parcelled in that order.
     */
    public static class DataBean implements Parcelable{

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };


        @SerializedName("bg")
        private String bg;
        @SerializedName("characters")
        private List<CharactersBean> characters;

        public String getBg() {
            return bg;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        public List<CharactersBean> getCharacters() {
            return characters;
        }

        public void setCharacters(List<CharactersBean> characters) {
            this.characters = characters;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.bg);
            // writeList sends each element through writeValue, which stores a CharactersBean as a
            // Parcelable with its class name, so every element must be Parcelable.
            parcel.writeList(this.characters);
        }

        public DataBean() {
        }

        /**
         * After unparceling, characters is always a new list, and a null list that was written
         * comes back empty. After Gson parsing, a missing characters key instead leaves the field
         * null.
         */
        protected DataBean(Parcel in) {
            this.bg = in.readString();
            this.characters = new ArrayList<CharactersBean>();
            in.readList(this.characters, CharactersBean.class.getClassLoader());
        }

        /**
         * One element of the characters array. It is parcelled field by field, and its int fields
         * come from JSON numbers, so a JSON value with a fraction or outside the int range makes
         * Gson throw a JsonSyntaxException.
         */
        public static class CharactersBean implements Parcelable {

            public static final Creator<CharactersBean> CREATOR = new Creator<CharactersBean>() {
                @Override
                public CharactersBean createFromParcel(Parcel in) {
                    return new CharactersBean(in);
                }

                @Override
                public CharactersBean[] newArray(int size) {
                    return new CharactersBean[size];
                }
            };

            /**
             * game_time, date_time and moment_time are stored as int, so values up to 2147483647
             * fit and larger ones fail to parse.
             */
            @SerializedName("game_time")
            private int gameTime;
            @SerializedName("share_icon")
            private String shareIcon;
            @SerializedName("figure")
            private String figure;
            /**
             * tags is a single String, so a JSON array under this key makes Gson throw instead of
             * producing a list.
             */
            @SerializedName("tags")
            private String tags;
            @SerializedName("default_msg")
            private String defaultMsg;
            @SerializedName("unlock_msg")
            private String unlockMsg;
            @SerializedName("moment_url")
            private String momentUrl;
            @SerializedName("v2_image")
            private String v2Image;
            @SerializedName("invite")
            private String invite;
            @SerializedName("game_url")
            private String gameUrl;
            @SerializedName("intro_url")
            private String introUrl;
            /**
             * id is an int, unlike most of the neighboring fields, which are strings; its position
             * in the Parcel stream falls between introUrl and shareContent.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("share_content")
            private String shareContent;
            @SerializedName("desc")
            private String desc;
            @SerializedName("date_time")
            private int dateTime;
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

            public String getV2Image() {
                return v2Image;
            }

            public void setV2Image(String v2Image) {
                this.v2Image = v2Image;
            }

            public String getInvite() {
                return invite;
            }

            public void setInvite(String invite) {
                this.invite = invite;
            }

            public String getGameUrl() {
                return gameUrl;
            }

            public void setGameUrl(String gameUrl) {
                this.gameUrl = gameUrl;
            }

            public String getIntroUrl() {
                return introUrl;
            }

            public void setIntroUrl(String introUrl) {
                this.introUrl = introUrl;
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

            public int getDateTime() {
                return dateTime;
            }

            public void setDateTime(int dateTime) {
                this.dateTime = dateTime;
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

            /**
             * Returns 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * All 24 values are written in field declaration order, with ints and strings mixed.
             * The Parcel constructor mirrors this sequence one to one. Example: if a new String
             * were written right after gameTime but not read there, shareIcon would receive it and
             * every later field would move by one.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeInt(this.gameTime);
                parcel.writeString(this.shareIcon);
                parcel.writeString(this.figure);
                parcel.writeString(this.tags);
                parcel.writeString(this.defaultMsg);
                parcel.writeString(this.unlockMsg);
                parcel.writeString(this.momentUrl);
                parcel.writeString(this.v2Image);
                parcel.writeString(this.invite);
                parcel.writeString(this.gameUrl);
                parcel.writeString(this.introUrl);
                // id is the first int after ten strings, so moving either this write or its
                // matching readInt changes which values every later field gets.
                parcel.writeInt(this.id);
                parcel.writeString(this.shareContent);
                parcel.writeString(this.desc);
                parcel.writeInt(this.dateTime);
                parcel.writeString(this.name);
                parcel.writeString(this.url);
                parcel.writeInt(this.momentTime);
                parcel.writeInt(this.momentCount);
                parcel.writeString(this.shareUrl);
                parcel.writeString(this.motion);
                parcel.writeString(this.shareTitle);
                parcel.writeString(this.icon);
                // friend is the last value written; anything added after it must also be read last
                // in the Parcel constructor.
                parcel.writeInt(this.friend);
            }

            /**
             * Gson builds entries through this constructor and then sets the annotated fields by
             * reflection.
             */
            public CharactersBean() {
            }

            /**
             * Mirrors writeToParcel read for read. A mismatch does not fail right away: it hands
             * values to the wrong fields, and reading a string where an int was written misaligns
             * everything after it.
             */
            protected CharactersBean(Parcel in) {
                this.gameTime = in.readInt();
                this.shareIcon = in.readString();
                this.figure = in.readString();
                this.tags = in.readString();
                this.defaultMsg = in.readString();
                this.unlockMsg = in.readString();
                this.momentUrl = in.readString();
                this.v2Image = in.readString();
                this.invite = in.readString();
                this.gameUrl = in.readString();
                this.introUrl = in.readString();
                this.id = in.readInt();
                this.shareContent = in.readString();
                this.desc = in.readString();
                this.dateTime = in.readInt();
                this.name = in.readString();
                this.url = in.readString();
                this.momentTime = in.readInt();
                this.momentCount = in.readInt();
                this.shareUrl = in.readString();
                this.motion = in.readString();
                this.shareTitle = in.readString();
                this.icon = in.readString();
                // friend is read last, matching its position as the final writeInt in
                // writeToParcel.
                this.friend = in.readInt();
            }
        }
    }
}
