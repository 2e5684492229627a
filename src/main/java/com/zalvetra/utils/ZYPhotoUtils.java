/*
 * Opens the picture selector's gallery for images only, limited to one pick with compression on.
 * Both public entry points run the same chooseOne, so an avatar and a score screenshot differ only
 * in how the caller handles the result.
 */
package com.zalvetra.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 选一张图片并压缩，结果在调用页的 onActivityResult 里按 PictureConfig.CHOOSE_REQUEST(188) 取
 */
public class ZYPhotoUtils {

    /**
     * 头像
     */
    public static void Photo(Activity activity) {
        chooseOne(activity);
    }

    /**
     * 考试成绩截图
     */
    public static void PhotoExam(Activity activity) {
        chooseOne(activity);
    }

    private static void chooseOne(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .compress(true)
                .cropCompressQuality(80)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
