/*
 * Fetches one learning record for a user, class and item id and passes it to the view, with the
 * request bracketed by the progress indicator. Failures show a generic network-error state rather
 * than the error text, which is dropped.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.LearnRecordSigle;
import com.zalvetra.contract.TGClassCacheContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGClassCacheModel;

public class TGClassCachePresenter implements TGClassCacheContract.IClassCachePresenter {
    private TGClassCacheContract.IClassCacheView view;
    private TGClassCacheContract.IClassCacheModel model;

    public TGClassCachePresenter(TGClassCacheContract.IClassCacheView view) {
        this.view = view;
        model = new TGClassCacheModel();
    }

    @Override
    public void getLearnRecord(int userId, int classId, int id) {
        view.showProgress();
        model.getLearnRecord(userId, classId, id, new TGOnHttpCallBack<LearnRecordSigle>() {
            @Override
            public void onSuccessful(LearnRecordSigle learnRecordSigle) {
                view.hideProgress();
                view.showLearnRecord(learnRecordSigle);
            }

            @Override
            public void onFaild(String errMsg) {
                view.hideProgress();
                view.showNetErrror();
            }
        });
    }
}
