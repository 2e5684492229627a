/*
 * Loads the caller's class list for a given user id and state and passes the whole parsed reply to
 * the view. No message code is checked. Progress is shown before the request and hidden on both
 * outcomes. A failed request shows its text with showInfo.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.MyClassResult;
import com.zalvetra.contract.TGMyClassFragmentContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGMyClassFragmentModel;

/**
 * 我的直播课列表：取到后交给 view 显示，失败时显示错误信息。
 */
public class TGMyClassFragmentPresenter implements TGMyClassFragmentContract.IMyClassFragmentPresenter {
    /**
     * Created at declaration, so the model exists before the constructor body runs and cannot be
     * swapped by callers.
     */
    private TGMyClassFragmentContract.IMyClassFragmentModel model = new TGMyClassFragmentModel();
    private TGMyClassFragmentContract.IMyClassFragmentView view;

    public TGMyClassFragmentPresenter(TGMyClassFragmentContract.IMyClassFragmentView view) {
        this.view = view;
    }

    @Override
    public void getMyClassFragmentList(int userId, int state) {
        view.showProgress();
        // userId and state are forwarded exactly as given; nothing is read from TGConfig here.
        model.getMyClassFragmentList(userId, state, new TGOnHttpCallBack<MyClassResult>() {
            @Override
            public void onSuccessful(MyClassResult myClassResult) {
                view.hideProgress();
                view.showMyClassFragmentList(myClassResult);
            }

            @Override
            public void onFaild(String errorMsg) {
                view.hideProgress();
                view.showInfo(errorMsg);
            }
        });
    }
}
