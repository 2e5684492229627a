/*
 * Connects the probe-config view to a TGLeyuProbeModel: getLeyuProbeConfig asks the model to fetch
 * the configuration, and a successful result is handed to the view's showLeyuProbeConfig.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.LeyuProbeConfig;
import com.zalvetra.contract.TGLeyuProbeContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGLeyuProbeModel;

public class TGLeyuProbePresenter implements TGLeyuProbeContract.ILeyuProbePresenter {
    private TGLeyuProbeContract.ILeyuProbeModel model;
    private TGLeyuProbeContract.ILeyuProbeView view;

    /**
     * Each presenter creates its own model and holds the view for as long as the presenter lives.
     */
    public TGLeyuProbePresenter(TGLeyuProbeContract.ILeyuProbeView view) {
        this.view = view;
        this.model = new TGLeyuProbeModel();
    }

    @Override
    public void getLeyuProbeConfig() {
        // The model delivers this callback on the main thread, so the view can be updated
        // directly.
        model.getLeyuProbeConfig(new TGOnHttpCallBack<LeyuProbeConfig>() {
            @Override
            public void onSuccessful(LeyuProbeConfig leyuProbeConfig) {
                view.showLeyuProbeConfig(leyuProbeConfig);
            }

            @Override
            public void onFaild(String errorMsg) {

            }
        });
    }
}
