/*
 * Handles the server traffic of the question-answering screen: loading a paper to answer, resuming
 * one, saving or submitting answers, deleting a special paper and toggling a collection. Every
 * method starts from user() for the credentials, adds its own fields, serializes them with getJson
 * and passes the result, with a server method name and "1", to a service obtained from api(). send
 * then runs the request on a new thread and delivers the result to the callback on the Android
 * main thread. Before being added to the body, answer lists are turned into a JSONArray by
 * answers().
 */
package com.zalvetra.model;

import android.text.TextUtils;

import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.contract.TGTiKuKaoShiContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;
import com.zalvetra.utils.TGConfig;

import java.util.List;

import org.json.JSONArray;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 做题：取试卷（专项、模拟/历年、智能刷题，及继续作答），保存或交卷，删除专项试卷，收藏
 */
public class TGTiKuKaoShiModel implements TGTiKuKaoShiContract.ITiKuKaoShiModel {

    @Override
    public void getBrushProblem(TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGHttpParameters parameter = user();
        // Only the credentials are sent, with no paper id and no knowledge-point id.
        send(api().getBrushProblem("Android.SpecialExam.GetBrushProblem", "1", parameter.getJson(parameter)), callBack);
    }

    /**
     * @param specialId    知识点ID
     * @param specialLevel 知识点的级别
     */
    @Override
    public void getSpecialData(int specialId, int specialLevel, TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGHttpParameters parameter = user();
        parameter.add("SpecialID", specialId);
        parameter.add("SpecialLevel", specialLevel);
        // The knowledge-point id and its level are both sent as numbers, next to the credentials.
        send(api().getSpecialGroupData("Android.SpecialExam.GetSpecialExamPaper", "1", parameter.getJson(parameter)), callBack);
    }

    @Override
    public void getTiKuKaoShiData(int paperId, TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGHttpParameters parameter = user();
        parameter.add("PaperID", paperId);
        send(api().getTiKuKaoShiData("Android.SpecialExam.GetExamPaper", "1", parameter.getJson(parameter)), callBack);
    }

    /**
     * 模拟/历年试卷保存（status 0）或交卷（status 1）
     */
    @Override
    public void AddExamPaperReport(String reportId, int paperId, String userId, String totalTime, int status, List<UserAnswer.LstTExamSubjectsBean> answers, TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters parameter = user();
        parameter.add("ReportID", reportId);
        parameter.add("PaperID", paperId);
        parameter.add("TotalUseTime", totalTime);
        parameter.add("Status", status);
        // The list is converted before getJson runs, so the body holds a JSON array and not the
        // Java list. A null list makes the for-each loop in answers() throw NullPointerException
        // before anything is sent.
        parameter.add("LstTExamSubjects", answers(answers));
        send(api().addExamPaperReport("Android.SpecialExam.AddExamPaperReport", "1", parameter.getJson(parameter)), callBack);
    }

    /**
     * 专项练习与智能刷题的保存（status 0）或交卷（status 1）
     */
    @Override
    public void AddSpecialExamPaperReport(String reportId, int paperId, String totalTime, int status, List<UserAnswer.LstTExamSubjectsBean> answers, int specialLevel, int specialId, TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters parameter = user();
        parameter.add("ReportID", reportId);
        parameter.add("PaperID", paperId);
        parameter.add("TotalUseTime", totalTime);
        parameter.add("Status", status);
        // Differs from AddExamPaperReport only by the two knowledge-point fields and the server
        // method name.
        parameter.add("SpecialLevel", specialLevel);
        parameter.add("SpecialID", specialId);
        parameter.add("LstTExamSubjects", answers(answers));
        send(api().AddSpecialExamPaperReport("Android.SpecialExam.AddSpecialExamPaperReport", "1", parameter.getJson(parameter)), callBack);
    }

    @Override
    public void getContinueSpecialData(int specialId, int specialLevel, TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGHttpParameters parameter = user();
        parameter.add("SpecialID", specialId);
        parameter.add("SpecialLevel", specialLevel);
        // The body is the same as in getSpecialData; only the server method name differs.
        send(api().getContinueSpecialData("Android.SpecialExam.GetContinueSpecialExamPaper", "1", parameter.getJson(parameter)), callBack);
    }

    @Override
    public void getContinueData(int paperId, TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGHttpParameters parameter = user();
        parameter.add("PaperID", paperId);
        // The body is the same as in getTiKuKaoShiData; only the server method name differs.
        send(api().getContinueList("Android.SpecialExam.GetContinueExamPaper", "1", parameter.getJson(parameter)), callBack);
    }

    @Override
    public void delSpecialPaper(int paperId, TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters parameter = user();
        parameter.add("PaperID", paperId);
        send(api().delSpecialPaper("Android.SpecialExam.DelSpecialPaper", "1", parameter.getJson(parameter)), callBack);
    }

    /**
     * 收藏或取消收藏（服务端按当前状态切换）
     */
    @Override
    public void addCollect(int paperId, String sbjId, TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters parameter = user();
        parameter.add("PaperID", paperId);
        // sbjId must parse as an int, or NumberFormatException is thrown before any request is
        // made. Unlike TGReportModel.addCollect, no TimeStamp is added here.
        parameter.add("SbjId", Integer.parseInt(sbjId));
        send(api().addCollect("Android.SpecialExam.AddSpecialSubjectsCollection", "1", parameter.getJson(parameter)), callBack);
    }

    /**
     * Builds a new Retrofit service on every call, so the model itself holds no state between
     * requests.
     */
    private static TGAPIService api() {
        return TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
    }

    /**
     * Shared by every public method: subscribeOn starts the request on a new thread, and observeOn
     * delivers both results and errors to TGSubscriber on the Android main thread.
     */
    private static <T> void send(Observable<T> observable, TGOnHttpCallBack<T> callBack) {
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<T>(callBack));
    }

    /**
     * Null or empty credentials become "", so both keys are sent even when nobody is logged in.
     */
    private static TGHttpParameters user() {
        String userAuthKey = TGConfig.getUserAuthKey();
        String userId = TGConfig.getUserTableId();
        TGHttpParameters parameter = new TGHttpParameters();
        parameter.add("UserAuthKey", TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey);
        parameter.add("UserID", TextUtils.isEmpty(userId) ? "" : userId);
        return parameter;
    }

    /**
     * 每道题一项：题目ID、题号、作答、对错、用时
     */
    private static JSONArray answers(List<UserAnswer.LstTExamSubjectsBean> list) {
        // Example: a list of two answers gives a two-element array in list order, each element
        // being what getKaoShiJson returns for that answer's five fields; an empty list gives an
        // empty array.
        JSONArray array = new JSONArray();
        for (UserAnswer.LstTExamSubjectsBean answer : list) {
            TGHttpParameters item = new TGHttpParameters();
            item.add("SbjId", answer.getSbjId());
            item.add("DefineNO", answer.getDefineNO());
            item.add("ReplyAnswer", answer.getReplyAnswer());
            item.add("JudgeResult", answer.getJudgeResult());
            item.add("TimeUse", answer.getTimeUse());
            array.put(item.getKaoShiJson(item));
        }
        return array;
    }
}
