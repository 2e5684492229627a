/*
 * Fetches a mock score report for the logged-in user, taking the user id from TGConfig. The
 * request runs on a new thread, and the MockReportResult is delivered on the main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.MockReportResult;
import com.zalvetra.contract.TGMockReportContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;
import com.zalvetra.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 模考成绩Model
 */
public class TGMockReportModel implements TGMockReportContract.IMockReportModle {
    @Override
    public void getReport(int mockId, TGOnHttpCallBack<MockReportResult> callBack) {
        // The third argument is fixed at 0 for every call from this model.
        TGRequest.getInstance().getTgApi()
                .getMockReport(mockId, TGConfig.getUserID(), 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
