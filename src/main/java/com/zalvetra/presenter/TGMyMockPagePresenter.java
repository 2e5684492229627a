/*
 * Drives the my-mock-exams page with two requests. getMockPage loads the list and hands the whole
 * reply to showMockPage. toSignUp registers the user for one exam, sending the user id, nickname
 * and auth key read from TGConfig. The sign-up counts as successful only when its reply has a
 * non-null Info. Every failure on either request calls the same no-argument showErroMsg, so error
 * texts never reach the view.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.MockPageResult;
import com.zalvetra.been.MockSingUpResult;
import com.zalvetra.contract.TGMyMockPageContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGMyMockPageModel;
import com.zalvetra.utils.TGConfig;

/**
 * 我的模考Presenter：列表与列表里的报名
 */
public class TGMyMockPagePresenter implements TGMyMockPageContract.IMyMockPagePresenter {
    private final TGMyMockPageContract.IMyMockPageView mView;
    private final TGMyMockPageContract.IMyMockPageModle mModel;

    public TGMyMockPagePresenter(TGMyMockPageContract.IMyMockPageView view) {
        mView = view;
        mModel = new TGMyMockPageModel();
    }

    @Override
    public void getMockPage() {
        mView.showProgress();
        // No message code is checked on the list reply; any parsed result is displayed.
        mModel.getMockPage(new TGOnHttpCallBack<MockPageResult>() {
            @Override
            public void onSuccessful(MockPageResult result) {
                mView.hideProgress();
                mView.showMockPage(result);
            }

            @Override
            public void onFaild(String msg) {
                mView.hideProgress();
                mView.showErroMsg();
            }
        });
    }

    /**
     * position 为列表里的位置，随结果交回界面
     */
    @Override
    public void toSignUp(int mockId, final int position) {
        mView.showProgress();
        // position is final so the anonymous callback can capture it; each sign-up in flight keeps
        // its own position and returns it with the reply, so the view can tell which row the reply
        // belongs to.
        mModel.toSignUp(mockId, TGConfig.getUserID(), TGConfig.getNickName(), TGConfig.getUserAuthKey(), new TGOnHttpCallBack<MockSingUpResult>() {
            @Override
            public void onSuccessful(MockSingUpResult result) {
                mView.hideProgress();
                // A reply without Info is treated like a failed request, and the position is not
                // passed to showErroMsg.
                if (result.getInfo() != null) {
                    mView.showSignUp(result, position);
                } else {
                    mView.showErroMsg();
                }
            }

            @Override
            public void onFaild(String msg) {
                mView.hideProgress();
                mView.showErroMsg();
            }
        });
    }
}
