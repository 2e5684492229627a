/*
 * Loads the detail of one question by its id through ProblemDetailModel. Progress is shown before
 * the request and hidden in both callbacks. The view then gets the ProblemDetailBean, or the
 * model's error text unchanged.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.ProblemDetailBean;
import com.zalvetra.contract.ProblemDetailContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.ProblemDetailModel;

public class ProblemDetailPresenter implements ProblemDetailContract.IProblemDetailPresenter {
    private ProblemDetailContract.IProblemDetailModel model;
    private ProblemDetailContract.IProblemDetailView view;

    public ProblemDetailPresenter(ProblemDetailContract.IProblemDetailView view) {
        this.view = view;
        model = new ProblemDetailModel();
    }

    @Override
    public void getProblemDetail(int quastionID) {
        view.showProgress();
        model.getProblemDetail(quastionID, new TGOnHttpCallBack<ProblemDetailBean>() {
            @Override
            public void onSuccessful(ProblemDetailBean problemDetailBean) {
                view.hideProgress();
                view.showProblemDetail(problemDetailBean);
            }

            @Override
            public void onFaild(String s) {
                view.hideProgress();
                view.onError(s);
            }
        });
    }
}
