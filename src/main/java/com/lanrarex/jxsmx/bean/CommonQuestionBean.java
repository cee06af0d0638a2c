/*
 * Holds a parsed response whose data is a list of title and content string pairs; only data has a
 * getter.
 */
package com.lanrarex.jxsmx.bean;

import java.util.List;

public class CommonQuestionBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
