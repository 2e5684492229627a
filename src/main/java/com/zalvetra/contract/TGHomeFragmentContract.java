/*
 * Declares the model, view and presenter interfaces for three home screen requests: the
 * AppBannerResult, the AppBannerDataResult for a String user id, and the LiveNowResult for an int
 * user id. Each presenter method repeats its model method's arguments without the callback, and
 * each result has its own view method.
 */
package com.zalvetra.contract;

import com.zalvetra.been.AppBannerDataResult;
import com.zalvetra.been.AppBannerResult;
import com.zalvetra.been.LiveNowResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGHomeFragmentContract {
    public interface IHomeFragmentModel {
        void getAppBanner(TGOnHttpCallBack<AppBannerResult> tGOnHttpCallBack);

        void getLiveNowClass(int userId, TGOnHttpCallBack<LiveNowResult> tGOnHttpCallBack);

        void getAppBannerData(String userId,TGOnHttpCallBack<AppBannerDataResult> appBannerDataResultTGOnHttpCallBack);
    }

    public interface IHomeFragmentView {
        void showInfo(String msg);
        void showProgress();
        void hideProgress();

        void showAppBanner(AppBannerResult appBannerResult);

        void showLiveNowClass(LiveNowResult liveNowResult);

        void showAppBannerData(AppBannerDataResult appBannerDataResult);
    }

    public interface IHomeFragmentPresenter {
        void getAppBanner();
        void getAppBannerData(String userId);

        void getLiveNowClass(int userId);
    }
}
