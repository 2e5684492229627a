/*
 * Loads a second-level elective list, passing page index, page size, type and level straight to
 * the shared TGRequest API. The request runs on a new thread, and TGSubscriber delivers the result
 * to the callback on the main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.ElectiveListResult;
import com.zalvetra.contract.TGXuanKeSecondaryContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGXuanKeSecondaryModel implements TGXuanKeSecondaryContract.IXuanKeSecondaryModel {
    @Override
    public void getElectiveListData(int pageIndex, int pageSize, int type,int level, final TGOnHttpCallBack<ElectiveListResult> back) {
        TGRequest.getInstance().getTgApi().getElectivesecondList(pageIndex,pageSize,type,level)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(back));
    }
}
