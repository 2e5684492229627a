/*
 * Logs in with an account and password. The credentials, a push device token with its type, and a
 * timestamp are serialized to JSON and posted on a new thread. The TGLogin reply is delivered to
 * the callback on the main thread.
 */
package com.zalvetra.model;

import android.content.Context;

import com.zalvetra.been.TGLogin;
import com.zalvetra.contract.TGLoginContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录Model类：账号密码登录
 */
public class TGLoginModel implements TGLoginContract.ILoginModel {
    @Override
    public void getLoginData(Context mContext, String account, String password, String uuid, int jPushAlias, TGOnHttpCallBack<TGLogin> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserName", account);
        parameters.add("PassWord", password);
        // 推送的设备标识及其类型(1 华为推送，0 极光推送)
        parameters.add("DeviceToken", uuid);
        // Despite its parameter name, this int is the value that fills MobileType.
        parameters.add("MobileType", jPushAlias);
        parameters.add("TimeStamp", System.currentTimeMillis());
        // Serialization happens once, after all keys are added; any key added after this line
        // would not be sent.
        String req = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getLoginData("Android.Auth.Login", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
