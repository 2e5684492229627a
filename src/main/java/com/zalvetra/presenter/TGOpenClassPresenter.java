/*
 * Loads the open-class list for one column id and passes the parsed reply to the view unchecked. A
 * failed request shows its message through showInfo. Progress is shown before the request and
 * hidden on both outcomes.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.OpenClassResult;
import com.zalvetra.contract.TGOpenClassContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGOpenClassModel;

/**
 * 公开课列表：取到后交给 view 显示，失败时显示错误信息。
 */
public class TGOpenClassPresenter implements TGOpenClassContract.IOpenClassPresenter {
    private TGOpenClassContract.IOpenClassModel model = new TGOpenClassModel();
    private TGOpenClassContract.IOpenClassView view;

    public TGOpenClassPresenter(TGOpenClassContract.IOpenClassView view) {
        this.view = view;
    }

    @Override
    public void getOpenClassList(int lanMuId) {
        view.showProgress();
        // lanMuId is forwarded unchanged and is the only request parameter this presenter sets.
        model.getOpenClassList(lanMuId, new TGOnHttpCallBack<OpenClassResult>() {
            @Override
            public void onSuccessful(OpenClassResult openClassResult) {
                view.hideProgress();
                view.showOpenClassList(openClassResult);
            }

            @Override
            public void onFaild(String errorMsg) {
                view.hideProgress();
                view.showInfo(errorMsg);
            }
        });
    }
}
