/*
 * Submits feedback: the phone number, type id and text go into TGHttpParameters together with a
 * millisecond timestamp. They are serialized to one JSON string and posted through a Retrofit
 * service for TGConsts.API_URL. The request runs on a new thread, and the BaseResult reaches the
 * callback on the main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.BaseResult;
import com.zalvetra.contract.TGFeedBackContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 意见反馈Model类：提交反馈的手机号、类型和内容
 */
public class TGFeedBackModel implements TGFeedBackContract.IFeedBackModel {
    @Override
    public void sendYiJian(String userTel, String typeId, String content, TGOnHttpCallBack<BaseResult> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserTel", userTel);
        parameters.add("TypeID", typeId);
        parameters.add("Content", content);
        parameters.add("TimeStamp", System.currentTimeMillis());
        // getJson is handed the same parameters object it is called on; besides the method name
        // and the fixed "1", this string is the only thing passed to the service method.
        String req = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .sendFeedBackResult("Android.Users.FeedBack", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
