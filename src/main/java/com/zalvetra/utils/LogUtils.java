/*
 * Writes error logs under the fixed tag "LogUtils", only while TGApplication.IsDebug is true.
 */
package com.zalvetra.utils;

import android.util.Log;

import com.zalvetra.application.TGApplication;

/**
 * 不带tag的调试日志（表情键盘使用）
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(String msg) {
        if (TGApplication.IsDebug) {
            Log.e(TAG, msg);
        }
    }
}
