package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the banner library's ImageLoader (the library is not served by the registry),
 * written from the app's calls: the app's subclass shows one entry of the image list in a page's
 * ImageView.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
