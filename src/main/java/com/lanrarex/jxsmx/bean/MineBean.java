/*
 * Holds a parsed response with one data object of nickname, phone and avatar strings; code and msg
 * are kept without getters.
 */
package com.lanrarex.jxsmx.bean;

public class MineBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String phone;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
