/*
 * Same shape as OtherTrainBean: a response list of items with an integer id and a title string.
 */
package com.lanrarex.jxsmx.bean;

import java.util.List;

public class OtherTrainRecordBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
