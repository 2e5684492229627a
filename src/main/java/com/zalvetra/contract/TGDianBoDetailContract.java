/*
 * Declares the model, view and presenter interfaces for a detail screen with three requests:
 * FreeClassDetailBean data, an Advertisement, and feedback sent as class id, reason id and mark.
 * The presenter's getDianBoDetailtData takes no arguments, while the model version needs classId,
 * userId and source strings.
 */
package com.zalvetra.contract;

import com.zalvetra.been.Advertisement;
import com.zalvetra.been.BaseResult;
import com.zalvetra.been.FreeClassDetailBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGDianBoDetailContract {
    public interface IDianBoDetailModel {
        void getDianBoDetailtData(String classId, String userId, String source, TGOnHttpCallBack<FreeClassDetailBean> tGOnHttpCallBack);
        void getAdvertisement(TGOnHttpCallBack<Advertisement> tGOnHttpCallBack);
        void sendFeedBack(String classId,int reasonId,String mark, TGOnHttpCallBack<BaseResult> tGOnHttpCallBack);
    }

    public interface IDianBoDetailView {
        void showInfo(String msg);
        void showProgress();
        void hideProgress();
        void exitLogin(String code);
        void showDianBoDetailtData(FreeClassDetailBean freeClassBean);
        void showAdvertisement(Advertisement advertisement);
        void showFeedBackResult(BaseResult baseResult);
    }

    public interface IDianBoDetailPresenter {
        void getDianBoDetailtData();
        void getAdvertisement();
        /**
         * Takes the same parameters in the same order as the model's sendFeedBack, minus its
         * BaseResult callback.
         */
        void sendFeedBack(String classId,int reasonId,String mark);
    }
}
