/*
 * Reads the referral reward data and records a red packet for a user through the shared TGRequest
 * API. Both methods send only the user id and subscribe so the request runs on a new thread and
 * the callback on the Android main thread. Nothing in this class checks that a share happened
 * before addRedPacket is called.
 */
package com.zalvetra.model;

import com.zalvetra.been.BaseResultNew;
import com.zalvetra.been.RecommendGiftResult;
import com.zalvetra.contract.TGRecommendContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 推荐有礼：分享图与已得红包数，分享成功后领红包
 */
public class TGRecommendModel implements TGRecommendContract.IRecommendModel {
    /**
     * @param userId 学员ID
     */
    @Override
    public void getRedPackCount(int userId, TGOnHttpCallBack<RecommendGiftResult> callBack) {
        TGRequest.getInstance().getTgApi().getRedPackCount(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }

    @Override
    public void addRedPacket(int userId, TGOnHttpCallBack<BaseResultNew> callBack) {
        TGRequest.getInstance().getTgApi().addRedPacket(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }
}
