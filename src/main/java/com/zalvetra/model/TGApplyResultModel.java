/*
 * Sends an acknowledgment through the API's applyIKnow call for an order ID and relays the result
 * to the callback.
 */
package com.zalvetra.model;

import com.zalvetra.been.BaseResultNew;
import com.zalvetra.contract.TGApplyResultContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGApplyResultModel implements TGApplyResultContract.IApplyResultModel {
    @Override
    public void applyIKnow(int orderId, TGOnHttpCallBack<BaseResultNew> callBack) {
        // This is the same endpoint as TGApplyRereadModel.applyIKnow, which passes a unique ID
        // where this method passes an order ID.
        TGRequest.getInstance().getTgApi()
                .applyIKnow(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
