/*
 * Declares the interfaces for a questions fragment that loads banner data as AppBannerDataResult
 * and special items as ThreeBean. The presenter's getSpecialItemData takes no arguments, so an
 * implementation must supply the subJectId that the model requires.
 */
package com.zalvetra.contract;

import com.zalvetra.been.AppBannerDataResult;
import com.zalvetra.been.ThreeBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGQuestionsFragmentContract {
    public interface IQuestionsFragmnetView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showInfo(String msg);       //显示错误信息
        void showAdvertisingData(AppBannerDataResult result);//显示广告数据
        void showSpecialItemData(ThreeBean byTwoData);
    }

    public interface IQuestionsFragmentModel {
        void getAdvertisingData(TGOnHttpCallBack<AppBannerDataResult> callBack);
        void getSpecialItemData(int subJectId, TGOnHttpCallBack<ThreeBean> callBack);
    }

    public interface IQuestionsFragmentPresenter {
        void getAdvertisingData();
        void getSpecialItemData();
    }
}
