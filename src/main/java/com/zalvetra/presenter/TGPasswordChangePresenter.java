/*
 * Resets a password. Phone, token and new password are fixed when the presenter is built, and each
 * changePassword call sends those same three values. Success is read from the reply's result
 * string. A successful reply goes to showData. The server's message, or the request failure text,
 * goes to showInfo.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.TGSMSCode;
import com.zalvetra.contract.TGPasswordChangeContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGPasswordChangeModel;

/**
 * 重置密码界面Presenter类
 */
public class TGPasswordChangePresenter implements TGPasswordChangeContract.IPasswordChangePresenter {
    /**
     * Package-private fields, visible to other classes in com.zalvetra.presenter.
     */
    TGPasswordChangeContract.IPasswordChangeView view;
    TGPasswordChangeContract.IPasswordChangeModel model;
    /**
     * Stored once; if the user edits the inputs, a new presenter is needed for the request to
     * carry the new values.
     */
    private String phone;
    private String token;
    private String password;

    public TGPasswordChangePresenter(TGPasswordChangeContract.IPasswordChangeView view, String phone, String token, String password) {
        this.view = view;
        this.phone = phone;
        this.token = token;
        this.password = password;
        this.model = new TGPasswordChangeModel();
    }

    @Override
    public void changePassword() {
        view.showProgress();
        model.changePassword(phone, token, password, new TGOnHttpCallBack<TGSMSCode>() {
            @Override
            public void onSuccessful(TGSMSCode callback) {
                view.hideProgress();
                // The string comparison is exact and case-sensitive. "true" counts as success,
                // while "TRUE", "false" or a null result all take the else branch, and a null
                // result does not throw.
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
