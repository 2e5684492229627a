/*
 * Handles a mock exam session: fetching the paper, submitting answers, and toggling a favourite
 * question. The first two go through the shared TGRequest API, while the favourite request builds
 * a JSON body for a Retrofit service on TGConsts.API_URL. All three share the private send helper,
 * which fixes the threading so each callback runs on the main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.BaseResult;
import com.zalvetra.been.TestMessage;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.contract.TGMockQuestionsContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;
import com.zalvetra.utils.TGConfig;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 模考答题Model：取模考试卷，交卷，收藏或取消收藏一道题
 */
public class TGMockQuestionsModel implements TGMockQuestionsContract.IMockQuestionsModel {

    @Override
    public void sendMockQuestionResult(TestMessage message, TGOnHttpCallBack<BaseResult> callBack) {
        send(TGRequest.getInstance().getTgApi().sendMockQuestionResult(message), callBack);
    }

    @Override
    public void getMockQuestionsData(int userId, int paperId, String userAuthKey, TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        send(TGRequest.getInstance().getTgApi().getMockQuestionsData(userId, paperId, userAuthKey), callBack);
    }

    /**
     * 与题库做题同一个收藏接口（服务端按当前状态切换）
     */
    @Override
    public void addMockCollection(String sbjId, String paperId, TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters parameter = new TGHttpParameters();
        // The user id and auth key come from TGConfig at call time, not from the caller.
        parameter.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameter.add("UserID", TGConfig.getUserTableId());
        // paperId and sbjId must hold decimal integers; otherwise Integer.parseInt throws
        // NumberFormatException here, before any request is made, and the callback is never
        // called.
        parameter.add("PaperID", Integer.parseInt(paperId));
        parameter.add("SbjId", Integer.parseInt(sbjId));
        send(TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .addCollect("Android.SpecialExam.AddSpecialSubjectsCollection", "1", parameter.getJson(parameter)), callBack);
    }

    /**
     * This helper is generic so each Observable keeps its own result type. Subscribing starts the
     * request on a new thread, and the results return on the main thread.
     */
    private static <T> void send(Observable<T> observable, TGOnHttpCallBack<T> callBack) {
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<T>(callBack));
    }
}
