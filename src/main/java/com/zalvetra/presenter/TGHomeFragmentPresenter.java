/*
 * Feeds the home fragment with the banner list, banner details and the current live class. Each
 * method is a single independent request whose result goes to the view only on success. Failures
 * are dropped or only logged, so the view never hears about them. No state is shared between the
 * calls.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.AppBannerDataResult;
import com.zalvetra.been.AppBannerResult;
import com.zalvetra.been.LiveNowResult;
import com.zalvetra.contract.TGHomeFragmentContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGHomeFragmentModel;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.DebugUtil;

/**
 * 首页Fragment的Presenter类
 */
public class TGHomeFragmentPresenter implements TGHomeFragmentContract.IHomeFragmentPresenter {
    TGHomeFragmentContract.IHomeFragmentView homeFragmentView;
    TGHomeFragmentContract.IHomeFragmentModel homeFragmentModel=new TGHomeFragmentModel();
    public TGHomeFragmentPresenter(TGHomeFragmentContract.IHomeFragmentView homeFragmentView) {
        this.homeFragmentView = homeFragmentView;
    }

    @Override
    public void getAppBanner() {
        homeFragmentModel.getAppBanner(new TGOnHttpCallBack<AppBannerResult>() {
            @Override
            public void onSuccessful(AppBannerResult callback) {
                homeFragmentView.showAppBanner(callback);
            }

            @Override
            public void onFaild(String info) {
            }
        });
    }

    @Override
    public void getAppBannerData(String BannerId) {
        // The banner id is passed to the model unchanged, and a failed request leaves the view
        // without a call.
        homeFragmentModel.getAppBannerData(BannerId, new TGOnHttpCallBack<AppBannerDataResult>() {
            @Override
            public void onSuccessful(AppBannerDataResult callback) {
                homeFragmentView.showAppBannerData(callback);
            }

            @Override
            public void onFaild(String info) {
            }
        });
    }

    @Override
    public void getLiveNowClass(int liveStatus) {
        //获取直播课程信息
        homeFragmentModel.getLiveNowClass(liveStatus, new TGOnHttpCallBack<LiveNowResult>() {
            @Override
            public void onSuccessful(LiveNowResult liveNowResult) {
                // Only a reply whose code equals Constants.MESSAGE_SUCCESS is shown. Any other
                // code, including null, is discarded without a view call, so the view keeps what
                // it showed before.
                if(Constants.MESSAGE_SUCCESS.equals(liveNowResult.getMsgCode())){
                    homeFragmentView.showLiveNowClass(liveNowResult);
                }
            }

            @Override
            public void onFaild(String info) {
                // A failure is only written to the debug log; the view is not told.
                DebugUtil.d("TGHomeFragmentPresenter","获取直播状态信息错误");
            }
        });

    }
}
