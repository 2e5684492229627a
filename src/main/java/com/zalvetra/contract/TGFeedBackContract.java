/*
 * Declares the model, view and presenter interfaces for sending a user id, question content and
 * phone. The presenter call takes no arguments and matches a model call with a BaseResult
 * callback.
 */
package com.zalvetra.contract;

import com.zalvetra.been.BaseResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGFeedBackContract {
    public interface IFeedBackModel {
        void sendYiJian(String userId, String questionContent, String phone, TGOnHttpCallBack<BaseResult> tGOnHttpCallBack);
    }

    public interface IFeedBackView {
        void showData(BaseResult msg);

        void showInfo(String info);

        void showProgress();

        void hideProgress();
    }

    public interface IFeedBackPresenter {
        void sendYiJian();
    }
}
