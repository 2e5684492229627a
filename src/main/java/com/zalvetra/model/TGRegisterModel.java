/*
 * Asks the server to send a registration verification code to a phone number. The request body
 * carries the number, the fixed Type value and a millisecond timestamp; it is serialized with
 * getJson and posted to Android.Users.SendSMS through getJiaoYanMa. The request runs on a new
 * thread and the callback on the Android main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.TGSMSCode;
import com.zalvetra.contract.TGRegisterContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册Model类：给手机号发注册验证码（Type 6）
 */
public class TGRegisterModel implements TGRegisterContract.IRegisterModel {
    @Override
    public void getYanZhengMa(String phone, TGOnHttpCallBack<TGSMSCode> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("Mobile", phone);
        parameters.add("Type", 6);
        parameters.add("TimeStamp", System.currentTimeMillis());
        String req = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getJiaoYanMa("Android.Users.SendSMS", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
