/*
 * Serves the data report screen through two request styles. getInfo and getInfoDes pass plain
 * arguments to the singleton TGApi. getQuestionsData builds a JSON req for the API_URL service
 * with a fresh Retrofit instance. Every request subscribes on a new thread and reports through
 * TGSubscriber on the main thread, so callbacks may touch views. The three calls are independent
 * and can be issued in any order.
 */
package com.zalvetra.model;

import com.zalvetra.been.DataReportBean;
import com.zalvetra.been.DataReportDes;
import com.zalvetra.been.TiKuSelfInfoBean;
import com.zalvetra.contract.TGDataReportContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;
import com.zalvetra.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 数据报告Model类：做题概况（个人信息接口）、各题型列表与各题型的答题数、准确率。
 * DataRecordActivity 传入的顺序即接口参数的顺序（SpecialParentID 在前）。
 */
public class TGDataReportModel implements TGDataReportContract.IDataReportModel {
    @Override
    public void getInfo(int specialParentID, int userId, TGOnHttpCallBack<DataReportBean> callBack) {
        TGRequest.getInstance().getTgApi()
                .getInfo(specialParentID, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void getQuestionsData(String userId, TGOnHttpCallBack<TiKuSelfInfoBean> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        // userId is sent as a string under the key UserTableId, and the auth key is read from
        // TGConfig rather than supplied by the caller.
        parameters.add("UserTableId", userId);
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        String req = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getTiKuSelfInfo("Android.SpecialExam.GetSelfInfo", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void getInfoDes(int specialParentID, int isGetInfo, int userId, TGOnHttpCallBack<DataReportDes> callBack) {
        // isGetInfo is forwarded unchanged between the parent id and the user id; its meaning lies
        // with the server.
        TGRequest.getInstance().getTgApi()
                .getInfoDes(specialParentID, isGetInfo, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
