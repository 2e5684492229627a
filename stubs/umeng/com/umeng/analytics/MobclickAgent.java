package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK's MobclickAgent (a plain stand-in: the analytics service
 * is not rebuilt). Events are recorded and sent nowhere.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    /** Page timing (StatisticsUtils): a page starts being shown. */
    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    /** Session timing (StatisticsUtils): the app's screen comes to the front. */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
