/*
 * Infers soft keyboard show and hide from changes in the decor view's visible window height,
 * checked on every global layout. The first layout only records a baseline. After that, a drop or
 * rise of more than 200px fires the matching callback with the difference and moves the baseline
 * to the new height. setListener is the only way to create one: it registers the observer, then
 * attaches the callback.
 */
package com.zalvetra.customView.EmotionKeyBoard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出和收起：窗口可见高度变小超过 200px 记为弹出，变大超过 200px 记为收起，
 * 回调参数是变化的高度（即键盘高度）
 */
public class SoftKeyBoardListener {

    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    //上一次的可见高度
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // Zero marks that no height has been recorded yet, so the first pass only sets the
                // baseline.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Example: with a baseline of 1920, opening the keyboard to 1100 calls
                // keyBoardShow(820) and the baseline becomes 1100. Smaller shifts, such as 150px,
                // leave the baseline unchanged.
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }
}
