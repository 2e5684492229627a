/*
 * Requests mock-exam explanations from MockExplainModel and toggles question collection, routing
 * the results to the view. Both explanation requests share the mCallBack field, so the wrong-only
 * and all-questions results are handled the same way: progress is hidden first, then the message
 * code decides between showing the list and forcing a logout.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.TiKuJiXiBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.contract.TGMockExplainContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.MockExplainModel;
import com.zalvetra.utils.Constants;

/**
 * 模考解析Presenter：错题/全部解析，收藏与取消收藏
 */
public class TGMockExplainPresenter implements TGMockExplainContract.IMockExplainPresenter {
    private final TGMockExplainContract.IMockExplainView mView;
    private final MockExplainModel mModel;

    public TGMockExplainPresenter(TGMockExplainContract.IMockExplainView view) {
        mView = view;
        mModel = new MockExplainModel();
    }

    @Override
    public void getMockExplainData(String reportId) {
        mView.showProgress();
        // The shared mCallBack handles the result exactly as it does for getMockAllExplainData.
        mModel.getMockExplainData(reportId, mCallBack);
    }

    @Override
    public void getMockAllExplainData(String reportId) {
        mView.showProgress();
        mModel.getMockAllExplainData(reportId, mCallBack);
    }

    @Override
    public void addCollect(String paperId, String sbjId) {
        mModel.addCollect(paperId, sbjId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                // Only the success code triggers showAddCollect; any other code, and a failed
                // request, leave the view as it is.
                if (Constants.MESSAGE_SUCCESS.equals(result.getMsgCode())) {
                    mView.showAddCollect();
                }
            }

            @Override
            public void onFaild(String msg) {
            }
        });
    }

    /**
     * "001" 显示解析，"100" 在其他设备登录
     */
    private final TGOnHttpCallBack<TiKuJiXiBean> mCallBack = new TGOnHttpCallBack<TiKuJiXiBean>() {
        @Override
        public void onSuccessful(TiKuJiXiBean bean) {
            mView.hideProgress();
            // After progress is hidden, codes other than success and exit lead to no view call, so
            // the view shows neither data nor an error.
            if (Constants.MESSAGE_SUCCESS.equals(bean.getMsgCode())) {
                mView.showMockExplainData(bean.getListContainer());
            } else if (Constants.EXIT_CODE.equals(bean.getMsgCode())) {
                mView.exitLogin(bean.getMsgContent());
            }
        }

        @Override
        public void onFaild(String msg) {
            mView.hideProgress();
        }
    };
}
