/*
 * Holds a parsed response whose data is a list of entries, each with a nickname, an avatar string
 * and an integer count; code and msg are stored but have no getters.
 */
package com.lanrarex.jxsmx.bean;

import java.util.List;

public class AchievementBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String avatar;
        private int num;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getNum() {
            return num;
        }
    }
}
