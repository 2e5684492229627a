/*
 * Sends one appointment change through the shared TGRequest API on a new thread, and delivers the
 * OpenAppointmentBean to the callback on the main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.OpenAppointmentBean;
import com.zalvetra.been.TGOpenRequest;
import com.zalvetra.contract.TGOpenAppointmentContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 预约/取消预约公开课：用户、直播 id 与类型（"0" 预约, "1" 取消）放进请求体。
 */
public class TGOpenAppointmentModel implements TGOpenAppointmentContract.IOpenAppointmentModel {
    @Override
    public void getOpenAppointment(String userId, int liveId, String type, TGOnHttpCallBack<OpenAppointmentBean> callBack) {
        // The three values are wrapped in one TGOpenRequest object rather than passed to the API
        // as separate arguments.
        TGRequest.getInstance().getTgApi().getOpenAppointment(new TGOpenRequest(userId, liveId, type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
