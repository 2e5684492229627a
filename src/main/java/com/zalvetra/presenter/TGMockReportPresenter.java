/*
 * Loads one mock exam's report and shows it in the view. The constructor stores the view and the
 * mock id and creates its own TGMockReportModel. getReport then asks that model for the report
 * with that id. Both callback paths hide the progress indicator first. A result whose message code
 * equals Constants.MESSAGE_SUCCESS goes to showReport. Any other code, or a request failure, goes
 * to showErro with a text.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.MockReportResult;
import com.zalvetra.contract.TGMockReportContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGMockReportModel;
import com.zalvetra.utils.Constants;

/**
 * 模考成绩Presenter：取一场模考（mockId）里我的成绩
 */
public class TGMockReportPresenter implements TGMockReportContract.IMockReportPresenter {
    /**
     * The view and the fixed mock id are captured by the callback, so every getReport call reloads
     * the same exam.
     */
    private final TGMockReportContract.IMockReportView mView;
    private final TGMockReportContract.IMockReportModle mModel;
    private final int mMockId;

    public TGMockReportPresenter(TGMockReportContract.IMockReportView view, int mockId) {
        mView = view;
        mMockId = mockId;
        mModel = new TGMockReportModel();
    }

    @Override
    public void getReport() {
        mView.showProgress();
        mModel.getReport(mMockId, new TGOnHttpCallBack<MockReportResult>() {
            @Override
            public void onSuccessful(MockReportResult result) {
                mView.hideProgress();
                // A reply with a non-success code still arrives here as a successful request; only
                // its error text, not the whole result, is handed to the view.
                if (Constants.MESSAGE_SUCCESS.equals(result.getMsgCode())) {
                    mView.showReport(result);
                } else {
                    mView.showErro(result.getErrMsg());
                }
            }

            @Override
            public void onFaild(String msg) {
                mView.hideProgress();
                mView.showErro(msg);
            }
        });
    }
}
