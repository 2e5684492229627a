/*
 * Home screen data comes from three independent calls on the shared TGRequest API: the banner
 * list, the classes live now for a user, and the banner items for a tag. Each runs on a new thread
 * and reports to its own callback on the main thread, so the replies may arrive in any order.
 */
package com.zalvetra.model;

import com.zalvetra.been.AppBannerDataResult;
import com.zalvetra.been.AppBannerResult;
import com.zalvetra.been.LiveNowResult;
import com.zalvetra.contract.TGHomeFragmentContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页Model类：免费开班计划、轮播、正在直播的课程
 */
public class TGHomeFragmentModel implements TGHomeFragmentContract.IHomeFragmentModel {
    @Override
    public void getAppBanner(TGOnHttpCallBack<AppBannerResult> callBack) {
        TGRequest.getInstance().getTgApi().getAppBanner()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void getLiveNowClass(int userId, TGOnHttpCallBack<LiveNowResult> callBack) {
        // userId is forwarded unchanged; this model does not read the logged-in user itself.
        TGRequest.getInstance().getTgApi().getLiveNowClass(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    /**
     * @param tag 轮播的 Tag（首页为 "LunBo"）；appId 3 与题库轮播相同
     */
    @Override
    public void getAppBannerData(String tag, TGOnHttpCallBack<AppBannerDataResult> callBack) {
        // The first two arguments are fixed at 3 and 0 here, so only tag varies between callers.
        TGRequest.getInstance().getTgApi().getAppBannerData(3, 0, tag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
