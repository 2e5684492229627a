/*
 * Verifies an SMS code for a user. The username and code are fixed when the presenter is built,
 * and getCheckCode sends them to the model and reports the outcome. Checking a different code
 * therefore needs a new presenter.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.TGSMSCode;
import com.zalvetra.contract.TGCheckSmsCodeContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGCheckSmsCodeModel;

public class TGCheckSmsCodePresenter implements TGCheckSmsCodeContract.ICheckSmsCodePresenter {
    TGCheckSmsCodeContract.ICheckSmsCodeView iCheckSmsCodeView;
    TGCheckSmsCodeContract.ICheckSmsCodeModel iCheckSmsCodeModel;
    String smsCode;
    String userName;

    public TGCheckSmsCodePresenter(TGCheckSmsCodeContract.ICheckSmsCodeView iCheckSmsCodeView, String userName, String smsCode) {
        this.iCheckSmsCodeView = iCheckSmsCodeView;
        this.smsCode = smsCode;
        this.userName = userName;
        iCheckSmsCodeModel = new TGCheckSmsCodeModel();
    }

    @Override
    public void getCheckCode() {
        iCheckSmsCodeView.showProgress();
        iCheckSmsCodeModel.getCheckCode(userName, smsCode, new TGOnHttpCallBack<TGSMSCode>() {
            @Override
            public void onSuccessful(TGSMSCode tgsmsCode) {
                iCheckSmsCodeView.hideProgress();
                // Success is the string "true" in the result field; any other value shows the
                // server message instead of passing the data on.
                if (tgsmsCode.getResult().equals("true")) {
                    iCheckSmsCodeView.showData(tgsmsCode);
                } else {
                    iCheckSmsCodeView.showInfo(tgsmsCode.getMessage());
                }
            }

            @Override
            public void onFaild(String errMsg) {
                iCheckSmsCodeView.hideProgress();
            }
        });
    }
}
