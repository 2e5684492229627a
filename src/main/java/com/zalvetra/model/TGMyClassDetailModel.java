/*
 * Loads one course package's class details. The caller-supplied user id, token, package id and
 * type go into a JSON body posted through a Retrofit service for TGConsts.API_URL. The request
 * runs on a new thread, and the MyClassDetailBean reaches the callback on the main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.MyClassDetailBean;
import com.zalvetra.contract.TGMyClassDetailContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的课程详情Model类：课程（班级包）下的直播班（type 2）或录播班（type 1）
 */
public class TGMyClassDetailModel implements TGMyClassDetailContract.IMyClassDetailModel {
    @Override
    public void getMyClassDetailData(String userId, String token, String classesId, String type, TGOnHttpCallBack<MyClassDetailBean> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserTableId", userId);
        // The credentials come from the caller rather than TGConfig, so whatever token is passed
        // in is sent as is.
        parameters.add("UserAuthKey", token);
        // classesId is sent under the PackageId key.
        parameters.add("PackageId", classesId);
        parameters.add("Type", type);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getMyClassDetail("Android.Product.GetMyClassDetail", "1", parameters.getJson(parameters))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
