/*
 * Serves the main screen with five independent requests: the column list, the app version check,
 * the activity list, an activity counter update and the choice tags. Two of them go through a
 * Retrofit service built per call for TGConsts.API_URL with method-name strings; the other three
 * go through the shared TGRequest API. Every call subscribes on a new thread and observes on the
 * main thread. None shares state, so they may be issued together and complete in any order.
 */
package com.zalvetra.model;

import com.zalvetra.been.ActivitiesResult;
import com.zalvetra.been.LanMuData;
import com.zalvetra.been.PkTagBean;
import com.zalvetra.been.VersionBeen;
import com.zalvetra.contract.TGMianActivityContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 主Activity类的Model类：科目栏目、版本更新、活动、活动统计、选课标签
 */
public class TGMianActivityModel implements TGMianActivityContract.IMianActivityModel {

    @Override
    public void getDrawerLeftData(TGOnHttpCallBack<LanMuData> callBack) {
        // No parameters object is built; the column list call takes only the method name and the
        // fixed "1".
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getLanMu("Android.Exam.GetLanMu", "1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void getVersions(String type, TGOnHttpCallBack<VersionBeen> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        // type is sent under the Edition key, together with a millisecond timestamp.
        parameters.add("Edition", type);
        parameters.add("TimeStamp", System.currentTimeMillis());
        String req = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getVersion("Android.Users.AppEdition", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void getActivities(String type, TGOnHttpCallBack<ActivitiesResult> callBack) {
        // type is forwarded unchanged to the shared API.
        TGRequest.getInstance().getTgApi()
                .getActivities(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void addActiveCount(int activeId, int count, TGOnHttpCallBack<ActivitiesResult> callBack) {
        // Sends count for activeId; the reply is parsed as ActivitiesResult, the same type as the
        // activity list.
        TGRequest.getInstance().getTgApi()
                .addActiveCount(activeId, count)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void getpkTg(TGOnHttpCallBack<PkTagBean> callBack) {
        // Takes no arguments, and the PkTagBean reply comes back on the main thread.
        TGRequest.getInstance().getTgApi()
                .getpkTg()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
