/*
 * Implements an ImageView whose touch handling and image matrix are owned by a PhotoViewAttacher
 * created in the constructor. Setting a new drawable tells the attacher to reset its zoom and
 * refit the image. zoomTo and the tap listener are passed straight to it.
 */
package com.zalvetra.customView.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 可缩放、拖动的图片，手势由 PhotoViewAttacher 处理
 */
public class PhotoView extends AppCompatImageView {

    private PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attacher switches this view to MATRIX scale type and installs its own touch
        // listener, so callers must not replace either one.
        mAttacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造时也会调到这里，那时还没有 mAttacher
        if (mAttacher != null) {
            // A new image starts at its fitted size with any earlier zoom and pan cleared.
            mAttacher.update();
        }
    }

    /**
     * Called only after construction, so mAttacher is always set here.
     */
    public void zoomTo(float scale, float focalX, float focalY) {
        mAttacher.zoomTo(scale, focalX, focalY);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mAttacher.setOnPhotoTapListener(listener);
    }
}
