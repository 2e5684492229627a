/*
 * Fetches the column list with no request body, using only the method name and the fixed "1". The
 * call runs on a new thread and hands the LanMuData to the callback on the main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.LanMuData;
import com.zalvetra.contract.TGInterestContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 感兴趣界面Model类：科目栏目（与主界面的栏目同一接口）
 */
public class TGInterestModel implements TGInterestContract.IInterestModel {
    @Override
    public void getDrawerLeftData(TGOnHttpCallBack<LanMuData> callBack) {
        // These are the same service method and arguments as
        // TGMianActivityModel.getDrawerLeftData, so both screens receive the same LanMuData shape.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getLanMu("Android.Exam.GetLanMu", "1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
