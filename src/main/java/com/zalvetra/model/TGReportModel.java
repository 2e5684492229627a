/*
 * Loads question explanations, answer reports and collected questions, and toggles a question's
 * collection flag, all through one service instance created together with the model. Most methods
 * build their JSON body with reportReq, which starts from user() and adds the report id and an
 * edition value. Each public method then hands its Observable to subscribe, which runs the request
 * on a new thread and delivers the result to the callback on the Android main thread. The four
 * report methods share one service method, getReport, and differ only in the server method name
 * they pass.
 */
package com.zalvetra.model;

import com.zalvetra.been.TiKuJiXiBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.been.TiKuResultBean;
import com.zalvetra.contract.TGTiKuReportContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;
import com.zalvetra.utils.TGConfig;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 试题解析Model：按报告取错题/全部解析（历年真题与模考、专项）与答题报告，按知识点取收藏的题，收藏或取消收藏
 */
public class TGReportModel implements TGTiKuReportContract.IReportModel {

    /**
     * Created once per model instance rather than once per call; all ten public methods reuse this
     * service.
     */
    private final TGAPIService mService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);

    @Override
    public void GetSpecialAllSubjectsExplain(String reportId, TGOnHttpCallBack<TiKuJiXiBean> callBack) {
        subscribe(mService.GetSpecialAllSubjectsExplain("Android.SpecialExam.GetSpecialAllSubjectsExplain", "1", reportReq(reportId)), callBack);
    }

    @Override
    public void GetSpecialWrongSubjectsExplain(String reportId, TGOnHttpCallBack<TiKuJiXiBean> callBack) {
        subscribe(mService.GetSpecialWrongSubjectsExplain("Android.SpecialExam.GetSpecialWrongSubjectsExplain", "1", reportReq(reportId)), callBack);
    }

    @Override
    public void getAllWrongSubjectsExplain(String reportId, TGOnHttpCallBack<TiKuJiXiBean> callBack) {
        subscribe(mService.getAllWrongSubjectsExplain("Android.SpecialExam.GetAllSubjectsExplain", "1", reportReq(reportId)), callBack);
    }

    @Override
    public void getWrongSubjectsExplain(String reportId, TGOnHttpCallBack<TiKuJiXiBean> callBack) {
        subscribe(mService.getWrongSubjectsExplain("Android.SpecialExam.GetWrongSubjectsExplain", "1", reportReq(reportId)), callBack);
    }

    /**
     * 某知识点（specialId，第 level 级）下收藏的题
     */
    @Override
    public void getShouCang(String specialId, int level, TGOnHttpCallBack<TiKuJiXiBean> callBack) {
        TGHttpParameters parameters = user();
        parameters.add("SpecialID", specialId);
        parameters.add("SpecialLevel", level);
        // specialId goes in as a string and level as a number; reportReq is not used here because
        // this lookup is keyed by knowledge point, not by report.
        subscribe(mService.getShoucangData("Android.SpecialExam.GetSpecialSubjectsCollection", "1", parameters.getJson(parameters)), callBack);
    }

    /**
     * 已收藏的题取消收藏，未收藏的收藏
     */
    @Override
    public void addCollect(int paperId, String sbjId, TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters parameters = user();
        parameters.add("PaperID", paperId);
        // sbjId must parse as an int; otherwise NumberFormatException is thrown before the request
        // is sent. A millisecond timestamp is added on top of the credentials and ids.
        parameters.add("SbjId", Integer.parseInt(sbjId));
        parameters.add("TimeStamp", System.currentTimeMillis());
        subscribe(mService.addCollect("Android.SpecialExam.AddSpecialSubjectsCollection", "1", parameters.getJson(parameters)), callBack);
    }

    /**
     * 答题报告：试卷（历年真题、模考）、专项、错题练习的，及学习记录里一条的，都按报告ID取
     */
    @Override
    public void getReport(String reportId, TGOnHttpCallBack<TiKuResultBean> callBack) {
        subscribe(mService.getReport("Android.SpecialExam.GetExamPaperReport", "1", reportReq(reportId)), callBack);
    }

    @Override
    public void getSpecialReport(String reportId, TGOnHttpCallBack<TiKuResultBean> callBack) {
        subscribe(mService.getReport("Android.SpecialExam.GetSpecialExamPaperReport", "1", reportReq(reportId)), callBack);
    }

    @Override
    public void getCuotiReport(String reportId, TGOnHttpCallBack<TiKuResultBean> callBack) {
        subscribe(mService.getReport("Android.SpecialExam.GetWrongExerciseReport", "1", reportReq(reportId)), callBack);
    }

    @Override
    public void getStudyRecord(String reportId, TGOnHttpCallBack<TiKuResultBean> callBack) {
        subscribe(mService.getReport("Android.SpecialExam.GetStudyRecordReport", "1", reportReq(reportId)), callBack);
    }

    /**
     * The values go in exactly as TGConfig returns them, without the empty-string substitution
     * done by user() in the other models.
     */
    private static TGHttpParameters user() {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserID", TGConfig.getUserTableId());
        return parameters;
    }

    /**
     * Example: reportId "42" gives a body with UserAuthKey, UserID, ReportID "42" and Edition "1".
     * The edition is added as a string, not as a number.
     */
    private static String reportReq(String reportId) {
        TGHttpParameters parameters = user();
        parameters.add("ReportID", reportId);
        parameters.add("Edition", "1");
        return parameters.getJson(parameters);
    }

    /**
     * Generic over the response type, so every explanation, report and collection call shares one
     * threading setup: subscribeOn starts the network work on a new thread, and observeOn moves
     * delivery to the Android main thread, where TGSubscriber receives it.
     */
    private static <T> void subscribe(Observable<T> observable, TGOnHttpCallBack<T> callBack) {
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
