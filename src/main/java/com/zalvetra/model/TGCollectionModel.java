/*
 * Loads a user's collection data through the shared TGApi singleton with the caller's auth key and
 * user id. The request runs on a new thread, and TGSubscriber delivers the ThreeBean or the error
 * to the callback on the main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.ThreeBean;
import com.zalvetra.contract.TGCollectionContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的收藏Model：按知识树取收藏的题数
 */
public class TGCollectionModel implements TGCollectionContract.ICollectionModel {
    @Override
    public void getCollectionData(String userAuthKey, int userId, TGOnHttpCallBack<ThreeBean> callBack) {
        TGRequest.getInstance().getTgApi()
                .getCollectionData(userAuthKey, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
