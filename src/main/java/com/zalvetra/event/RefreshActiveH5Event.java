/*
 * Event object holding a refresh flag, sent to refresh the activity web page after login.
 */
package com.zalvetra.event;

/**
 * 登录成功后通知活动页（H5）刷新
 */
public class RefreshActiveH5Event {

    private boolean isRefresh;

    public RefreshActiveH5Event(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
