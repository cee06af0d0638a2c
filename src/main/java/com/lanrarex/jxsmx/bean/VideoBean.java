/*
 * Holds a parsed response whose data is a list of videos with title, thumb and content strings;
 * VideoListAdapter adds thumb to a fixed server root.
 */
package com.lanrarex.jxsmx.bean;

import java.util.List;

public class VideoBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String thumb;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getContent() {
            return content;
        }
    }
}
