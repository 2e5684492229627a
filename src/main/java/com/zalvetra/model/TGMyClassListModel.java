/*
 * Two requests on the user's course list share one private request helper: plain loading, and
 * pinning a course. Both build TGHttpParameters from the caller's user id and token. The helper
 * serializes them, posts them under the given method name through a Retrofit service for
 * TGConsts.API_URL, runs on a new thread and returns MyClassListBean on the main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.MyClassListBean;
import com.zalvetra.contract.TGMyClassListContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的课程列表Model类：课程列表、置顶/取消置顶（返回置顶后的课程列表）
 */
public class TGMyClassListModel implements TGMyClassListContract.IMyClassListModel {
    @Override
    public void getMyClassLisstData(String userId, String token, TGOnHttpCallBack<MyClassListBean> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserTableId", userId);
        parameters.add("UserAuthKey", token);
        request("Android.Product.GetMyClassList", parameters, callBack);
    }

    @Override
    public void setTop(String userId, String token, String buyId, String type, TGOnHttpCallBack<MyClassListBean> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserTableId", userId);
        parameters.add("UserAuthKey", token);
        // buyId is sent exactly as given, under the BuyId key.
        parameters.add("BuyId", buyId);
        // 1 置顶，2 取消置顶
        parameters.add("Type", type);
        request("Android.Product.SetTop", parameters, callBack);
    }

    /**
     * Both callers go through the getMyClassList service method, so the reply is parsed as
     * MyClassListBean whatever method name is passed.
     */
    private void request(String method, TGHttpParameters parameters, TGOnHttpCallBack<MyClassListBean> callBack) {
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getMyClassList(method, "1", parameters.getJson(parameters))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
