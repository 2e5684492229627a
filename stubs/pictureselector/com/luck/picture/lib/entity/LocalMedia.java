package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Stand-in for the picture selector's LocalMedia (the library is not served by the registry),
 * written from the app's calls: one chosen file, the address it was chosen by, its MIME type and,
 * when compressing was asked for, the app-local file made from it.
 */
public class LocalMedia implements Serializable {
    private final String path;
    private final String pictureType;
    private final String compressPath;

    /** compressPath: the local file made from the chosen one, or null when none was made. */
    public LocalMedia(String path, String pictureType, String compressPath) {
        this.path = path;
        this.pictureType = pictureType;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
