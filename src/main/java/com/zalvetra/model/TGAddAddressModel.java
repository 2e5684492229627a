/*
 * Posts an address request object to the API's getAddAddress call and reports the base result to
 * the callback.
 */
package com.zalvetra.model;

import com.zalvetra.been.AddAddressRequest;
import com.zalvetra.been.BaseResult;
import com.zalvetra.contract.TGAddAddressContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGAddAddressModel implements TGAddAddressContract.IAddAddressModel {
    @Override
    public void getAddAddressResult(AddAddressRequest addAddressRequest, TGOnHttpCallBack<BaseResult> callBack) {
        // The request object is sent as given, so any field checks must happen before this call.
        // Results arrive on the main thread.
        TGRequest.getInstance().getTgApi()
                .getAddAddress(addAddressRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
