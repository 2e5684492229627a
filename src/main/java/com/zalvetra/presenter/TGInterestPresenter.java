/*
 * Loads the LanMuData list for the interest screen's drawer and passes it to the view, or passes
 * the failure text to showInfo.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.LanMuData;
import com.zalvetra.contract.TGInterestContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGInterestModel;

/**
 * 感兴趣界面Presenter类
 */
public class TGInterestPresenter implements TGInterestContract.IInterestPresenter{
    TGInterestContract.IInterestView view;
    TGInterestContract.IInterestModel model;
    public TGInterestPresenter(TGInterestContract.IInterestView view) {
        this.view = view;
        this.model = new TGInterestModel();
    }
    @Override
    public void getDrawerLeftData() {
        model.getDrawerLeftData(new TGOnHttpCallBack<LanMuData>() {
            @Override
            public void onSuccessful(LanMuData lanMuData) {
                view.showDrawerLeftData(lanMuData);
            }

            @Override
            public void onFaild(String info) {
                // The failure string from the HTTP layer is shown as it is, with no fallback when
                // it is empty.
                view.showInfo(info);
            }
        });
    }
}
