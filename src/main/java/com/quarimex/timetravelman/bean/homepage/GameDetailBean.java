/*
 * Gson target for one game's detail: a result code and a DataBean with text fields, counters,
 * tags, share fields and two nested lists, chapters and characters. Each @SerializedName string
 * must match its JSON key; an absent key leaves the field at null or 0. ChaptersBean alone
 * implements Parcelable. Its writeToParcel and its Parcel constructor move its eight fields in one
 * fixed order, and CREATOR lets Android rebuild single instances and arrays on the receiving side.
 * CharactersBean carries only an image string.
 */
package com.quarimex.timetravelman.bean.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A game with its chapters and characters. Chapters are Parcelable: a list of them goes to the
 * game player as an Intent extra.
 */
public class GameDetailBean {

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

        @SerializedName("title")
        private String title;
        @SerializedName("author")
        private String author;
        @SerializedName("cover")
        private String cover;
        @SerializedName("local_cover")
        private String localCover;
        @SerializedName("pass_desc")
        private String passDesc;
        @SerializedName("latest")
        private String latest;
        @SerializedName("info_url")
        private String infoUrl;
        /**
         * Gson rejects a number that does not fit in an int, and that fails the whole parse rather
         * than wrapping.
         */
        @SerializedName("update_time")
        private int updateTime;
        @SerializedName("like_count")
        private int likeCount;
        @SerializedName("comment_count")
        private int commentCount;
        /**
         * This is null when the key is absent; an empty JSON array gives an empty list instead.
         */
        @SerializedName("tags")
        private List<String> tags;
        @SerializedName("share_title")
        private String shareTitle;
        @SerializedName("share_content")
        private String shareContent;
        @SerializedName("share_icon")
        private String shareIcon;
        @SerializedName("share_url")
        private String shareUrl;
        /**
         * Gson reads the element type from the generic field type, so each JSON entry becomes a
         * ChaptersBean.
         */
        @SerializedName("chapters")
        private List<ChaptersBean> chapters;
        @SerializedName("characters")
        private List<CharactersBean> characters;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getCover() {
            return cover;
        }

        public String getLocalCover() {
            return localCover;
        }

        public String getPassDesc() {
            return passDesc;
        }

        public String getLatest() {
            return latest;
        }

        public String getInfoUrl() {
            return infoUrl;
        }

        public int getUpdateTime() {
            return updateTime;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        public List<CharactersBean> getCharacters() {
            return characters;
        }

        /**
         * Values arrive either from Gson or from a Parcel through the protected constructor. There
         * are no setters, so code here never changes an instance after it is built.
         */
        public static class ChaptersBean implements Parcelable {

            @SerializedName("chap_id")
            private int chapId;
            @SerializedName("index")
            private int index;
            @SerializedName("name")
            private String name;
            @SerializedName("desc")
            private String desc;
            @SerializedName("url")
            private String url;
            @SerializedName("web_url")
            private String webUrl;
            @SerializedName("create_time")
            private int createTime;
            @SerializedName("images")
            private List<String> images;

            public int getChapId() {
                return chapId;
            }

            public int getIndex() {
                return index;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getUrl() {
                return url;
            }

            public String getWebUrl() {
                return webUrl;
            }

            public int getCreateTime() {
                return createTime;
            }

            public List<String> getImages() {
                return images;
            }

            @Override
            public int describeContents() {
                // 0 means the parcel holds no file descriptors; the fields are only ints, strings
                // and a string list.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.chapId);
                dest.writeInt(this.index);
                dest.writeString(this.name);
                dest.writeString(this.desc);
                dest.writeString(this.url);
                dest.writeString(this.webUrl);
                dest.writeInt(this.createTime);
                // writeStringList keeps null apart from an empty list, so createStringArrayList
                // gives back null when images was null.
                dest.writeStringList(this.images);
            }

            /**
             * This constructor is reached only through CREATOR. Declaring it removes the implicit
             * no-argument constructor, so ChaptersBean has no other constructor.
             */
            protected ChaptersBean(Parcel in) {
                this.chapId = in.readInt();
                this.index = in.readInt();
                this.name = in.readString();
                this.desc = in.readString();
                this.url = in.readString();
                this.webUrl = in.readString();
                this.createTime = in.readInt();
                this.images = in.createStringArrayList();
            }

            /**
             * Android finds this through a public static final field with the exact name CREATOR;
             * renaming it makes unparcelling fail at runtime.
             */
            public static final Parcelable.Creator<ChaptersBean> CREATOR = new Parcelable.Creator<ChaptersBean>() {
                @Override
                public ChaptersBean createFromParcel(Parcel source) {
                    return new ChaptersBean(source);
                }

                @Override
                public ChaptersBean[] newArray(int size) {
                    // Returns an array of nulls of the requested size, which the caller fills
                    // while reading a typed array.
                    return new ChaptersBean[size];
                }
            };
        }

        public static class CharactersBean {

            @SerializedName("image")
            private String image;

            public String getImage() {
                return image;
            }
        }
    }
}
