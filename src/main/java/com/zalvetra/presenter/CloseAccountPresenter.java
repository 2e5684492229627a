/*
 * Closes the account with the given table id through CloseAccountModel and reports the BaseResult
 * or the error text to the view. Progress is shown first and hidden in both callbacks before the
 * view gets the outcome.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.BaseResult;
import com.zalvetra.contract.CloseAccountContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.CloseAccountModel;

public class CloseAccountPresenter implements CloseAccountContract.ICloseAccountPresenter {
    private CloseAccountContract.ICloseAccountView view;
    private CloseAccountContract.ICloseAccountModel model;

    public CloseAccountPresenter(CloseAccountContract.ICloseAccountView view) {
        this.view = view;
        model = new CloseAccountModel();
    }

    @Override
    public void closeAccount(int tableId) {
        view.showProgress();
        model.closeAccount(tableId, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult baseResult) {
                view.hideProgress();
                // The result is passed on unchecked, so reading its success code is up to the
                // view.
                view.showResult(baseResult);
            }

            @Override
            public void onFaild(String s) {
                view.hideProgress();
                view.onError(s);
            }
        });
    }
}
