/*
 * Mediates between the mock-exam answering view and TGMockQuestionsModel for three actions:
 * loading the paper, submitting answers and toggling a collection. Each callback compares the
 * server's message code with the Constants values and picks one view method: the data, a forced
 * logout through showExit, or showError. Loading and submitting show a progress indicator first,
 * while collecting runs without one.
 */
package com.zalvetra.presenter;

import android.text.TextUtils;

import com.zalvetra.been.BaseResult;
import com.zalvetra.been.TestMessage;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.contract.TGMockQuestionsContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGMockQuestionsModel;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.TGConfig;

import java.util.List;

/**
 * 模考答题Presenter：取模考试卷，交卷，收藏
 */
public class TGMockQuestionsPresenter implements TGMockQuestionsContract.IMockQuestionsPresenter {
    private final TGMockQuestionsContract.IMockQuestionsView mView;
    private final TGMockQuestionsContract.IMockQuestionsModel mModel;

    public TGMockQuestionsPresenter(TGMockQuestionsContract.IMockQuestionsView view) {
        mView = view;
        mModel = new TGMockQuestionsModel();
    }

    /**
     * 交卷：开始、结束时间与创建时间按试卷给的原样带回，useTime 为答题用时（秒）
     */
    @Override
    public void sendMockQuestionResult(int paperId, String startTime, String endTime, String createTime, long useTime, List<UserAnswer.LstTExamSubjectsBean> answers) {
        mView.showProgress();
        // The user id is read from TGConfig at submit time and packed, together with the paper's
        // times, the elapsed time and the answer list, into one TestMessage, which is the whole
        // request.
        TestMessage message = new TestMessage(TGConfig.getUserTableId(), paperId, startTime, endTime, createTime, useTime, answers);
        mModel.sendMockQuestionResult(message, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult result) {
                mView.hideProgress();
                // Only the logout code is handled here; every other code, success or not, goes to
                // showMockQuestionResult, which decides what it means.
                if (Constants.EXIT_CODE.equals(result.getMsgCode())) {
                    mView.showExit(result.getMsgContent());
                } else {
                    mView.showMockQuestionResult(result.getMsgCode());
                }
            }

            @Override
            public void onFaild(String info) {
                mView.showError();
            }
        });
    }

    /**
     * 取试卷："001" 显示题目，"100" 账号在别处登录
     */
    @Override
    public void getMockQuestionsData(int paperId) {
        mView.showProgress();
        String userAuthKey = TGConfig.getUserAuthKey();
        // A null or empty auth key is sent as "". The user id comes from getUserID, while
        // sendMockQuestionResult uses getUserTableId.
        mModel.getMockQuestionsData(TGConfig.getUserID(), paperId, TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey, new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean bean) {
                mView.hideProgress();
                if (Constants.MESSAGE_SUCCESS.equals(bean.getMsgCode())) {
                    mView.showMockQuestionsData(bean);
                } else if (Constants.EXIT_CODE.equals(bean.getMsgCode())) {
                    mView.showExit(bean.getMsgContent());
                } else {
                    // Any code other than success and logout ends in showError, the same view
                    // state as a network failure.
                    mView.showError();
                }
            }

            @Override
            public void onFaild(String info) {
                mView.showError();
            }
        });
    }

    /**
     * 取消收藏与收藏走同一个接口（addMockCollection），这里没有要做的
     */
    @Override
    public void cancleCollection() {
    }

    /**
     * Runs without a progress indicator, so none of its outcomes call hideProgress.
     */
    @Override
    public void addMockCollection(String paperId, String sbjId) {
        mModel.addMockCollection(sbjId, paperId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                if (Constants.MESSAGE_SUCCESS.equals(result.getMsgCode())) {
                    mView.showAddCollect();
                } else if (Constants.EXIT_CODE.equals(result.getMsgCode())) {
                    mView.showExit(result.getExtData());
                } else {
                    mView.showError();
                }
            }

            @Override
            public void onFaild(String info) {
                mView.showError();
            }
        });
    }
}
