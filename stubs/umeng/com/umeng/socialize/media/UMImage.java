package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the Umeng share SDK's UMImage (a plain stand-in: the share service is not
 * rebuilt): the image the app would share.
 */
public class UMImage {
    public UMImage(Context context, Bitmap bitmap) {
    }
}
