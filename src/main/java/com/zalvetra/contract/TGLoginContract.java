/*
 * Declares the login screen's view, model and presenter interfaces. The presenter's getLoginData
 * takes no arguments, so an implementation must gather the Context, account, password, uuid and
 * jPushAlias the model needs and route the TGLogin result to showData.
 */
package com.zalvetra.contract;

import android.content.Context;

import com.zalvetra.been.TGLogin;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGLoginContract {
    public interface ILoginView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showInfo(String msg);       //显示错误信息
        void showData(TGLogin login);       //显示数据
    }

    public interface ILoginModel {
        void getLoginData(Context mContext, String account, String password, String uuid, int jPushAlias,TGOnHttpCallBack<TGLogin> callBack);
    }

    public interface ILoginPresenter {
        void getLoginData();
    }
}
