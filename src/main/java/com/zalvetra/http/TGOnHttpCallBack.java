/*
 * Callback pair that receives either a result or a failure message.
 */
package com.zalvetra.http;

public interface TGOnHttpCallBack<T> {
    void onSuccessful(T t);
    void onFaild(String msg);
}
