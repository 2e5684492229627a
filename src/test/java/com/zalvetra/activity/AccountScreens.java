package com.zalvetra.activity;

import android.view.View;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 账号各页测试共用：ButterKnife 的点击监听放过一次点击后要等主线程 looper 跑过才再放行，
 * 上一个测试结束在点击之后时会一直关着，所以先打开再点。
 */
final class AccountScreens {
    private AccountScreens() {
    }

    static void click(View view) {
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
