/*
 * Loads the open class list for one column id through the shared TGRequest API, and hands the
 * OpenClassResult to the callback.
 */
package com.zalvetra.model;

import com.zalvetra.been.OpenClassResult;
import com.zalvetra.contract.TGOpenClassContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 公开课列表（按组）；请求在新线程，结果回到主线程。
 */
public class TGOpenClassModel implements TGOpenClassContract.IOpenClassModel {
    @Override
    public void getOpenClassList(int lanMuId, TGOnHttpCallBack<OpenClassResult> callBack) {
        // lanMuId is the only argument; no paging values are sent.
        TGRequest.getInstance().getTgApi().getOpenClassList(lanMuId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
