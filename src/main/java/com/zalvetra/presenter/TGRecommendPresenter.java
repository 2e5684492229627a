/*
 * Bridges the recommend-for-gift screen and its model: each call asks the model over HTTP and
 * routes the answer back to the view through an anonymous callback. The view is fixed at
 * construction, and each presenter creates its own TGRecommendModel.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.BaseResultNew;
import com.zalvetra.been.RecommendGiftResult;
import com.zalvetra.contract.TGRecommendContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGRecommendModel;

/**
 * 推荐有礼Presenter类
 */
public class TGRecommendPresenter implements TGRecommendContract.IRecommendPresenter {
    private TGRecommendContract.IRecommendView view;
    private TGRecommendContract.IRecommendModel model;

    public TGRecommendPresenter(TGRecommendContract.IRecommendView view) {
        this.view = view;
        this.model = new TGRecommendModel();
    }

    @Override
    public void getRedPackCount(int userId) {
        // The progress indicator is shown here and hidden in both callback branches, so it closes
        // on success and on failure alike.
        view.showProgress();
        model.getRedPackCount(userId, new TGOnHttpCallBack<RecommendGiftResult>() {
            @Override
            public void onSuccessful(RecommendGiftResult result) {
                view.hideProgress();
                view.showRedPackCount(result);
            }

            @Override
            public void onFaild(String info) {
                view.hideProgress();
                view.showInfo(info);
            }
        });
    }

    @Override
    public void addRedPacket(int userId) {
        model.addRedPacket(userId, new TGOnHttpCallBack<BaseResultNew>() {
            @Override
            public void onSuccessful(BaseResultNew result) {
                // Only a "001" code reaches view.addRedPacket; any other code gets no view call,
                // and this request shows no progress indicator.
                if ("001".equals(result.MsgCode)) {
                    view.addRedPacket(result);
                }
            }

            @Override
            public void onFaild(String info) {
                view.showInfo(info);
            }
        });
    }
}
