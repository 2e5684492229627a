/*
 * Declares the interfaces for requesting getYanZhengMa by phone, with a TGSMSCode result. The
 * presenter takes no arguments, so an implementation supplies the phone and routes the result to
 * showData.
 */
package com.zalvetra.contract;

import com.zalvetra.been.TGSMSCode;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGRegisterContract {
    public interface IRegisterView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showInfo(String msg);       //显示错误信息
        void showData(TGSMSCode data);       //显示数据
    }

    public interface IRegisterModel {
        void getYanZhengMa(String phone,TGOnHttpCallBack<TGSMSCode> callBack);
    }

    public interface IRegisterPresenter {
        void getYanZhengMa();
    }
}
