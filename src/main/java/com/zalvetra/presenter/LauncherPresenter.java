/*
 * Fetches the app configuration through LauncherModel when getConfig is called. The progress
 * indicator is shown first and hidden on success or failure, after which the view gets the
 * TgConfigBean or the error message.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.TgConfigBean;
import com.zalvetra.contract.LauncherContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.LauncherModel;

public class LauncherPresenter implements LauncherContract.ILauncherPresenter {
    private LauncherContract.ILauncherModel model;
    private LauncherContract.ILauncherView view;

    public LauncherPresenter(LauncherContract.ILauncherView view) {
        this.view = view;
        model = new LauncherModel();
    }

    @Override
    public void getConfig() {
        view.showProgress();
        model.getConfig(new TGOnHttpCallBack<TgConfigBean>() {
            @Override
            public void onSuccessful(TgConfigBean tgConfigBean) {
                view.hideProgress();
                view.showConfig(tgConfigBean);
            }

            @Override
            public void onFaild(String s) {
                view.hideProgress();
                view.onError(s);
            }
        });
    }
}
