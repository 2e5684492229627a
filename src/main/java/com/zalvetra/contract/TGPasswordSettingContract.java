/*
 * Declares the interfaces for a password-setting request that returns a TGSMSCode. The presenter
 * takes no arguments, so an implementation must supply the uuid, token, phone, off and on strings
 * that the model requires.
 */
package com.zalvetra.contract;

import com.zalvetra.been.TGSMSCode;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGPasswordSettingContract {
    public interface IPasswordSettingView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showInfo(String msg);       //显示错误信息
        void showData(TGSMSCode data);       //显示修改结果
    }

    public interface IPasswordSettingModel {
        void getPasswordSetting(String uuid, String token, String phone, String off, String on, TGOnHttpCallBack<TGSMSCode> callBack);
    }

    public interface IPasswordSettingPresenter {
        void getPasswordSetting();
    }
}
