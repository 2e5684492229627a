/*
 * Fetches a problem's detail by question ID through the shared API client and delivers it to the
 * callback through a TGSubscriber.
 */
package com.zalvetra.model;

import com.zalvetra.been.ProblemDetailBean;
import com.zalvetra.contract.ProblemDetailContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProblemDetailModel implements ProblemDetailContract.IProblemDetailModel {
    @Override
    public void getProblemDetail(int questionId, TGOnHttpCallBack<ProblemDetailBean> callBack) {
        // This runs on a new thread with results observed on the main thread, and the method
        // returns before the reply arrives.
        TGRequest.getInstance().getTgApi()
                .getProblemDetail(questionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
