/*
 * Requests one page of the user's practice records from Android.SpecialExam.GetStudyRecord. The
 * single method reads the auth key and the user id from TGConfig, adds the paging values and the
 * record type, serializes everything with getJson and subscribes, so the request runs on a new
 * thread and the callback runs on the Android main thread.
 */
package com.zalvetra.model;

import android.text.TextUtils;

import com.zalvetra.been.StudyRecordBean;
import com.zalvetra.contract.TGQuestionsListActivityContract;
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
 * 做题记录（模考历程、专项历程）的分页数据
 */
public class TGQuestionsListActivityModel implements TGQuestionsListActivityContract.IQuestionsListModel {
    /**
     * @param pageSize  每页条数
     * @param pageIndex 第几页，从 1 开始
     * @param type      0 模考历程，1 专项历程
     */
    @Override
    public void getRecordRefreshData(int pageSize, int pageIndex, int type, TGOnHttpCallBack<StudyRecordBean> callBack) {
        String userAuthKey = TGConfig.getUserAuthKey();
        String userId = TGConfig.getUserTableId();
        TGHttpParameters parameter = new TGHttpParameters();
        // Null or empty credentials are replaced by "" so that both keys are still present in the
        // JSON body.
        parameter.add("UserAuthKey", TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey);
        parameter.add("UserID", TextUtils.isEmpty(userId) ? "" : userId);
        // pageSize, pageIndex and type are sent as given, with no range check in this method.
        parameter.add("PageSize", pageSize);
        parameter.add("PageIndex", pageIndex);
        parameter.add("RecordType", type);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getRecordRefresh("Android.SpecialExam.GetStudyRecord", "1", parameter.getJson(parameter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }
}
