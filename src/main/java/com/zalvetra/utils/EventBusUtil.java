/*
 * Forwards registration calls to the default EventBus instance. isRegistered lets callers skip a
 * second register(), which EventBus rejects with an exception.
 */
package com.zalvetra.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus的注册和注销
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }
}
