package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the picture selector library (not served by the registry), written from the app's
 * calls: it uses the system's image picker instead of a gallery of its own.
 * <p>
 * forResult starts PictureSelectorActivity for the caller's request code; that opens the system
 * picker, and the caller's onActivityResult gets the chosen images (at most maxSelectNum, several
 * only in MULTIPLE mode), which obtainMultipleResult reads as LocalMedia. With compress(true) each
 * image is also written to a file in the app's cache: re-encoded as JPEG at cropCompressQuality
 * when it is at least minimumCompressSize KB, copied as it is when smaller; getCompressPath names
 * that file. theme and imageSpanCount style a gallery of the library's own, which the system
 * picker replaces, so they change nothing here.
 */
public class PictureSelector {
    static final String EXTRA_MAX = "max";
    static final String EXTRA_MIN = "min";
    static final String EXTRA_MULTIPLE = "multiple";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_QUALITY = "quality";
    static final String EXTRA_MIN_COMPRESS_KB = "minCompressKb";
    static final String EXTRA_RESULT = "result";

    private final Activity activity;
    private final Intent intent;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, PictureSelectorActivity.class);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Only images can be chosen: the one kind the app asks for. */
    public PictureSelector openGallery(int mimeType) {
        return this;
    }

    public PictureSelector theme(int themeStyleId) {
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        intent.putExtra(EXTRA_MAX, maxSelectNum);
        return this;
    }

    public PictureSelector minSelectNum(int minSelectNum) {
        intent.putExtra(EXTRA_MIN, minSelectNum);
        return this;
    }

    public PictureSelector imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelector selectionMode(int selectionMode) {
        intent.putExtra(EXTRA_MULTIPLE, selectionMode == PictureConfig.MULTIPLE);
        return this;
    }

    public PictureSelector compress(boolean compress) {
        intent.putExtra(EXTRA_COMPRESS, compress);
        return this;
    }

    public PictureSelector cropCompressQuality(int quality) {
        intent.putExtra(EXTRA_QUALITY, quality);
        return this;
    }

    /** In KB: smaller images are copied as they are. */
    public PictureSelector minimumCompressSize(int kb) {
        intent.putExtra(EXTRA_MIN_COMPRESS_KB, kb);
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the chosen image at position in the system's viewer. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        LocalMedia media = medias.get(position);
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(Uri.parse(media.getPath()), media.getPictureType());
        view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(view);
    }

    /** The images chosen, from the Intent that onActivityResult got; empty if there are none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object result = data == null ? null : data.getSerializableExtra(EXTRA_RESULT);
        return result == null ? new ArrayList<LocalMedia>() : (List<LocalMedia>) result;
    }
}
