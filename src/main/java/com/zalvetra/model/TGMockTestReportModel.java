/*
 * Fetches the mock test report for one mock id and the user id held by TGConfig. The request runs
 * on a new thread, and the MockTestReportResult is delivered to the callback on the main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.MockTestReportResult;
import com.zalvetra.contract.TGMockTestReportContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;
import com.zalvetra.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 模考测评报告Model
 */
public class TGMockTestReportModel implements TGMockTestReportContract.IMockTestReportModle {
    @Override
    public void getReport(int mockId, TGOnHttpCallBack<MockTestReportResult> callBack) {
        // Unlike the score report call, only two arguments are passed here.
        TGRequest.getInstance().getTgApi()
                .getMockTestReport(mockId, TGConfig.getUserID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
