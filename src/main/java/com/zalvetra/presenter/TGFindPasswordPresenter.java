/*
 * Requests an SMS verification code for password recovery, using the phone number given at
 * construction, and shows either the returned code data or the server's message.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.TGSMSCode;
import com.zalvetra.contract.TGFindPasswordContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGFindPasswordModel;

/**
 * 找回密码界面Presenter
 */
public class TGFindPasswordPresenter implements TGFindPasswordContract.IFindPasswordPresenter {
    TGFindPasswordContract.IFindPasswordModel iRegisterModel;
    TGFindPasswordContract.IFindPasswordView iRegisterView;
    String phone;

    public TGFindPasswordPresenter(TGFindPasswordContract.IFindPasswordView iRegisterView, String phone) {
        this.iRegisterModel = new TGFindPasswordModel();
        this.iRegisterView = iRegisterView;
        this.phone = phone;
    }

    @Override
    public void getYanZhengMa() {
        //显示加载框
        iRegisterView.showProgress();
        //请求验证码
        iRegisterModel.getYanZhengMa(phone, new TGOnHttpCallBack<TGSMSCode>() {
            @Override
            public void onSuccessful(TGSMSCode callback) {
                //隐藏加载框
                iRegisterView.hideProgress();
                // Only a result exactly equal to "true" counts as success. Values such as "TRUE"
                // or "false", or any other text, send the reply's message to showInfo instead.
                if (callback.getResult().equals("true")) {
                    iRegisterView.showData(callback);
                } else {
                    iRegisterView.showInfo(callback.getMessage());
                }
            }

            // A transport failure only hides progress; the view is given no message.
            @Override
            public void onFaild(String info) {
                //隐藏加载框
                iRegisterView.hideProgress();
            }
        });
    }
}
