/*
 * Forwards both calls unchanged to com.zalvetra.activity.ToastUtil, so any change to the toasts
 * there shows here too.
 */
package com.zalvetra.utils;

import android.content.Context;

/**
 * 与 com.zalvetra.activity.ToastUtil 相同的提示（搜索页使用这个包里的）
 */
public class ToastUtil {

    public static void showShortToastCenter(Context context, String msg) {
        com.zalvetra.activity.ToastUtil.showShortToastCenter(context, msg);
    }

    public static void showShortoastBottom(Context context, String msg) {
        com.zalvetra.activity.ToastUtil.showShortoastBottom(context, msg);
    }
}
