/*
 * Asks the model to send an SMS verification code to the phone number given at construction, and
 * reports the outcome to the view, with a progress indicator around the request.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.TGSMSCode;
import com.zalvetra.contract.TGRegisterContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGRegisterModel;

/**
 * 注册界面Presenter类
 */
public class TGRegisterPresenter implements TGRegisterContract.IRegisterPresenter {
    TGRegisterContract.IRegisterView iRegisterView;
    TGRegisterContract.IRegisterModel iRegisterModel;
    /**
     * Set once in the constructor, so every getYanZhengMa call sends to this same number.
     */
    String phone;

    public TGRegisterPresenter(TGRegisterContract.IRegisterView iRegisterView, String phone) {
        this.iRegisterView = iRegisterView;
        this.phone = phone;
        this.iRegisterModel = new TGRegisterModel();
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
                // The result is a string flag: only the exact text "true" counts as success, and
                // anything else, null included, shows the server message instead.
                if ("true".equals(callback.getResult())) {
                    iRegisterView.showData(callback);
                } else {
                    iRegisterView.showInfo(callback.getMessage());
                }
            }

            @Override
            public void onFaild(String info) {
                //隐藏加载框
                iRegisterView.hideProgress();
                iRegisterView.showInfo(info);
            }
        });
    }
}
