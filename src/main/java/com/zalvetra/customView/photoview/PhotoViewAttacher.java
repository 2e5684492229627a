/*
 * Adds pinch zoom, double-tap zoom, drag and single-tap reporting to an ImageView through its
 * image matrix. mBaseMatrix fits the drawable into the view's padded area with center alignment.
 * mSuppMatrix holds the user's zoom and pan on top of that, and the product of the two is drawn.
 * Every gesture edits mSuppMatrix and then calls checkAndDisplayMatrix. That method moves the
 * image back so it has no empty edges on an axis larger than the view and stays centered on an
 * axis smaller than it, then applies the combined matrix. The base is rebuilt when the drawable or
 * the view size changes.
 */
package com.zalvetra.customView.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给 ImageView 加上缩放和拖动：双指缩放、双击放大/还原、拖动查看，单击回调 onPhotoTap。
 * 图片先按 fitCenter 放进控件(mBaseMatrix)，缩放和平移记在 mSuppMatrix 上
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Scales are relative to the fitted size, so 1.0 is the fitted image. Pinch zoom cannot go
     * below it.
     */
    private static final float MIN_SCALE = 1.0f;
    /**
     * The double-tap target. Below this, a double tap zooms in to 2x. At or above it, a double tap
     * returns to 1x.
     */
    private static final float MID_SCALE = 2.0f;
    /**
     * The pinch upper limit, unless the image is already larger through zoomTo.
     */
    private static final float MAX_SCALE = 3.0f;

    private final ImageView mImageView;
    /**
     * Fits the drawable into the view. It is rebuilt in updateBaseMatrix.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * The user's zoom and pan. getScale reads its x scale.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Reused scratch matrix holding base followed by supp.
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Reused so getDisplayRect allocates nothing. Callers must not keep the result across calls.
     */
    private final RectF mDisplayRect = new RectF();
    /**
     * Scratch buffer for reading matrix entries in getScale.
     */
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private OnPhotoTapListener mPhotoTapListener;

    public interface OnPhotoTapListener {
        /**
         * @param x 点击位置在图片宽度上的比例(0-1)
         * @param y 点击位置在图片高度上的比例(0-1)
         */
        void onPhotoTap(View view, float x, float y);
    }

    /**
     * Package-private: PhotoView is the only creator shown here.
     */
    PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        // MATRIX scale type is required, or setImageMatrix has no effect.
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        mImageView.setOnTouchListener(this);
        // Keeps the fit correct when the view is resized after the image is set.
        mImageView.addOnLayoutChangeListener(this);
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scale = getScale();
                        // The upper bound is max(MAX_SCALE, current scale), so a pinch never
                        // pushes past 3x but also never jumps down from a larger zoom. For
                        // example, scale 2.8 with factor 1.2 gives 3.36, clamped to 3. Scale 1.0
                        // with factor 0.8 gives 0.8, clamped to 1.
                        float target = Math.max(MIN_SCALE, Math.min(Math.max(MAX_SCALE, scale),
                                scale * detector.getScaleFactor()));
                        // postScale takes a ratio, so target / scale moves from the current scale
                        // to the target around the fingers' focus point.
                        mSuppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                        checkAndDisplayMatrix();
                        return true;
                    }
                });
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning is skipped during a pinch so the two gestures do not fight over the
                // matrix.
                if (!mScaleDetector.isInProgress()) {
                    // The distances are the previous point minus the current point, so they are
                    // negated to move the image with the finger.
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    checkAndDisplayMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // For example, a double tap at 1.5x goes to 2x, and one at 2.4x returns to 1x.
                // Both zoom around the tapped point.
                zoomTo(getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps use the confirmed callback, so a double tap never also counts as a
                // tap.
                RectF rect = getDisplayRect();
                // Taps outside the drawn image, such as on the margins of a letterboxed picture,
                // are ignored.
                if (mPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    // For example, a rect with left 100 and width 800 and a tap at x 500 gives
                    // 0.5.
                    mPhotoTapListener.onPhotoTap(mImageView, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                }
                return true;
            }
        });
    }

    void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    /**
     * 以 (focalX, focalY) 为中心缩放到 scale 倍(相对 fitCenter 的大小)
     */
    void zoomTo(float scale, float focalX, float focalY) {
        // Like onScale, this changes the current scale by a ratio. Here the result is not clamped,
        // so any scale is accepted.
        float current = getScale();
        mSuppMatrix.postScale(scale / current, scale / current, focalX, focalY);
        checkAndDisplayMatrix();
    }

    /**
     * 换了图片：缩放还原
     */
    void update() {
        // The zoom and pan are cleared before the base is rebuilt, so the new image shows at its
        // fitted size.
        mSuppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            // Stops parents such as a pager or scroll view from taking later moves, so drags pan
            // the image instead.
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The scale detector sees each event first, so onScroll can check isInProgress.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Every event is consumed, so the view gets the whole gesture.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a size change refits the image. A move with the same size keeps the matrix.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            updateBaseMatrix();
        }
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // The x scale of the supp matrix only, which is relative to the fitted size. It holds only
        // while supp has no rotation or skew.
        return mValues[Matrix.MSCALE_X];
    }

    private void updateBaseMatrix() {
        Drawable d = mImageView.getDrawable();
        // The fit uses the area inside the padding.
        int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        mBaseMatrix.reset();
        // Without a drawable or before layout, the base stays identity and the image is drawn
        // unscaled.
        if (d != null && viewWidth > 0 && viewHeight > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER keeps the aspect ratio and centers the image. For example, a 2000x1000 image
            // in a 1000x1000 area becomes 1000x500 with 250px bars above and below.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        // Applies the new base at once, adjusted by any existing supp.
        checkAndDisplayMatrix();
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // The base is applied first and supp after it, so zoom and pan work in view coordinates.
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * Where the drawable currently sits on screen, in view pixels. It returns null when there is
     * no drawable.
     */
    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /**
     * 图片比控件小的方向居中，比控件大的方向不留空边
     */
    private void checkAndDisplayMatrix() {
        // The adjustment works on the image's current on-screen bounds.
        RectF rect = getDisplayRect();
        int viewWidth = mImageView.getWidth();
        int viewHeight = mImageView.getHeight();
        // Before layout or without a drawable, no adjustment is made, but the matrix is still
        // applied below.
        if (rect != null && viewWidth > 0 && viewHeight > 0) {
            float deltaX = 0;
            float deltaY = 0;
            // An image no taller than the view is centered. For example, view height 1000, image
            // height 600 and top 100 give deltaY 200 - 100 = 100.
            if (rect.height() <= viewHeight) {
                deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                // A taller image with a gap above it is pulled up so its top touches the edge.
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
            // The same rules apply horizontally: center when narrower, otherwise close a gap at
            // the left or right.
            if (rect.width() <= viewWidth) {
                deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
            // The correction goes into supp, so the next gesture starts from the corrected
            // position.
            mSuppMatrix.postTranslate(deltaX, deltaY);
        }
        // Must run after the correction so the view draws the final matrix.
        mImageView.setImageMatrix(getDrawMatrix());
    }
}
