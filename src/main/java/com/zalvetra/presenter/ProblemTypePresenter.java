/*
 * Fetches the question categories through ProblemTypeModel and shows them with
 * showProblemClassify, or shows the model's error text. Progress appears before the request and is
 * hidden in both callbacks.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.ProblemTypeBean;
import com.zalvetra.contract.ProblemTypeContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.ProblemTypeModel;

public class ProblemTypePresenter implements ProblemTypeContract.IProblemTypePresenter {
    private ProblemTypeContract.IProblemTypeModel model;
    private ProblemTypeContract.IProblemTypeView view;

    public ProblemTypePresenter(ProblemTypeContract.IProblemTypeView view) {
        this.view = view;
        model = new ProblemTypeModel();
    }

    @Override
    public void getProblemType() {
        view.showProgress();
        model.getProblemType(new TGOnHttpCallBack<ProblemTypeBean>() {
            @Override
            public void onSuccessful(ProblemTypeBean problemTypeBean) {
                view.hideProgress();
                view.showProblemClassify(problemTypeBean);
            }

            @Override
            public void onFaild(String s) {
                view.hideProgress();
                view.onError(s);
            }
        });
    }
}
