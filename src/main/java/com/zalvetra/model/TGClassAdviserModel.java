/*
 * Fetches the class adviser for a user id through the shared TGApi singleton. The request runs on
 * a new thread, and TGSubscriber passes the ClassAdviserResult or the error to the callback on the
 * Android main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.ClassAdviserResult;
import com.zalvetra.contract.TGClassAdviserContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的班主任Model类
 */
public class TGClassAdviserModel implements TGClassAdviserContract.IClassAdviserModel {
    @Override
    public void getClassAdviser(int userId, TGOnHttpCallBack<ClassAdviserResult> callBack) {
        TGRequest.getInstance().getTgApi()
                .getClassAdviser(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
