/*
 * Converts dp values to pixels and checks a string against a phone-number pattern.
 */
package com.lanrarex.jxsmx.util;

import android.content.Context;

public class Utils {

    //dp转px
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5.0, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }

    //大陆手机号：1开头，第二位3-9，共11位
    public static boolean isPhoneNumber(String phone) {
        return phone.matches("^1[3-9]\\d{9}$");
    }
}
