package com.zalvetra.utils;

/**
 * Implementations receive both values on every progress change.
 */
public interface OnProgressBarListener {
    /**
     * 回调方法，随着进度的变化，不断地被调用
     * @param progress int    总进度
     * @param secondaryProgress int    当前进度
     */
    void onProgressChange(int progress, int secondaryProgress);
}
