/*
 * Sends a close-account request for a unique ID through the shared API client and relays the
 * result to the callback.
 */
package com.zalvetra.model;

import com.zalvetra.been.BaseResult;
import com.zalvetra.contract.CloseAccountContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloseAccountModel implements CloseAccountContract.ICloseAccountModel {
    @Override
    public void closeAccount(int uniqueId, TGOnHttpCallBack<BaseResult> callBack) {
        // The subscription is asynchronous: network work happens on a new thread, and the
        // subscriber is called on the Android main thread.
        TGRequest.getInstance().getTgApi()
                .closeAccount(uniqueId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
