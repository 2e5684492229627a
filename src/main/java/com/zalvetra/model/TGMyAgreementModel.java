/*
 * Loads the logged-in user's agreements of one type through the shared TGRequest API, reading the
 * user id from TGConfig. The request runs on a new thread, and the callback fires on the main
 * thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.MyAgreementResult;
import com.zalvetra.contract.TGMyAgreementContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;
import com.zalvetra.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的协议Model类：登录学员的待签（0）或已签（1）协议
 */
public class TGMyAgreementModel implements TGMyAgreementContract.IMyAgreementModel {
    /**
     * api/XieYi 只按学员和类型取，不分班级，agreementClassID 不上传
     */
    @Override
    public void getMyAgreement(int agreementType, int agreementClassID, TGOnHttpCallBack<MyAgreementResult> callBack) {
        // Only the user id and agreementType reach the API, so two calls that differ only in class
        // id get the same reply.
        TGRequest.getInstance().getTgApi()
                .getMyAgreement(TGConfig.getUserID(), agreementType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
