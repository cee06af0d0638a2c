/*
 * Turns JSON text into typed objects with a fresh Gson for each call.
 */
package com.lanrarex.jxsmx.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtils {

    //Gson解析，解析json单个对象
    public static <T> T parseJsonWithGson(String json, Class<T> classOfT) {
        Gson gson = new Gson();
        return gson.fromJson(json, classOfT);
    }

    //Gson解析，解析json数组
    public static <T> List<T> parseJsonArrayWithGson(String json, Class<T> classOfT) {
        Gson gson = new Gson();
        // The List<classOfT> type is built at runtime, so Gson creates classOfT elements instead
        // of generic maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, classOfT).getType());


    }
}
