/*
 * Fetches the test report for one mock exam, using a view and mock id fixed at construction and a
 * model the presenter creates itself. Success is judged by whether the reply carries an Info
 * object, not by a message code. Every error path calls the view's no-argument showErro, so the
 * view cannot tell an empty report from a failed request.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.MockTestReportResult;
import com.zalvetra.contract.TGMockTestReportContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGMockTestReportModel;

/**
 * 模考测评报告Presenter：取一场模考（mockId）我的成绩单，没有成绩单（Info）时报错
 */
public class TGMockTestReportPresenter implements TGMockTestReportContract.IMockTestReportPresenter {
    private final TGMockTestReportContract.IMockTestReportView mView;
    private final TGMockTestReportContract.IMockTestReportModle mModel;
    private final int mMockId;

    public TGMockTestReportPresenter(TGMockTestReportContract.IMockTestReportView view, int mockId) {
        mView = view;
        mMockId = mockId;
        mModel = new TGMockTestReportModel();
    }

    @Override
    public void getReport() {
        mView.showProgress();
        mModel.getReport(mMockId, new TGOnHttpCallBack<MockTestReportResult>() {
            @Override
            public void onSuccessful(MockTestReportResult result) {
                mView.hideProgress();
                // A parsed reply with a null Info counts as failure, whatever else it contains.
                if (result.getInfo() != null) {
                    mView.showReport(result);
                } else {
                    mView.showErro();
                }
            }

            @Override
            public void onFaild(String msg) {
                mView.hideProgress();
                // The failure text in msg is not forwarded, because showErro here takes no
                // arguments.
                mView.showErro();
            }
        });
    }
}
