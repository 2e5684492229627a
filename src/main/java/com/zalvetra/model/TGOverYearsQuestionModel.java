/*
 * Asks the shared TGRequest API for the province list with no arguments. The call runs on a new
 * thread, and the OverYearsProvincesBean is delivered to the callback on the main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.OverYearsProvincesBean;
import com.zalvetra.contract.TGOverYearsQuestionContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 历年真题：有真题的省份
 */
public class TGOverYearsQuestionModel implements TGOverYearsQuestionContract.IOverYearsQuestionModel {
    @Override
    public void getOverYearsQuestionData(TGOnHttpCallBack<OverYearsProvincesBean> callBack) {
        TGRequest.getInstance().getTgApi().getOverYearsQuestionData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }
}
