/*
 * Sends the acknowledgement for an application result by id and passes the server's reply to the
 * view, or the error text on failure. No progress indicator is shown, and the reply is forwarded
 * whatever its message code, so the view decides whether it succeeded.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.BaseResultNew;
import com.zalvetra.contract.TGApplyResultContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGApplyResultModel;

public class TGApplyResultPresenter implements TGApplyResultContract.IApplyResultPresenter {
    private TGApplyResultContract.IApplyResultView view;
    private TGApplyResultContract.IApplyResultModel model;

    public TGApplyResultPresenter(TGApplyResultContract.IApplyResultView view) {
        this.view = view;
        model = new TGApplyResultModel();
    }

    @Override
    public void applyIKnow(int id) {
        model.applyIKnow(id, new TGOnHttpCallBack<BaseResultNew>() {
            @Override
            public void onSuccessful(BaseResultNew baseResultNew) {
                view.showIKnow(baseResultNew);
            }

            @Override
            public void onFaild(String errMsg) {
                view.showInfo(errMsg);
            }
        });
    }
}
