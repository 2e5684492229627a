/*
 * Requests one page of the user's live classes on a new thread and delivers MyClassResult on the
 * main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.MyClassResult;
import com.zalvetra.contract.TGMyClassFragmentContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的直播课：与公开课同一接口，IsMyClass 为 1，每页 20 条；state 为页码。
 */
public class TGMyClassFragmentModel implements TGMyClassFragmentContract.IMyClassFragmentModel {
    /**
     * The number of rows per page sent with every request from this model.
     */
    private static final int PAGE_SIZE = 20;

    @Override
    public void getMyClassFragmentList(int userId, int state, TGOnHttpCallBack<MyClassResult> callBack) {
        // state 3, for example, goes out as page 3 with PAGE_SIZE 20.
        TGRequest.getInstance().getTgApi().getMyClassList(userId, PAGE_SIZE, state, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
