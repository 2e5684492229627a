/*
 * Declares the model, view and presenter interfaces for requesting a code by phone, delivered to
 * showData as a TGSMSCode. The presenter call itself takes no phone argument.
 */
package com.zalvetra.contract;

import com.zalvetra.been.TGSMSCode;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGFindPasswordContract {
    public interface IFindPasswordModel {
        void getYanZhengMa(String phone, TGOnHttpCallBack<TGSMSCode> tGOnHttpCallBack);
    }

    public interface IFindPasswordView {
        void showData(TGSMSCode data);

        void showProgress();

        void hideProgress();

        void showInfo(String info);
    }

    public interface IFindPasswordPresenter {
        void getYanZhengMa();
    }
}
