/*
 * Gson model of a phone login or registration reply, also the base of the third-party login reply.
 * If the reply has no data key, getData returns null, so check result before reading the user.
 */
package com.quarimex.timetravelman.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a login or registration by phone: 0 OK, 1000 number not registered yet, 1005 name taken.
 */
public class PhoneLoginBean {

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

        /**
         * userId is read as an int; an id beyond the int range makes Gson fail the whole parse.
         */
        @SerializedName("user_id")
        private int userId;
        @SerializedName("token")
        private String token;
        @SerializedName("phone")
        private String phone;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("name")
        private String name;

        public int getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }
    }
}
