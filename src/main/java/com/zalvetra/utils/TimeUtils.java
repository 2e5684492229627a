/*
 * Converts between millisecond counts and the text a countdown shows, and tells when a countdown
 * reaches its reminder time.
 */
package com.zalvetra.utils;

/**
 * 答题计时用的时间换算
 */
public class TimeUtils {

    /**
     * 毫秒转 时:分:秒，各两位：7200000 得 "02:00:00"，90000 得 "00:01:30"
     */
    public static String formatChange(long millis) {
        // Integer division drops the remainder, so 1999 ms shows as "00:00:01"; hours are not
        // wrapped at 24.
        long seconds = millis / 1000;
        return StringUtils.int2strOf2(seconds / 3600) + ":" + StringUtils.int2strOf2(seconds % 3600 / 60)
                + ":" + StringUtils.int2strOf2(seconds % 60);
    }

    /**
     * 秒数文字转毫秒："90" 得 90000
     */
    public static long getMillons(String seconds) {
        return Long.parseLong(seconds) * 1000;
    }

    /**
     * 倒计时是否刚走到提醒时刻：剩余时间落在 (提醒时刻-1秒, 提醒时刻] 内。每秒一次的倒计时里只有一次为true
     */
    public static boolean isAtRemindTime(long millisUntilFinished, long remindMillis) {
        // With remindMillis 300000, ticks at 300000 and 299400 fall inside, while 300400 and
        // 299000 do not.
        return millisUntilFinished <= remindMillis && millisUntilFinished > remindMillis - 1000;
    }
}
