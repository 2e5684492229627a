/*
 * Sends a phone number and the code the user typed to the server's auth-key check, as a JSON req
 * with keys in the order UserName, JiaoYanMa, TimeStamp. A Retrofit instance for API_URL is built
 * per call on the shared OkHttp client. The request runs on a new thread, and TGSubscriber hands
 * the TGSMSCode or the error to the callback on the main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.TGSMSCode;
import com.zalvetra.contract.TGCheckSmsCodeContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 校验验证码Model类
 */
public class TGCheckSmsCodeModel implements TGCheckSmsCodeContract.ICheckSmsCodeModel {
    @Override
    public void getCheckCode(String phone, String code, TGOnHttpCallBack<TGSMSCode> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserName", phone);
        parameters.add("JiaoYanMa", code);
        // The current epoch time in milliseconds, so every request carries a fresh timestamp.
        parameters.add("TimeStamp", System.currentTimeMillis());
        String req = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getJiaoYanMa("Android.Auth.CheckAuthKey", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
