/*
 * Declares the model, view and presenter interfaces for error-prone question data. The presenter
 * call takes no arguments, while the model needs a String user id and an int major id.
 */
package com.zalvetra.contract;

import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class ErrorProneContract {

    public interface IErrorProneModel{
        void getErrorProneDate(String userId, int majorId, TGOnHttpCallBack<TiKuKaoShiBean> callBack);
    }

    public interface IErrorProneView{
        void showErrorMessage(String msg);
        void exitLogin(String code);
        void showProgress();
        void hideProgress();
        void showdata(TiKuKaoShiBean bean);
        void showNoVipDialog();
    }

    public interface IErrorPronePresenter{
        void getErrorProneDate();
    }
}
