/*
 * Provides one image engine object for the image picker, created lazily and handed out by
 * createGlideEngine.
 */
package com.lanrarex.jxsmx.widget;

import com.luck.picture.lib.engine.ImageEngine;

//图片选择器使用的图片加载引擎
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    /**
     * Because the constructor is private, createGlideEngine is the only source of instances.
     */
    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}
