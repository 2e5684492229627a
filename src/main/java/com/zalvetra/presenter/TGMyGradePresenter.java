/*
 * Fetches grade data for a user id supplied by the caller and hands the parsed reply to the view
 * without checking any code. Progress is shown before the request and hidden on both outcomes.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.MyGradeBean;
import com.zalvetra.contract.TGMyGradeContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGMyGradeModel;

/**
 * 我的成绩Presenter类
 */
public class TGMyGradePresenter implements TGMyGradeContract.IMyGradePresenter {
    private TGMyGradeContract.IMyGradeView view;
    private TGMyGradeContract.IMyGradeModel model;

    public TGMyGradePresenter(TGMyGradeContract.IMyGradeView view) {
        this.view = view;
        this.model = new TGMyGradeModel();
    }

    @Override
    public void getMyMyGradeData(String userId) {
        view.showProgress();
        model.getMyGradeData(userId, new TGOnHttpCallBack<MyGradeBean>() {
            @Override
            public void onSuccessful(MyGradeBean bean) {
                view.hideProgress();
                view.showMyGradeData(bean);
            }

            // The failure text in info is not passed on; the view only has its progress indicator
            // hidden.
            @Override
            public void onFaild(String info) {
                view.hideProgress();
            }
        });
    }
}
