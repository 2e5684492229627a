package com.zalvetra.model;

import com.zalvetra.been.ElectiveListResult;
import com.zalvetra.contract.TGXuanKeFragmentContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads one page of the elective list for a level. The request runs on a new thread, and
 * TGSubscriber, built with back, is notified on the main thread.
 */
public class TGXuanKeFragmentModel implements TGXuanKeFragmentContract.IXuanKeFragmentModel {
    @Override
    public void getElectiveListData(int pageIndex, int pageSize, int level, final TGOnHttpCallBack<ElectiveListResult> back) {
        TGRequest.getInstance().getTgApi().getElectiveList(pageIndex,pageSize,level)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(back));
    }
}
