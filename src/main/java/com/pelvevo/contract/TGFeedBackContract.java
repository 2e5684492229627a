/*
 * Declares the model, view and presenter roles for sending feedback text; the model's BaseResult
 * comes back through a callback for the view.
 */
package com.pelvevo.contract;

import com.pelvevo.been.BaseResult;
import com.pelvevo.http.TGOnHttpCallBack;

/**
 * 意见反馈 Contract
 */

public class TGFeedBackContract {
    /**Model类*/
    public interface IFeedBackModel{
        /**
         * Sends the entered content for the given user and token; the result comes only through
         * the callback.
         */
        void sendYiJian(String userId,String token,String edit_inputcontent,TGOnHttpCallBack<BaseResult> iResultCallBack);
    }

    /**View类*/
    public interface IFeedBackView {
        /**显示信息*/
        void showInfo(String msg);
        /**展示数据*/
        void showData(BaseResult result);
        /**显示进度*/
        void showProgress();
        /**隐藏进度*/
        void hideProgress();
    }

    /**Presenter类*/
    public interface IFeedBackPresenter{
        /**
         * Takes no arguments, so the content and credentials come from elsewhere.
         */
        void sendYiJian();
    }

}
