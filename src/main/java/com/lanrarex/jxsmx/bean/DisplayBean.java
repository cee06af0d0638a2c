/*
 * Holds a parsed response with one data object of four integer values named after photo kinds;
 * because they are primitives, any value that is never set reads as 0 rather than null.
 */
package com.lanrarex.jxsmx.bean;

public class DisplayBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id_card_z;
        private int latest_photo;
        private int id_type_photo;
        private int recomment_photo;

        public int getId_card_z() {
            return id_card_z;
        }

        public int getLatest_photo() {
            return latest_photo;
        }

        public int getId_type_photo() {
            return id_type_photo;
        }

        public int getRecomment_photo() {
            return recomment_photo;
        }
    }
}
