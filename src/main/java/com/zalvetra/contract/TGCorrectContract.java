/*
 * Declares the model, view and presenter interfaces for sending correction data. The model orders
 * its strings questionId, type, content, userId, but the presenter orders them questionId,
 * content, type, userId.
 */
package com.zalvetra.contract;

import com.zalvetra.been.TiKuResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGCorrectContract {
    public interface IContrectModel {
        void senCorrectData(String questionId, String type, String content, String userId, TGOnHttpCallBack<TiKuResult> tGOnHttpCallBack);
    }

    public interface IContrectView {
        void showInfo();

        void showProgress();

        void hideProgress();

        void showError();

    }

    public interface IContrectPresenter {
        void senCorrectData(String questionId, String content, String type, String userId);
    }
}
