/*
 * Wraps the analytics library's page and session calls. Each start call must be matched by its end
 * call with the same page name. Activities that host fragments use the FragmentActivity pair for
 * the session only, and leave page start and end to each fragment's pair so that pages are not
 * counted twice.
 */
package com.zalvetra.utils;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟统计：页面的开始和结束。普通页面按页面名统计；含Fragment的页面只统计会话，页面由各Fragment统计
 */
public class StatisticsUtils {

    /**
     * 启动时调用：调试时打开统计日志
     */
    public static void initStatistics(boolean isDebug, Context context) {
        // Only switches the library's log output on or off.
        UMConfigure.setLogEnabled(isDebug);
    }

    public static void startStatis4Activity(String pageName, Context context) {
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(context);
    }

    public static void endStatis4Activity(String pageName, Context context) {
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(context);
    }

    public static void startStatis4FragmentActivity(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void endStatis4FragmentActivity(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    public static void startStatis4Fragment(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void endStatis4Fragment(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }
}
