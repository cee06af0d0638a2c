// Stand-in for the banner library's ImageLoader (package com.zk.banner as the app names it):
// the app subclasses it to load each banner image into the view Banner creates.
package com.zk.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
