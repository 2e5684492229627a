/*
 * Registers an account by posting the phone number, both password entries, the device id, the push
 * token and a millisecond timestamp as one JSON string to the Android.Users.Register server
 * method. The single method builds the parameter set, serializes it with getJson and subscribes so
 * that the request runs on a new thread while the result is observed on the Android main thread
 * and handed to the callback through TGSubscriber.
 */
package com.zalvetra.model;

import com.zalvetra.been.TGSMSCode;
import com.zalvetra.contract.TGPasswordSettingContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置密码Model类：验证码校验通过的手机号设置密码，完成注册
 */
public class TGPasswordSettingModel implements TGPasswordSettingContract.IPasswordSettingModel {
    /**
     * uuid 设备标识，token 推送标识，off 密码，on 再次输入的密码
     */
    @Override
    public void getPasswordSetting(String uuid, String token, String phone, String off, String on, TGOnHttpCallBack<TGSMSCode> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("Mobile", phone);
        parameters.add("PassWord", off);
        parameters.add("RePassWord", on);
        parameters.add("DeviceId", uuid);
        parameters.add("DeviceToken", token);
        // The current time in milliseconds makes every request body differ, even for identical
        // inputs; the two passwords are sent exactly as given, and no comparison between them
        // happens here.
        parameters.add("TimeStamp", System.currentTimeMillis());
        String req = parameters.getJson(parameters);
        // This is the same service method TGRegisterModel uses to send the SMS code; the first
        // argument names the server method, so registering and sending a code differ only in that
        // string and in the body.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getJiaoYanMa("Android.Users.Register", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
