/*
 * Declares the presenter, model and view interfaces for fetching a TgConfigBean. The presenter
 * call takes no arguments and matches a model call that takes only the callback.
 */
package com.zalvetra.contract;

import com.zalvetra.been.TgConfigBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class LauncherContract {
    public interface ILauncherPresenter {
        void getConfig();
    }
    public interface ILauncherModel {
        void getConfig(TGOnHttpCallBack<TgConfigBean> tGOnHttpCallBack);
    }

    public interface ILauncherView {

        void showConfig(TgConfigBean config);

        void onError(String info);

        void showProgress();

        void hideProgress();

    }
}
