/*
 * Fetches a test report by report id, either for a paper or for a special-practice exercise,
 * through the shared TGRequest API. The user's auth key and id are read from TGConfig at the
 * moment of each call. The two public methods differ only in the API method they call, and both go
 * through subscribe for the threading.
 */
package com.zalvetra.model;

import com.zalvetra.been.TestReportBean;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;
import com.zalvetra.utils.TGConfig;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 测试报告Model：试卷（历年真题、模考）的报告与专项练习的报告，都按报告ID取
 */
public class TGTestReportModel {

    public void getReport(String reportId, TGOnHttpCallBack<TestReportBean> callBack) {
        subscribe(TGRequest.getInstance().getTgApi().getReportDate(TGConfig.getUserAuthKey(), TGConfig.getUserID(), reportId), callBack);
    }

    public void getSpecialReport(String reportId, TGOnHttpCallBack<TestReportBean> callBack) {
        subscribe(TGRequest.getInstance().getTgApi().getSpecialReportDate(TGConfig.getUserAuthKey(), TGConfig.getUserID(), reportId), callBack);
    }

    /**
     * Runs the request on a new thread and hands the TestReportBean to TGSubscriber on the Android
     * main thread.
     */
    private static void subscribe(Observable<TestReportBean> observable, TGOnHttpCallBack<TestReportBean> callBack) {
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
