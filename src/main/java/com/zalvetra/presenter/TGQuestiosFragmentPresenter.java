/*
 * Backs the question-bank home screen with two independent requests. getAdvertisingData loads
 * banner data with no progress indicator and ignores failures. getSpecialItemData shows progress,
 * turns the TGConfig user table id into an int and loads the special items. It shows them only
 * when the message code equals Constants.MESSAGE_SUCCESS, and otherwise shows the reply's error
 * text or the failure message.
 */
package com.zalvetra.presenter;

import android.text.TextUtils;

import com.zalvetra.been.AppBannerDataResult;
import com.zalvetra.been.ThreeBean;
import com.zalvetra.contract.TGQuestionsFragmentContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGQuestionsFragmentModel;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.TGConfig;

/**
 * 题库（行测）首页Presenter类
 */
public class TGQuestiosFragmentPresenter implements TGQuestionsFragmentContract.IQuestionsFragmentPresenter {
    private TGQuestionsFragmentContract.IQuestionsFragmnetView view;
    private TGQuestionsFragmentContract.IQuestionsFragmentModel model;

    public TGQuestiosFragmentPresenter(TGQuestionsFragmentContract.IQuestionsFragmnetView view) {
        this.view = view;
        this.model = new TGQuestionsFragmentModel();
    }

    @Override
    public void getAdvertisingData() {
        // No showProgress here, and the callback never touches the progress indicator, so this can
        // run alongside getSpecialItemData without hiding its spinner.
        model.getAdvertisingData(new TGOnHttpCallBack<AppBannerDataResult>() {
            @Override
            public void onSuccessful(AppBannerDataResult result) {
                view.showAdvertisingData(result);
            }

            @Override
            public void onFaild(String info) {
                // 广告取不到时保留原来的轮播
            }
        });
    }

    @Override
    public void getSpecialItemData() {
        view.showProgress();
        String userTableId = TGConfig.getUserTableId();
        // TextUtils.isEmpty treats null and "" alike, so a missing id becomes 0 and "42" becomes
        // 42; a non-numeric id makes Integer.parseInt throw NumberFormatException out of this
        // method before any request is made.
        int userId = TextUtils.isEmpty(userTableId) ? 0 : Integer.parseInt(userTableId);
        model.getSpecialItemData(userId, new TGOnHttpCallBack<ThreeBean>() {
            @Override
            public void onSuccessful(ThreeBean bean) {
                view.hideProgress();
                if (Constants.MESSAGE_SUCCESS.equals(bean.getMsgCode())) {
                    view.showSpecialItemData(bean);
                } else {
                    // A reply with a non-success code shows its getErrMsg text rather than the
                    // data.
                    view.showInfo(bean.getErrMsg());
                }
            }

            @Override
            public void onFaild(String info) {
                view.hideProgress();
                view.showInfo(info);
            }
        });
    }
}
