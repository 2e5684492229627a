package com.zalvetra.been;

/**
 * 学员学习情况 (no caller reads a field yet)
 */
public class UserLearn {
}
