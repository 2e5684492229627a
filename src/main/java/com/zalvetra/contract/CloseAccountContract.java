/*
 * Groups the model, presenter and view interfaces for closing a user account. The model's
 * closeAccount adds a TGOnHttpCallBack for the BaseResult that the view's showResult accepts.
 */
package com.zalvetra.contract;

import com.zalvetra.been.BaseResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class CloseAccountContract {

    public interface ICloseAccountModel {
        void closeAccount(int userId, TGOnHttpCallBack<BaseResult> tgOnHttpCallBack);
    }

    public interface ICloseAccountPresenter {
        void closeAccount(int userId);
    }

    public interface ICloseAccountView {
        void showResult(BaseResult result);
        void showProgress();
        void hideProgress();
        void onError(String info);
    }
}
