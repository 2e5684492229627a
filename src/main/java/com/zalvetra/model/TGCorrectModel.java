/*
 * Submits a question correction: the caller's question id, type, range and text, plus the
 * logged-in user's auth key and table id read from TGConfig. These are sent as one ordered JSON
 * req to the API_URL service through a Retrofit instance built for this call. The reply or error
 * reaches the callback on the main thread.
 */
package com.zalvetra.model;

import com.zalvetra.been.TiKuResult;
import com.zalvetra.contract.TGCorrectContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;
import com.zalvetra.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 题目纠错Model：提交题目、题型、纠错范围（如"题干,答案"）和说明
 */
public class TGCorrectModel implements TGCorrectContract.IContrectModel {
    @Override
    public void senCorrectData(String sbjId, String sbjType, String range, String content, TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        // The credentials come from TGConfig at call time, not from the caller, so they reflect
        // whichever user is stored there when the request is built.
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserID", TGConfig.getUserTableId());
        parameters.add("SbjId", sbjId);
        parameters.add("SbjType", sbjType);
        parameters.add("CorrectRange", range);
        parameters.add("CorrectContent", content);
        String req = parameters.getJson(parameters);
        // The request is built on a new thread and observed on the main thread, so the callback
        // may update views directly.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getCorrectData("Android.SpecialExam.AddSubjectCorrection", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
