/*
 * Writes strings to Android's error log, either whole or split into pieces short enough for
 * logcat.
 */
package com.lanrarex.jxsmx.util;

import android.util.Log;

public class LogUtils {
    private static int LOG_MAX_LENGTH = 2000;
    private static final boolean IFSHOWLOG = true;

    /**
     * Logs only while IFSHOWLOG is true.
     */
    public static void E(String tag, String s) {
        if (IFSHOWLOG) {
            Log.e(tag, s);
        }
    }

    // 截取长度大于2000的字符串,多次打印输出
    public static void e(String TAG, String info) {
        int index = 0;
        int start = 0;
        int maxLength = LOG_MAX_LENGTH;
        String sub;
        while (index < 100) {
            if (info.length() <= maxLength) {
                sub = info.substring(start, info.length());
                Log.e(TAG + index, sub);
                break;
            } else {
                sub = info.substring(start, maxLength);
                Log.e(TAG + index, sub);
                index++;
                start = maxLength;
                maxLength = maxLength + LOG_MAX_LENGTH;
            }
        }
    }
}
