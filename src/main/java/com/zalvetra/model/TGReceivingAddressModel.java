/*
 * Wraps four receiving-address calls on the shared TGRequest API: listing a user's addresses,
 * loading the province and city data, deleting an address and making one address the default. Each
 * method only forwards its arguments and subscribes with the same pattern, doing the work on a new
 * thread and delivering results on the Android main thread. The class keeps no state, so the four
 * calls are independent of each other.
 */
package com.zalvetra.model;

import com.zalvetra.been.AddressBean;
import com.zalvetra.been.BaseResult;
import com.zalvetra.been.ReceiverAddressBean;
import com.zalvetra.contract.TGReceivingAddressActivityContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收货地址Model类：查询、删除地址，省市数据，默认地址
 */
public class TGReceivingAddressModel implements TGReceivingAddressActivityContract.IReceivingAddressModel {
    @Override
    public void getReceivingAddressData(int userId, String token, TGOnHttpCallBack<ReceiverAddressBean> callBack) {
        TGRequest.getInstance().getTgApi()
                .getReceivingAddressData(userId, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    /**
     * Takes no arguments, so the province and city data requested here does not depend on the
     * user.
     */
    @Override
    public void getCityData(TGOnHttpCallBack<AddressBean> callBack) {
        TGRequest.getInstance().getTgApi()
                .getCityData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    /**
     * Only the address id is sent with the delete; no user id or token goes along with it.
     */
    @Override
    public void deleteAddress(int id, TGOnHttpCallBack<BaseResult> callBack) {
        TGRequest.getInstance().getTgApi()
                .deleteAddress(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    /**
     * Sends both ids, the address id and userID, in that order.
     */
    @Override
    public void changeDefaultAddress(int id, int userID, TGOnHttpCallBack<BaseResult> callBack) {
        TGRequest.getInstance().getTgApi()
                .changeDefaultAddress(id, userID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
