/*
 * Supplies the notification stream for RxJava's retryWhen. Connection failures and timeouts
 * resubscribe after a growing delay, and any other error ends the stream with that error.
 */
package com.zalvetra.http.downlaod.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;

/**
 * retryWhen 用：连接失败或超时时重试，最多 3 次，每次多等 3 秒；其他错误直接交给订阅者
 */
public class RetryWhenNetworkException implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private static final int COUNT = 3;
    private static final long DELAY = 3000;

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        return errors.flatMap(new Func1<Throwable, Observable<?>>() {
            // One counter per call to call(), so per retryWhen subscription. It only grows; after
            // three network retries, the next network error is passed on.
            private int retried;

            @Override
            public Observable<?> call(Throwable e) {
                if ((e instanceof ConnectException || e instanceof SocketTimeoutException
                        || e instanceof TimeoutException) && retried < COUNT) {
                    retried++;
                    // The delay grows linearly: 3 s before the first retry, 6 s before the second
                    // and 9 s before the third. The timer's single emission triggers the
                    // resubscribe.
                    return Observable.timer(DELAY * retried, TimeUnit.MILLISECONDS);
                }
                return Observable.error(e);
            }
        });
    }
}
