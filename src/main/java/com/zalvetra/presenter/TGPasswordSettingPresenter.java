/*
 * Sets a password from five values fixed at construction: uuid, token, phone, password and its
 * repeat. Every getPasswordSetting call sends them unchanged to the model. Success means the
 * reply's result string equals "true". Such a reply goes to showData, and anything else shows the
 * server message or failure text with showInfo.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.TGSMSCode;
import com.zalvetra.contract.TGPasswordSettingContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGPasswordSettingModel;

/**
 * 设置密码界面Presenter类
 */
public class TGPasswordSettingPresenter implements TGPasswordSettingContract.IPasswordSettingPresenter {
    TGPasswordSettingContract.IPasswordSettingView view;
    TGPasswordSettingContract.IPasswordSettingModel model;
    private String uuid;
    private String token;
    private String phone;
    private String password;
    /**
     * The repeat is sent to the model as given; this presenter does not compare it with password
     * itself.
     */
    private String passwordAgain;

    public TGPasswordSettingPresenter(TGPasswordSettingContract.IPasswordSettingView view, String uuid, String token, String phone, String password, String passwordAgain) {
        this.view = view;
        this.uuid = uuid;
        this.token = token;
        this.phone = phone;
        this.password = password;
        this.passwordAgain = passwordAgain;
        this.model = new TGPasswordSettingModel();
    }

    @Override
    public void getPasswordSetting() {
        view.showProgress();
        // Because all values come from fields, changed inputs require building a new presenter.
        model.getPasswordSetting(uuid, token, phone, password, passwordAgain, new TGOnHttpCallBack<TGSMSCode>() {
            @Override
            public void onSuccessful(TGSMSCode callback) {
                view.hideProgress();
                // Exact, case-sensitive match: only "true" succeeds, and a null result falls to
                // the else branch instead of throwing.
                if ("true".equals(callback.getResult())) {
                    view.showData(callback);
                } else {
                    view.showInfo(callback.getMessage());
                }
            }

            @Override
            public void onFaild(String info) {
                view.hideProgress();
                view.showInfo(info);
            }
        });
    }
}
