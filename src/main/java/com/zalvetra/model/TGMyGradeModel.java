/*
 * Requests a user's grade data by id through the shared TGRequest API on a new thread, and
 * delivers MyGradeBean to the callback on the main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.MyGradeBean;
import com.zalvetra.contract.TGMyGradeContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的成绩（学习进度）Model类
 */
public class TGMyGradeModel implements TGMyGradeContract.IMyGradeModel {
    @Override
    public void getMyGradeData(String userId, TGOnHttpCallBack<MyGradeBean> callBack) {
        // userId is a String here and is forwarded as is.
        TGRequest.getInstance().getTgApi().getMyGradeData(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
