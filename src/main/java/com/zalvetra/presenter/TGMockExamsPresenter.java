/*
 * Connects the mock-exam view to TGMockExamsModel: each action shows progress, calls the model
 * with the current user's id and passes the result back to the view. The id comes from userId(),
 * which falls back to 0, and sign-up also sends the nickname and the auth key read from TGConfig
 * at call time. The model is created in the constructor and held for the presenter's lifetime.
 */
package com.zalvetra.presenter;

import android.text.TextUtils;

import com.zalvetra.been.MockBean;
import com.zalvetra.been.MockSingUpResult;
import com.zalvetra.contract.TGMockExamsContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGMockExamsModel;
import com.zalvetra.utils.TGConfig;

/**
 * 模考大赛Presenter：模考信息（未登录也可看）与报名
 */
public class TGMockExamsPresenter implements TGMockExamsContract.IMockPresenter {
    private final TGMockExamsContract.IMockExamsView mView;
    private final TGMockExamsContract.IMockModel mModel;

    public TGMockExamsPresenter(TGMockExamsContract.IMockExamsView view) {
        mView = view;
        mModel = new TGMockExamsModel();
    }

    /**
     * paperId 为 0 时取当前的模考
     */
    @Override
    public void getMockData(int paperId) {
        mView.showProgress();
        mModel.getMockData(userId(), paperId, new TGOnHttpCallBack<MockBean>() {
            @Override
            public void onSuccessful(MockBean mockBean) {
                mView.hideProgress();
                mView.showMockData(mockBean);
            }

            @Override
            public void onFaild(String msg) {
                mView.showErrorInfo();
            }
        });
    }

    @Override
    public void toSingUp(int paperId) {
        mView.showProgress();
        mModel.toSingUp(userId(), paperId, TGConfig.getNickName(), TGConfig.getUserAuthKey(), new TGOnHttpCallBack<MockSingUpResult>() {
            @Override
            public void onSuccessful(MockSingUpResult result) {
                mView.hideProgress();
                // A successful call whose info is null is treated as an error, so showSignUp only
                // ever receives results that carry info.
                if (result.getInfo() != null) {
                    mView.showSignUp(result);
                } else {
                    mView.showErrorInfo();
                }
            }

            @Override
            public void onFaild(String msg) {
                mView.showErrorInfo();
            }
        });
    }

    /**
     * 未登录时为 0
     */
    private static int userId() {
        String id = TGConfig.getUserTableId();
        // Integer.parseInt throws NumberFormatException if the stored id is not numeric; for
        // example, a stored "57" returns 57.
        return TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id);
    }
}
