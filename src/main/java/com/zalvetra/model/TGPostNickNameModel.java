/*
 * Sends a nickname change for a user id through the shared API instance from TGRequest, wrapping
 * both values in a PostNickNameRequest body. As in the other models, the request is subscribed on
 * a new thread and its result is observed on the Android main thread before it reaches the
 * callback.
 */
package com.zalvetra.model;

import com.zalvetra.been.PostNickNameBean;
import com.zalvetra.been.PostNickNameRequest;
import com.zalvetra.contract.TGPostNickNameContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改昵称Model类
 */
public class TGPostNickNameModel implements TGPostNickNameContract.IPostNickNameModel {
    @Override
    public void PostNickName(int Id, String nickName, TGOnHttpCallBack<PostNickNameBean> callBack) {
        TGRequest.getInstance().getTgApi()
                .PostNickName(new PostNickNameRequest(Id, nickName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
