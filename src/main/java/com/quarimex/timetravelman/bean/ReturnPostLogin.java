package com.quarimex.timetravelman.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a third-party login: 0 OK, 1005 a nickname must be chosen first.
 */
public class ReturnPostLogin {

    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private DataBean data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("user_id")
        private int userId;
        @SerializedName("token")
        private String token;
        @SerializedName("phone")
        private String phone;
        @SerializedName("name")
        private String name;
        @SerializedName("avatar")
        private String avatar;

        public int getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
