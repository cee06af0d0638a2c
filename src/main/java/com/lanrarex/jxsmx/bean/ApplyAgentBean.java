/*
 * Holds a parsed response with one data object of three strings; getters keep the underscored
 * field names, and fields that are never set read as null.
 */
package com.lanrarex.jxsmx.bean;

public class ApplyAgentBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String xiaoshou_title;
        private String xiaoshou;
        private String des_content;

        public String getXiaoshou_title() {
            return xiaoshou_title;
        }

        public String getXiaoshou() {
            return xiaoshou;
        }

        public String getDes_content() {
            return des_content;
        }
    }
}
