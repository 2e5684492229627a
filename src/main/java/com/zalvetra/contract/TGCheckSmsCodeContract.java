/*
 * Declares the model, view and presenter interfaces for checking an SMS code. The presenter call
 * takes no arguments, while the model needs the phone and code strings plus a TGSMSCode callback.
 */
package com.zalvetra.contract;

import com.zalvetra.been.TGSMSCode;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGCheckSmsCodeContract {
    public interface ICheckSmsCodeModel {
        void getCheckCode(String phone, String code, TGOnHttpCallBack<TGSMSCode> tGOnHttpCallBack);
    }

    public interface ICheckSmsCodeView {
        void showData(TGSMSCode bean);

        void showProgress();

        void hideProgress();

        void showInfo(String msg);

    }

    public interface ICheckSmsCodePresenter {
        void getCheckCode();
    }
}
