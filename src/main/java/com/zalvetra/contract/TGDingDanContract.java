/*
 * Declares the model, view and presenter interfaces for loading a DingDanInfo list and cancelling
 * one entry by a string argument. Each request has its own show method on the view, and exitLogin
 * takes a code string.
 */
package com.zalvetra.contract;

import com.zalvetra.been.BaseResult;
import com.zalvetra.been.DingDanInfo;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGDingDanContract {
    public interface IDingDanModel {
        void getDingDanListData(TGOnHttpCallBack<DingDanInfo> tGOnHttpCallBack);
        void cancelOrder(String string,TGOnHttpCallBack<BaseResult> callBack);
    }

    public interface IDingDanView {
        void showDingDanList(DingDanInfo result);
        void showCancelOrder(BaseResult result);
        void showInfo(String msg);
        void exitLogin(String code);
        void showProgress();
        void hideProgress();

    }
    public interface IDingDanPresenter{
        void getDingDanListeData();
        void cancelOrder(String string);
    }
}
