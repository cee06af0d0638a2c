/*
 * Loads banner images and user avatars with Glide, taking the image source from the caller as it
 * is.
 */
package com.lanrarex.jxsmx.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanrarex.jxsmx.R;
import com.zk.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    //轮播图加载
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    //头像加载
    public static void displayHeadImage(Context context, String url, ImageView imageView) {
        // The user icon shows while the image loads and stays in place if loading fails, so the
        // avatar view never stays empty.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.user_icon)
                .error(R.mipmap.user_icon)
                .into(imageView);
    }
}
