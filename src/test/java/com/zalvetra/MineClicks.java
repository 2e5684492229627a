package com.zalvetra;

import android.view.View;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's click listener drops every click after the first until a runnable it posts on the
 * main looper has run, and a test that ends before the looper idles leaves clicks off for the
 * next tests of the JVM. click() turns them on again and clicks, as a user's later tap would.
 */
public final class MineClicks {
    private MineClicks() {
    }

    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }
}
