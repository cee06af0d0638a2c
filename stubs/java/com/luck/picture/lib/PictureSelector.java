// Stand-in for PictureSelector's com.luck.picture.lib.PictureSelector: the gallery, camera and
// cropper are a device, so the pick is Android's own ACTION_GET_CONTENT for "image/*".
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    // Remembered by create(...) so that the static obtainMultipleResult can copy the picked image.
    private static Context sContext;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(mActivity);
    }

    /**
     * Copies the picked image (data.getData()) into the cache dir; every path of the one
     * LocalMedia names that copy.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Uri uri = data.getData();
        String name = uri.getLastPathSegment();
        if (!name.contains(".")) {
            name += ".jpg";
        }
        File file = new File(sContext.getCacheDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = sContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        List<LocalMedia> result = new ArrayList<>();
        result.add(new LocalMedia(file.getAbsolutePath()));
        return result;
    }
}
