/*
 * Calls the API's getErrorProneDate endpoint with a unique ID and an exam ID, and a TGSubscriber
 * forwards the outcome to the callback.
 */
package com.zalvetra.model;

import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.contract.ErrorProneContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ErrorProneModel implements ErrorProneContract.IErrorProneModel {
    @Override
    public void getErrorProneDate(String uniqueId, int examId, TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        // Unlike most models in this package, the unique ID here is a String, and it is passed
        // through unchanged. The chain returns without blocking.
        TGRequest.getInstance().getTgApi()
                .getErrorProneDate(uniqueId, examId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
