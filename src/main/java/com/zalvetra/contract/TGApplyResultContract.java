/*
 * Declares the model, view and presenter interfaces for a single applyIKnow call by int user id.
 * The view receives its BaseResultNew result through showIKnow.
 */
package com.zalvetra.contract;

import com.zalvetra.been.BaseResultNew;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGApplyResultContract {
    public interface IApplyResultModel{
        //我知道了
        void applyIKnow(int userId, TGOnHttpCallBack<BaseResultNew> baseResultTGOnHttpCallBack);
    }

    public interface IApplyResultView{
        void showInfo(String msg);
        void showProgress();
        void hideProgress();

        void showIKnow(BaseResultNew baseResultNew);
    }

    public interface IApplyResultPresenter{
        void applyIKnow(int userId);
    }
}
