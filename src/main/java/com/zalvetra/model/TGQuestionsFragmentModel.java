/*
 * Loads the two data sets of the question-bank home screen, the banner list and the
 * knowledge-point tree, through the shared TGRequest API instance. The two methods share no state
 * and can be called in any order. Each one subscribes on a new thread and delivers its result to
 * the callback on the Android main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.AppBannerDataResult;
import com.zalvetra.been.ThreeBean;
import com.zalvetra.contract.TGQuestionsFragmentContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 题库（行测）首页：轮播广告与专项练习的知识点树
 */
public class TGQuestionsFragmentModel implements TGQuestionsFragmentContract.IQuestionsFragmentModel {
    @Override
    public void getAdvertisingData(TGOnHttpCallBack<AppBannerDataResult> callBack) {
        // appId 3 与其他接口相同；Tag 取题库的轮播
        TGRequest.getInstance().getTgApi().getAppBannerData(3, 0, "TiKu")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }

    /**
     * @param userId 接口按学员取知识点树及其做题数
     */
    @Override
    public void getSpecialItemData(int userId, TGOnHttpCallBack<ThreeBean> callBack) {
        // userId is passed straight through to the API; no login check happens in this method.
        TGRequest.getInstance().getTgApi().getSpecialData(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }
}
