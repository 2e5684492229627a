/*
 * String helpers for symbol checks, phone masking, MD5 and number and time formatting. Each method
 * is static and independent.
 */
package com.zalvetra.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.regex.Pattern;

/**
 * 字符串处理
 */
public class StringUtils {

    private static final Pattern SPECIAL_CHAR =
            Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"\\s]");

    /**
     * 是否含有特殊字符（标点、符号、空白），字母、数字、下划线和汉字不算
     */
    public static boolean isSpecialChar(String str) {
        // find() reports a match anywhere, so a single symbol in a long string returns true. A
        // null str throws.
        return SPECIAL_CHAR.matcher(str).find();
    }

    /**
     * 手机号中间四位换成*：13812345678 得 138****5678；不足11位原样返回
     */
    public static String getStarMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        // Keeps the first three characters and everything from index 7, so a longer string keeps
        // all of its tail.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 32位小写的MD5
     */
    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            // BigInteger drops leading zeros, so %032x pads the hex back to 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 小数转百分比：0.25 保留0位得 "25%"
     */
    public static String formattedDecimalToPercentage(double decimal, int digits) {
        // Uses the default locale, so the position of the percent sign and the separators follow
        // the device.
        NumberFormat format = NumberFormat.getPercentInstance();
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        return format.format(decimal);
    }

    /**
     * 去掉小数末尾的0和小数点："2.0" 得 "2"，"2.50" 得 "2.5"
     */
    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed, so "100" keeps its zeros.
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return s;
    }

    /**
     * 秒数转 时:分:秒，各两位：3725 得 "01:02:05"
     */
    public static String second2HD(int second) {
        // Hours are not capped at 24: 90000 gives "25:00:00".
        return int2strOf2(second / 3600) + ":" + int2strOf2(second % 3600 / 60) + ":" + int2strOf2(second % 60);
    }

    /**
     * 不足两位前面补0：5 得 "05"
     */
    public static String int2strOf2(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 下载速度（字节/秒）转文字：低于1M按KB/s，否则按MB/s，保留一位小数
     */
    public static String getFormatSpeed(double speed) {
        // 2,097,152 bytes per second is 2048 KB, which gives "2.0MB/s"; 512,000 gives "500.0KB/s".
        double kb = speed / 1024;
        if (kb < 1024) {
            return String.format("%.1fKB/s", kb);
        }
        return String.format("%.1fMB/s", kb / 1024);
    }
}
