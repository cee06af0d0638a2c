/*
 * Holds a parsed response whose data is a list of items with an integer id, a title and a content
 * string.
 */
package com.lanrarex.jxsmx.bean;

import java.util.List;

public class TrainPPTBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String content;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
