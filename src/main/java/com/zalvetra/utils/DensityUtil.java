/*
 * Converts dp and sp to pixels with the current display metrics, and reads screen and navigation
 * bar sizes from resources.
 */
package com.zalvetra.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalvetra.application.TGApplication;

/**
 * 尺寸换算与屏幕尺寸
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 15dp at density 2.75 is 41.25,
        // plus 0.5 gives 41.75, which casts to 41.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWeight(Context context) {
        // Returns the screen width in pixels.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 底部导航栏高度，系统没有该尺寸时为0
     */
    public static int getNavigationBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such dimen exists.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 用应用的Context加载布局，不挂到父布局上
     */
    public static View xmlToLayout(int layoutId) {
        // With a null parent, the layout root's own layout_ attributes are not applied until the
        // view is added to a parent.
        return LayoutInflater.from(TGApplication.getContext()).inflate(layoutId, null);
    }
}
