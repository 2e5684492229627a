/*
 * Resets an account password. The phone number, new password, device token and a timestamp are
 * serialized to JSON and posted on a new thread, and the reply is delivered to the callback on the
 * main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.TGSMSCode;
import com.zalvetra.contract.TGPasswordChangeContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 重置密码Model类：验证码校验通过的手机号改用新密码
 */
public class TGPasswordChangeModel implements TGPasswordChangeContract.IPasswordChangeModel {
    /**
     * token 为推送标识，随新密码一起交给服务器
     */
    @Override
    public void changePassword(String phone, String token, String password, TGOnHttpCallBack<TGSMSCode> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserName", phone);
        parameters.add("PassWord", password);
        parameters.add("DeviceToken", token);
        parameters.add("TimeStamp", System.currentTimeMillis());
        String req = parameters.getJson(parameters);
        // This reuses the getJiaoYanMa service method under a different method name, so the reply
        // is parsed as TGSMSCode, like the verification code request.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getJiaoYanMa("Android.Users.ResetPassWord", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
