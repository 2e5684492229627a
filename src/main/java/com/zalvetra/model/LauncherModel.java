/*
 * Requests the config bean from the shared API client and hands it to the callback.
 */
package com.zalvetra.model;

import com.zalvetra.been.TgConfigBean;
import com.zalvetra.contract.LauncherContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LauncherModel implements LauncherContract.ILauncherModel {
    @Override
    public void getConfig(TGOnHttpCallBack<TgConfigBean> callBack) {
        // No parameters are sent. subscribeOn moves the call off the caller's thread, and
        // observeOn returns results on the main thread.
        TGRequest.getInstance().getTgApi()
                .getConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
