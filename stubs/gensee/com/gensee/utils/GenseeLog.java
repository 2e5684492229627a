package com.gensee.utils;

import android.util.Log;

/**
 * Stand-in for the live-class SDK's GenseeLog (a plain stand-in: the live-video service is not
 * rebuilt): writes to the system log.
 */
public class GenseeLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
