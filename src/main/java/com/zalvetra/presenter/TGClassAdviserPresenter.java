/*
 * Looks up the class adviser for an id and hands the parsed result to the view; failures show the
 * error text. The model is created by the field initialiser, before the constructor body sets the
 * view. Progress brackets the request on both outcomes.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.ClassAdviserResult;
import com.zalvetra.contract.TGClassAdviserContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGClassAdviserModel;

public class TGClassAdviserPresenter implements TGClassAdviserContract.IClassAdviserPresenter {
    TGClassAdviserContract.IClassAdviserModel model = new TGClassAdviserModel();
    TGClassAdviserContract.IClassAdviserView view;

    public TGClassAdviserPresenter(TGClassAdviserContract.IClassAdviserView view) {
        this.view = view;
    }

    @Override
    public void getClassAdviser(int id) {
        view.showProgress();
        model.getClassAdviser(id, new TGOnHttpCallBack<ClassAdviserResult>() {
            @Override
            public void onSuccessful(ClassAdviserResult classAdviserResult) {
                view.hideProgress();
                view.showClassAdviser(classAdviserResult);
            }

            @Override
            public void onFaild(String errMsg) {
                view.hideProgress();
                view.showInfo(errMsg);
            }
        });
    }
}
