/*
 * Fetches one agreement by type and class id and hands the parsed reply to the view. A failed
 * request shows its message through showInfo. Progress is shown before the request and hidden on
 * either outcome.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.MyAgreementResult;
import com.zalvetra.contract.TGMyAgreementContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGMyAgreementModel;

/**
 * 我的协议Presenter类
 */
public class TGMyAgreementPresenter implements TGMyAgreementContract.IMyAgreementPresenter {
    /**
     * Package-private rather than private, so other classes in com.zalvetra.presenter can reach
     * the view and model directly.
     */
    TGMyAgreementContract.IMyAgreementView view;
    TGMyAgreementContract.IMyAgreementModel model;

    public TGMyAgreementPresenter(TGMyAgreementContract.IMyAgreementView view) {
        this.view = view;
        this.model = new TGMyAgreementModel();
    }

    @Override
    public void getMyAgreement(int agreementType, int agreementClassID) {
        view.showProgress();
        model.getMyAgreement(agreementType, agreementClassID, new TGOnHttpCallBack<MyAgreementResult>() {
            @Override
            public void onSuccessful(MyAgreementResult result) {
                view.hideProgress();
                // No message code is checked, so every parsed result reaches showMyAgreement,
                // whatever code it carries.
                view.showMyAgreement(result);
            }

            @Override
            public void onFaild(String errMsg) {
                view.hideProgress();
                view.showInfo(errMsg);
            }
        });
    }
}
