// Stand-in for PictureSelector's com.luck.picture.lib.entity.LocalMedia: nothing is cropped or
// compressed, so every path names the same local copy of the picked image.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }

    public String getCutPath() {
        return path;
    }

    public String getAndroidQToPath() {
        return path;
    }
}
