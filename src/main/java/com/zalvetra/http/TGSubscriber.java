/*
 * Adapts an RxJava Subscriber to TGOnHttpCallBack. Each onNext value goes to onSuccessful, and
 * each error becomes a readable Chinese message for onFaild. Completion is ignored.
 */
package com.zalvetra.http;

import com.zalvetra.utils.DebugUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;

public class TGSubscriber<T> extends Subscriber<T> {
    private TGOnHttpCallBack<T> callBack;

    public TGSubscriber(TGOnHttpCallBack<T> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onCompleted() {

    }
    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {//   HTTP错误
            int errCode = ((HttpException) e).code();
            // Every HTTP status, whether 500, 404 or any other, yields the same server-error
            // message.
            switch (errCode) {
                case 500:
                    callBack.onFaild("服务器出错");
                    return;
                case 404:
                default:
                    callBack.onFaild("服务器出错");
                    return;
            }
        } else if (e instanceof ConnectException) {//   连接错误
            callBack.onFaild("网络断开,请打开网络!");
        } else if (e instanceof SocketTimeoutException) {//  连接超时
            callBack.onFaild("网络连接超时!!");
        } else {//  其他
            // Only this branch also logs, through DebugUtil.e with tag HttpException. A null
            // message appears as the literal text null after the prefix.
            callBack.onFaild("发生未知错误" + e.getMessage());
            DebugUtil.e("HttpException", e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {
        callBack.onSuccessful(t);
    }
}
