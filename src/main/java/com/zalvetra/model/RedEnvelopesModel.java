/*
 * Requests a page of red-envelope records through the shared API client, passing the check-in
 * flag, page index, page size and days.
 */
package com.zalvetra.model;

import com.zalvetra.been.RedEnvelopesBean;
import com.zalvetra.contract.RedEnvelopesContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RedEnvelopesModel implements RedEnvelopesContract.IRedEnvelopesModel {
    @Override
    public void getRedEnvelopesList(int isCheckIn, int pageIndex, int pageSize, int days, TGOnHttpCallBack<RedEnvelopesBean> callBack) {
        // The arguments keep their order in the API call and are not validated here, so zero or
        // negative page values reach the server as given.
        TGRequest.getInstance().getTgApi()
                .getRedEnvelopesList(isCheckIn, pageIndex, pageSize, days)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
