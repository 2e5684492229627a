/*
 * Sends two order requests for the signed-in user: a list fetch and a cancellation. Each carries
 * the user table id and auth key read from TGConfig at call time. Both serialize their
 * TGHttpParameters to JSON, post through a fresh Retrofit service for TGConsts.API_URL, run on a
 * new thread and report on the main thread. They share no state, so they can be called in any
 * order.
 */
package com.zalvetra.model;

import com.zalvetra.been.BaseResult;
import com.zalvetra.been.DingDanInfo;
import com.zalvetra.contract.TGDingDanContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;
import com.zalvetra.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单Model类：订单列表、取消订单（当前登录用户）
 */
public class TGDingDanModel implements TGDingDanContract.IDingDanModel {
    @Override
    public void getDingDanListData(TGOnHttpCallBack<DingDanInfo> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        // Credentials are read on every call, so a login or logout between calls changes what the
        // next request sends.
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        String req = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getDingDanlist("Android.Order.GetOrderList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    /**
     * The reply here is typed as BaseResult through the getBaseRequset service method, not
     * DingDanInfo as in the list call.
     */
    @Override
    public void cancelOrder(String orderId, TGOnHttpCallBack<BaseResult> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        // orderId is sent exactly as given, with no emptiness check in this method.
        parameters.add("OrderId", orderId);
        String req = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getBaseRequset("Android.Order.CancelOrder", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
