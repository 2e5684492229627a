/*
 * A single shared event bus: post() pushes any object to subscribers, and toObservable() filters
 * events and casts them to the requested type.
 */
package com.zalvetra.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 用RxJava实现的事件总线：post发出事件，toObservable按类型订阅
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    /**
     * PublishSubject delivers only events posted after a subscription is made. The serialized
     * wrapper lets post() be called from several threads.
     */
    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
