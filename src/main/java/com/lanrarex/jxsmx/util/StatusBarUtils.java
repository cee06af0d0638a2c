/*
 * Sets the status bar's background colour and switches its text and icons between dark and light
 * for an activity's window.
 */
package com.lanrarex.jxsmx.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    //设置状态栏颜色
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // A translucent status bar ignores setStatusBarColor, and the bar only paints a colour
        // while the window draws the system bar backgrounds, so both flags have to change before
        // the colour is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    //dark为true时状态栏文字和图标为深色
    public static void setTextDark(Activity activity, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        // The current flags are read first so that other visibility bits survive; only the
        // light-status-bar bit is set or cleared.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
