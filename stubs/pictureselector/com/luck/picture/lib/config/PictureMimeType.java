package com.luck.picture.lib.config;

/**
 * Stand-in for the picture selector's PictureMimeType (the library is not served by the
 * registry), written from the app's calls.
 */
public final class PictureMimeType {

    /** The gallery of images, the only kind the app opens. */
    public static int ofImage() {
        return 1;
    }

    /** The kind of a chosen file from its MIME type: ofImage() for an image, 0 for anything else. */
    public static int pictureToVideo(String pictureType) {
        return pictureType != null && pictureType.startsWith("image") ? ofImage() : 0;
    }
}
