/*
 * Fetches the wrong-answer exercises of a special topic, adds a question to the user's collection,
 * and uploads the user's answers to wrong questions, all in the same way. Each method builds a
 * TGHttpParameters set from the stored user id and auth key plus its own fields. It turns that set
 * into one JSON string and passes it, with a method name and "1", to a TGAPIService call. The
 * request is subscribed on a new thread and observed on the Android main thread, so the
 * TGOnHttpCallBack gets onSuccessful for each emitted result, or onFaild with a message chosen by
 * exception type.
 */
package com.zalvetra.model;

import android.text.TextUtils;

import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.contract.TGTiKuWrongExerciseContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.utils.TGConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.json.JSONArray;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGWrongExerciseModel implements TGTiKuWrongExerciseContract.ITiKuWrongExerciseModel {
    /**
     * Requests the wrong-exercise list for SpecialID at SpecialLevel; the parsed TiKuKaoShiBean
     * goes to callBack unchanged, so the caller must check its message code.
     */
    @Override
    public void getWrongExerciseData(String SpecialID, int SpecialLevel, final TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGHttpParameters parameter = new TGHttpParameters();
        String tgUserAuthKey = TGConfig.getUserAuthKey();
        String tgUserTableId = TGConfig.getUserTableId();
        // TextUtils.isEmpty is true for null as well as "", so with no stored login both keys are
        // still sent, with empty values rather than null.
        if (TextUtils.isEmpty(tgUserAuthKey)) {
            tgUserAuthKey = "";
        }
        if (TextUtils.isEmpty(tgUserTableId)) {
            tgUserTableId = "";
        }
        parameter.add("SpecialID", SpecialID);
        parameter.add("UserID", tgUserTableId);
        parameter.add("UserAuthKey", tgUserAuthKey);
        parameter.add("Edition", "1");
        parameter.add("SpecialLevel", SpecialLevel);
        String json = parameter.getJson(parameter);
        // The service proxy is obtained on each call from
        // TGRetrofitUtils.newInstence(TGConsts.API_URL); this class has no fields and caches
        // nothing between calls.
        TGAPIService apiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // subscribeOn moves the network work to a new thread, while observeOn delivers onNext and
        // onError on the main thread, so callBack may touch views directly.
        apiService.getWrongExerciseData("Android.SpecialExam.GetSpecialWrongExercise", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuKaoShiBean>() {
                    // Left empty because every outcome reaches callBack through onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // HTTP 500 or 404 gives a fixed server-error message. Any other HTTP
                        // status, and any exception not matched below, gives the unknown-error
                        // prefix plus e.getMessage(). ConnectException and SocketTimeoutException
                        // get their own network messages. For example, a 403 response yields the
                        // unknown-error text followed by the HttpException message.
                        e.printStackTrace();
                        if (e instanceof HttpException) {     //   HTTP错误
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {   //  连接错误
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {   //  连接超时
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TiKuKaoShiBean tiKuKaoShiBean) {
                        callBack.onSuccessful(tiKuKaoShiBean);
                    }
                });


    }


    /**
     * Adds question sbjId to the user's collection with PaperID fixed at -1. sbjId must be a
     * decimal integer string, or Integer.parseInt throws NumberFormatException before any request
     * is built.
     */
    @Override
    public void addCollect(String sbjId, final TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters parameter = new TGHttpParameters();
        String tgUserAuthKey = TGConfig.getUserAuthKey();
        String tgUserTableId = TGConfig.getUserTableId();
        if (TextUtils.isEmpty(tgUserTableId)) {
            tgUserTableId = "";
        }
        if (TextUtils.isEmpty(tgUserAuthKey)) {
            tgUserAuthKey = "";
        }
        parameter.add("UserAuthKey", tgUserAuthKey);
        parameter.add("UserID", tgUserTableId);
        // Integer.parseInt("-1") yields the int -1, so PaperID is sent as a number, not as the
        // string "-1".
        parameter.add("PaperID", Integer.parseInt("-1"));
        parameter.add("SbjId", Integer.parseInt(sbjId));
        String json = parameter.getJson(parameter);
        TGAPIService apiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        apiService.addCollect("Android.SpecialExam.AddSpecialSubjectsCollection", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Same mapping as in getWrongExerciseData: 500/404 give the server message,
                    // connection loss and timeout get their own texts, and everything else gets
                    // the unknown-error prefix with the exception message.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {     //   HTTP错误
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {   //  连接错误
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {   //  连接超时
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TiKuResult tiKuResult) {
                        callBack.onSuccessful(tiKuResult);
                    }
                });

    }

    /**
     * Uploads the answers in list as one array under LstTExamSubjects. An empty list sends an
     * empty array, and a null list throws NullPointerException in the loop before any request.
     */
    @Override
    public void updateSpecialReportWrExc(List<UserAnswer.LstTExamSubjectsBean> list, final TGOnHttpCallBack<TiKuResult> callBack) {

        JSONArray jsonArray = new JSONArray();
        for (UserAnswer.LstTExamSubjectsBean lstTExamSubjectsBean : list) {
            // Each answer gets its own parameter set, serialized with getKaoShiJson rather than
            // getJson, carrying SbjId, ReplyAnswer, DefineNO and JudgeResult; the array keeps the
            // list's order.
            TGHttpParameters parameter1 = new TGHttpParameters();
            parameter1.add("SbjId", lstTExamSubjectsBean.getSbjId());
            parameter1.add("ReplyAnswer", lstTExamSubjectsBean.getReplyAnswer());
            parameter1.add("DefineNO", lstTExamSubjectsBean.getDefineNO());
            parameter1.add("JudgeResult", lstTExamSubjectsBean.getJudgeResult());
            jsonArray.put(parameter1.getKaoShiJson(parameter1));
        }
        // The outer parameters are built only after the loop because the finished array is added
        // as a single value.
        TGHttpParameters parameter = new TGHttpParameters();
        String tgUserAuthKey = TGConfig.getUserAuthKey();
        String tgUserTableId = TGConfig.getUserTableId();
        if (TextUtils.isEmpty(tgUserTableId)) {
            tgUserTableId = "";
        }
        if (TextUtils.isEmpty(tgUserAuthKey)) {
            tgUserAuthKey = "";
        }
        parameter.add("UserAuthKey", tgUserAuthKey);
        parameter.add("UserID", tgUserTableId);
        parameter.add("LstTExamSubjects", jsonArray);
        String json = parameter.getJson(parameter);
        TGAPIService apiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        apiService.updateSpecialReportWrExc("Android.SpecialExam.UpdateSpecialReportWrExc", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Same error mapping as the other two requests in this class.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {     //   HTTP错误
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {   //  连接错误
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {   //  连接超时
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TiKuResult tiKuResult) {

                        callBack.onSuccessful(tiKuResult);
                    }
                });
    }


}
