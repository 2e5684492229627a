/*
 * Holds a second private SharedPreferences file for boolean flags and cached answer strings, kept
 * in the static mPreferences. initPreferences must run before any other method, because each one
 * dereferences that field and throws NullPointerException while it is null. The MyClass methods
 * only forward to the general boolean pair, so both read and write the same keys, with false as
 * the default.
 */
package com.zalvetra.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的本地偏好：首次提示标记、答题开关和模考答案的缓存
 */
public class TGPreferences {

    private static final String NAME = "tg_preferences";
    private static SharedPreferences mPreferences;

    /**
     * 在Application.onCreate中调用一次
     */
    public static void initPreferences(Context context) {
        mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBooleangerValue(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public static void setBooleanValue(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getIsFirstMyClass(String key) {
        return getBooleangerValue(key);
    }

    public static void putIsFirstMyClass(String key, boolean value) {
        setBooleanValue(key, value);
    }

    public static String getAnswer(String key) {
        return mPreferences.getString(key, null);
    }

    public static void putAnswer(String key, String answers) {
        mPreferences.edit().putString(key, answers).apply();
    }

    public static void deleteAllQuestions(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
