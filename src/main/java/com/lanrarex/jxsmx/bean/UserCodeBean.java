/*
 * Holds a parsed response with one data object of name, phone and code strings; the inner String
 * code is a separate field from the outer int code.
 */
package com.lanrarex.jxsmx.bean;

public class UserCodeBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String phone;
        private String code;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getCode() {
            return code;
        }
    }
}
