/*
 * Groups the three roles for loading the probe configuration: the model fetches it through a
 * TGOnHttpCallBack, the presenter starts that fetch, and the view receives progress, messages and
 * the result.
 */
package com.zalvetra.contract;

import com.zalvetra.been.LeyuProbeConfig;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGLeyuProbeContract {
    public interface ILeyuProbeModel {
        void getLeyuProbeConfig(TGOnHttpCallBack<LeyuProbeConfig> callBack);
    }

    public interface ILeyuProbeView {
        void showInfo(String msg);

        void showProgress();

        void hideProgress();

        void showLeyuProbeConfig(LeyuProbeConfig leyuProbeConfig);
    }

    public interface ILeyuProbePresenter {
        void getLeyuProbeConfig();
    }
}
