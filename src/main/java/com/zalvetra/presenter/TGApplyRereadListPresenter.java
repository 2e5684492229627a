/*
 * Loads the reread application list for an outline id and hands the raw result to the view without
 * checking its message code; network failures show the error text instead. Progress is shown
 * before the request and hidden in both callback branches.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.RereadListResult;
import com.zalvetra.contract.TGApplyRereadListContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGApplyRereadListModel;

public class TGApplyRereadListPresenter implements TGApplyRereadListContract.IApplyRereadListPresenter {
    TGApplyRereadListContract.IApplyRereadListView view;
    TGApplyRereadListContract.IApplyRereadListModel model;

    public TGApplyRereadListPresenter(TGApplyRereadListContract.IApplyRereadListView view) {
        this.view = view;
        model = new TGApplyRereadListModel();
    }

    @Override
    public void getRereadList(int outline) {
        view.showProgress();
        model.getRereadList(outline, new TGOnHttpCallBack<RereadListResult>() {
            @Override
            public void onSuccessful(RereadListResult listResult) {
                view.hideProgress();
                // Any parsed response, including one carrying a server error code, goes straight
                // to the view to interpret.
                view.showApplyRereadList(listResult);
            }

            @Override
            public void onFaild(String errMsg) {
                view.hideProgress();
                view.showInfo(errMsg);
            }
        });
    }
}
