/*
 * Wraps android.util.Log so that each level writes only while TGApplication.IsDebug is true. The
 * flag is read on every call, so a change to it takes effect at once.
 */
package com.zalvetra.utils;

import android.util.Log;

import com.zalvetra.application.TGApplication;

/**
 * 调试日志：只在 TGApplication.IsDebug 为 true 时输出
 */
public class DebugUtil {

    public static void i(String tag, String msg) {
        if (TGApplication.IsDebug) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (TGApplication.IsDebug) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (TGApplication.IsDebug) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (TGApplication.IsDebug) {
            Log.e(tag, msg);
        }
    }
}
