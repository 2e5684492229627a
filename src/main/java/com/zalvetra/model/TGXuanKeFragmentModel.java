/*
 * Loads the elective course list, a package list filtered by exam, subject and class type, and the
 * subject list of an exam. getElectiveListData goes through the shared TGRequest instance with
 * plain int arguments. The other two methods build a JSON parameter string for a TGAPIService
 * call. All three run on a new thread and hand the result to the callback on the main thread
 * through TGSubscriber.
 */
package com.zalvetra.model;

import android.text.TextUtils;

import com.zalvetra.been.ElectiveListResult;
import com.zalvetra.been.ExamSubjectListBean;
import com.zalvetra.been.XuanKetListBean;
import com.zalvetra.contract.TGXuanKeFragmentContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGXuanKeFragmentModel implements TGXuanKeFragmentContract.IXuanKeFragmentModel {
    /**
     * Passes pageIndex, pageSize and level straight to getElectiveList with no JSON wrapping.
     */
    @Override
    public void getElectiveListData(int pageIndex, int pageSize, int level, final TGOnHttpCallBack<ElectiveListResult> back) {
        TGRequest.getInstance().getTgApi().getElectiveList(pageIndex,pageSize,level)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(back));
    }

    /**
     * Gathers the ids of the chosen subjects and class types. PageSize is fixed at "20" whatever
     * page size the caller wants, and pageIndex is sent as the given string.
     */
    @Override
    public void getXuanKeListData(String examId, String pageIndex, List<ExamSubjectListBean.BxList> bxList, List<ExamSubjectListBean.BxTypeList> bxTypeList, TGOnHttpCallBack<XuanKetListBean> callBack) {
        List<String> subjectIds = new ArrayList<>();
        for (ExamSubjectListBean.BxList bx : bxList) {
            subjectIds.add(bx.SubjectId);
        }
        List<String> typeIds = new ArrayList<>();
        for (ExamSubjectListBean.BxTypeList bxType : bxTypeList) {
            typeIds.add(bxType.TypeId);
        }
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("ExamId", examId);
        parameters.add("PageIndex", pageIndex);
        parameters.add("PageSize", "20");
        // 所选科目、班型的 id，逗号分隔；空为不筛
        parameters.add("SubjectIds", TextUtils.join(",", subjectIds));
        // Two chosen types with ids "3" and "7" give TypeIds "3,7"; an empty list gives an empty
        // string.
        parameters.add("TypeIds", TextUtils.join(",", typeIds));
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getXuanKeList("Android.Product.GetPackageList", "1", parameters.getJson(parameters))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    /**
     * Sends only ExamId and forwards the parsed ExamSubjectListBean to callBack.
     */
    @Override
    public void getExamSubjectListData(String examId, TGOnHttpCallBack<ExamSubjectListBean> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("ExamId", examId);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getExamSubjectList("Android.Exam.GetExamSubjectList", "1", parameters.getJson(parameters))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
