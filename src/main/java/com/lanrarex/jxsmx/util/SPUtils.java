/*
 * Wraps one private SharedPreferences file, named by Global.SpName, for reading and writing
 * strings; every call looks the file up again from the context it is given.
 */
package com.lanrarex.jxsmx.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrarex.jxsmx.global.Global;

public class SPUtils {

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(Global.SpName, Context.MODE_PRIVATE);
    }

    //保存字符串
    public static void put(Context context, String key, String value) {
        // apply writes to disk in the background, but it updates the in-memory copy at once, so a
        // get right after a put already sees the new value.
        getSp(context).edit().putString(key, value).apply();
    }

    //读取字符串
    public static String get(Context context, String key, String defaultValue) {
        return getSp(context).getString(key, defaultValue);
    }

    /**
     * Removes every key in the file, including keys that other code wrote.
     */
    public static void clear(Context context) {
        getSp(context).edit().clear().apply();
    }
}
