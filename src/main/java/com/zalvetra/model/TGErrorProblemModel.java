/*
 * Asks the API from the shared TGRequest instance for one user's wrong-question counts, passing
 * the auth key, user id and isWrong flag straight through. The request runs on a new thread, and
 * the ThreeBean reply is delivered to the callback on the main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.ThreeBean;
import com.zalvetra.contract.TGErrorProblemContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的错题Model：按知识树取错题的题数
 */
public class TGErrorProblemModel implements TGErrorProblemContract.IMockModel {
    @Override
    public void getErrorProblemData(String userAuthKey, int userId, String isWrong, TGOnHttpCallBack<ThreeBean> callBack) {
        TGRequest.getInstance().getTgApi()
                .getErrorProblemData(userAuthKey, userId, isWrong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
