/*
 * Keeps one shared Toast with a custom layout, created on first use. show replaces its text and
 * displays it, so a new message reuses the same toast.
 */
package com.lanrarex.jxsmx.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrarex.jxsmx.R;

public class ToastUtils {

    private static Toast sToast;

    private static Toast getToast(Context context){
        if (sToast == null) {
            // The application context is used so that the static toast does not keep an Activity
            // alive.
            Context applicationContext = context.getApplicationContext();
            sToast = new Toast(applicationContext);
            sToast.setDuration(Toast.LENGTH_SHORT);
            View view = LayoutInflater.from(applicationContext).inflate(R.layout.layout_toast, null);
            sToast.setView(view);
        }
        return sToast;
    }

    public static void show(Context context, String message){
        Toast toast = getToast(context);
        // The toast's layout must contain tv_content.
        TextView mTvContent = toast.getView().findViewById(R.id.tv_content);
        mTvContent.setText(message);
        toast.show();
    }
}
