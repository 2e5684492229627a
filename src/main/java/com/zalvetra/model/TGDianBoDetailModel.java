/*
 * Backs the on-demand class detail screen with three independent requests. The class detail and
 * the feedback submission both go as ordered JSON req strings to the API_URL service through a
 * Retrofit instance built per call. The advertisement comes from the singleton TGApi. None of them
 * needs another's result, so callers may issue them in any order. Each runs on a new thread and
 * reports on the main thread through TGSubscriber.
 */
package com.zalvetra.model;

import com.zalvetra.been.Advertisement;
import com.zalvetra.been.BaseResult;
import com.zalvetra.been.FreeClassDetailBean;
import com.zalvetra.contract.TGDianBoDetailContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 点播详情Model类：课的课节、活动弹窗、对这门课的反馈
 */
public class TGDianBoDetailModel implements TGDianBoDetailContract.IDianBoDetailModel {
    @Override
    public void getDianBoDetailtData(String classId, String userTableId, String userAuthKey, TGOnHttpCallBack<FreeClassDetailBean> callBack) {
        // Keys keep their insertion order in the JSON: ClassID, UserTableId, UserAuthKey,
        // TimeStamp.
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("ClassID", classId);
        parameters.add("UserTableId", userTableId);
        parameters.add("UserAuthKey", userAuthKey);
        // The timestamp is taken in epoch milliseconds when the request is built, not when it is
        // sent.
        parameters.add("TimeStamp", System.currentTimeMillis());
        String req = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getDianBoDetailData("Android.Product.GetDianBoClassDetail", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void getAdvertisement(TGOnHttpCallBack<Advertisement> callBack) {
        // Takes no parameters and uses the same threading as the other two calls.
        TGRequest.getInstance().getTgApi().getAdvertisement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void sendFeedBack(String classId, int typeId, String content, TGOnHttpCallBack<BaseResult> callBack) {
        // Unlike the detail request, feedback carries no user id or auth key, only the class, the
        // numeric feedback type, the text and a timestamp.
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("ClassID", classId);
        parameters.add("TypeID", typeId);
        parameters.add("Content", content);
        parameters.add("TimeStamp", System.currentTimeMillis());
        String req = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .sendFeedBackResult("Android.Product.ClassFeedBack", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
