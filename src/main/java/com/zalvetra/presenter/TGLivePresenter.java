/*
 * Serves the live-class detail page: it fetches a LeyuProbeConfig and a MultipleResult, submits
 * error feedback, and passes a MultipleRequest to the model. Each method issues one independent
 * request with its own callback. None of them shows a progress dialog first, and results reach the
 * view only on success.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.BaseResult;
import com.zalvetra.been.BaseResultNew;
import com.zalvetra.been.LeyuProbeConfig;
import com.zalvetra.been.MultipleRequest;
import com.zalvetra.been.MultipleResult;
import com.zalvetra.contract.TGLiveContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGLiveModel;

/**
 * 直播详情页的Presenter类
 */
public class TGLivePresenter implements TGLiveContract.ILivePresenter {
    TGLiveContract.ILiveView view;
    TGLiveContract.ILiveModel model;
    public TGLivePresenter(TGLiveContract.ILiveView view) {
        this.view = view;
        this.model = new TGLiveModel();
    }
    @Override
    public void getLeyuProbeConfig() {
        // A failed probe-config request is ignored, so the view receives no call.
        model.getLeyuProbeConfig(new TGOnHttpCallBack<LeyuProbeConfig>() {

            @Override
            public void onSuccessful(LeyuProbeConfig callback) {
                view.showLeyuProbeConfig(callback);
            }

            @Override
            public void onFaild(String info) {
            }
        });
    }


    @Override
    public void sendFeedBack(String TypeID, int Status, int LiveId, String UserTel) {
        //请求错误反馈
        model.sendFeedBack(TypeID,Status,LiveId,UserTel,  new TGOnHttpCallBack<BaseResult>() {

            @Override
            public void onSuccessful(BaseResult callback) {
                // Only success reaches the view; on failure the view just gets hideProgress.
                view.showFeedBackResult(callback);
            }

            @Override
            public void onFaild(String info) {
                //隐藏加载框
                view.hideProgress();
            }
        });
    }

    @Override
    public void sendUserPhone(MultipleRequest twiceValidation) {
        // Both callbacks are empty, so the response and any failure are discarded and the caller
        // gets no signal about the outcome.
        model.sendUserPhone(twiceValidation, new TGOnHttpCallBack<BaseResultNew>() {
            @Override
            public void onSuccessful(BaseResultNew callback) {

            }

            @Override
            public void onFaild(String info) {

            }
        });
    }

    @Override
    public void getLiveMultiple() {
        // The model method getgetLiveMultiple is called as named; only a successful MultipleResult
        // reaches showLiveMultiple, and failures are ignored.
        model.getgetLiveMultiple(new TGOnHttpCallBack<MultipleResult>() {
            @Override
            public void onSuccessful(MultipleResult callback) {
                view.showLiveMultiple(callback);
            }

            @Override
            public void onFaild(String info) {

            }
        });
    }
}
