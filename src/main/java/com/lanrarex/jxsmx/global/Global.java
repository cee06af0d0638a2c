/*
 * Holds the server base address, a second fixed URL and a set of string key names. SpName is the
 * only field that is not final, so code can reassign it at runtime.
 */
package com.lanrarex.jxsmx.global;

public class Global {
    public static final String BaseUrl = "http://api.example/";
    public static final String mProxyUrl = "http://api.example/index/index/aaa.html";
    public static String SpName = "jxsmx";
    public static final String USER_NICKNAME = "user_nickname";
    public static final String USER_TOKEN = "user_token";
    public static final String USER_PHONE = "user_phone";
    public static final String USER_PHOTO = "user_photo";
    public static final String IS_IDENTITY = "is_identity";
    public static final String IS_JOIN = "is_join";
    public static final String IS_OVERDUE = "is_overdue";
}
