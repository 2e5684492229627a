/*
 * Builds a paged list request from an exam id, a banner id and three paging strings. It serializes
 * the parameters to one JSON string and sends it through a Retrofit service created for
 * TGConsts.API_URL. The call runs on a new thread, and its result reaches the callback on the
 * Android main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.FreeClassListBean;
import com.zalvetra.contract.TGDianBoListActivityContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 点播课表Model类：考试、栏目（首页免费课的 AppBannerId）下的免费课，按页取
 */
public class TGDianBoListActivityModel implements TGDianBoListActivityContract.IDianBoListActivityModel {
    @Override
    public void getDianBoKeData(String examId, int appBannerId, String pageNum, String pageSize, String pageIndex, TGOnHttpCallBack<FreeClassListBean> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("ExamID", examId);
        parameters.add("AppBannerId", appBannerId);
        parameters.add("PageNum", pageNum);
        parameters.add("PageSize", pageSize);
        parameters.add("PageIndex", pageIndex);
        // The timestamp is taken at call time in milliseconds since the epoch, so each request
        // body differs even when the paging arguments are identical.
        parameters.add("TimeStamp", System.currentTimeMillis());
        String req = parameters.getJson(parameters);
        // subscribeOn moves the network call onto a fresh thread wherever it sits in the chain;
        // observeOn makes the callback run on the main thread, where UI updates are allowed.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getDianBoKe("Android.Product.GetDianBoClassList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
