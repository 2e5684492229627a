/*
 * Loads the provinces list for past exam papers. It takes no parameters and adds no session data.
 * The reply is shown only when its message code equals Constants.MESSAGE_SUCCESS. Progress is
 * shown before the request and hidden on both outcomes.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.OverYearsProvincesBean;
import com.zalvetra.contract.TGOverYearsQuestionContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGOverYearsQuestionModel;
import com.zalvetra.utils.Constants;

/**
 * 历年真题Presenter类
 */
public class TGOverYearsQuestionPresenter implements TGOverYearsQuestionContract.IOverYearsQuestionPresenter {
    private TGOverYearsQuestionContract.IOverYearsQuestionView view;
    private TGOverYearsQuestionContract.IOverYearsQuestionModel model;

    public TGOverYearsQuestionPresenter(TGOverYearsQuestionContract.IOverYearsQuestionView view) {
        this.view = view;
        this.model = new TGOverYearsQuestionModel();
    }

    @Override
    public void getOverYearsQuestionData() {
        view.showProgress();
        // The request takes no arguments, so every call asks for the same list.
        model.getOverYearsQuestionData(new TGOnHttpCallBack<OverYearsProvincesBean>() {
            @Override
            public void onSuccessful(OverYearsProvincesBean bean) {
                view.hideProgress();
                // A non-success code and a failed request both end in the no-argument showError,
                // so neither the server's text nor the failure message reaches the view.
                if (Constants.MESSAGE_SUCCESS.equals(bean.getMsgCode())) {
                    view.showOverYearsQuestionData(bean);
                } else {
                    view.showError();
                }
            }

            @Override
            public void onFaild(String info) {
                view.hideProgress();
                view.showError();
            }
        });
    }
}
