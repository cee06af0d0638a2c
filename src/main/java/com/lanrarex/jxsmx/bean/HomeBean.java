/*
 * Models a response for the home screen: one data object with two lists of nested entries and
 * eight strings for images, text and addresses. BannerBean entries carry title, url and thumb, and
 * ZimuBean entries carry title and url only. No class has a setter or constructor, so every value
 * comes only from whatever fills the private fields, and an unset list or string stays null.
 */
package com.lanrarex.jxsmx.bean;

import java.util.List;

public class HomeBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Groups the two lists with the string fields; getBanner and getZimu return null rather than
     * an empty list when their key was absent.
     */
    public static class DataBean {
        private List<BannerBean> banner;
        private List<ZimuBean> zimu;
        private String zhaomu_thumb;
        private String sms_thumb;
        private String jx_thumb;
        private String jianjie_thumb;
        private String yituo;
        private String jianjie_content;
        private String smx_url;
        private String jx_url;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<ZimuBean> getZimu() {
            return zimu;
        }

        public String getZhaomu_thumb() {
            return zhaomu_thumb;
        }

        public String getSms_thumb() {
            return sms_thumb;
        }

        public String getJx_thumb() {
            return jx_thumb;
        }

        public String getJianjie_thumb() {
            return jianjie_thumb;
        }

        public String getYituo() {
            return yituo;
        }

        public String getJianjie_content() {
            return jianjie_content;
        }

        public String getSmx_url() {
            return smx_url;
        }

        public String getJx_url() {
            return jx_url;
        }

        /**
         * One entry of the banner list: three strings and no other logic.
         */
        public static class BannerBean {
            private String title;
            private String url;
            private String thumb;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getThumb() {
                return thumb;
            }
        }

        /**
         * One entry of the zimu list, shaped like BannerBean but without a thumb.
         */
        public static class ZimuBean {
            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
