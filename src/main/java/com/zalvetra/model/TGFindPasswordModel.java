/*
 * Requests a verification code for a phone number. The number and a timestamp are serialized to
 * JSON and sent on a new thread, and the TGSMSCode reply is delivered to the callback on the main
 * thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.TGSMSCode;
import com.zalvetra.contract.TGFindPasswordContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 找回密码Model类：给已注册的手机号发验证码
 */
public class TGFindPasswordModel implements TGFindPasswordContract.IFindPasswordModel {
    @Override
    public void getYanZhengMa(String phone, TGOnHttpCallBack<TGSMSCode> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        // The phone number goes under the UserName key, the same key the login and password-reset
        // requests use for the account.
        parameters.add("UserName", phone);
        parameters.add("TimeStamp", System.currentTimeMillis());
        String req = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getJiaoYanMa("Android.Auth.GetAuthKey", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
