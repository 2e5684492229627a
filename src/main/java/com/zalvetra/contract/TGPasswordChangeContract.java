/*
 * Declares the interfaces for changing a password, with the result typed as TGSMSCode. The
 * presenter's changePassword takes no arguments, so an implementation must gather the phone, token
 * and password that the model requires.
 */
package com.zalvetra.contract;

import com.zalvetra.been.TGSMSCode;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGPasswordChangeContract {
    public interface IPasswordChangeView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showInfo(String msg);       //显示错误信息
        void showData(TGSMSCode data);       //显示修改结果
    }

    public interface IPasswordChangeModel {
        void changePassword(String phone, String token, String password, TGOnHttpCallBack<TGSMSCode> callBack);
    }

    public interface IPasswordChangePresenter {
        void changePassword();
    }
}
