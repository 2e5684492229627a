/*
 * Fetches the reread list for a unique ID from the shared API client and passes the result to the
 * callback.
 */
package com.zalvetra.model;

import com.zalvetra.been.RereadListResult;
import com.zalvetra.contract.TGApplyRereadListContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGApplyRereadListModel implements TGApplyRereadListContract.IApplyRereadListModel {
    @Override
    public void getRereadList(int uniqueId, TGOnHttpCallBack<RereadListResult> callBack) {
        // Network work runs on a new thread, and the TGSubscriber is invoked on the Android main
        // thread.
        TGRequest.getInstance().getTgApi()
                .getRereadList(uniqueId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
