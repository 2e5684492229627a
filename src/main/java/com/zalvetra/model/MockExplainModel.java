/*
 * Builds JSON requests for exam explanations and for adding a question to a collection, sends them
 * through a service created from TGRetrofitUtils on each call, and maps the outcomes onto the
 * callback. Each method reads the stored auth key and user table ID and blanks them when they are
 * empty. It then adds its own fields, turns the parameters into a JSON string, and subscribes on a
 * new thread with results on the main thread. All three methods reduce failures to a few
 * user-facing messages, chosen by HTTP status or by exception type.
 */
package com.zalvetra.model;

import android.text.TextUtils;

import com.zalvetra.been.TiKuJiXiBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.contract.TGMockExplainContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.utils.TGConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MockExplainModel implements TGMockExplainContract.IMockExplainModel {
     @Override
     public void getMockExplainData(String examId, TGOnHttpCallBack<TiKuJiXiBean> callBack) {
          // Each call builds its own parameter set, so no fields are shared between requests.
          TGHttpParameters mParameters = new TGHttpParameters();
          String UserAuthKey = TGConfig.getUserAuthKey();
          String mUserID = TGConfig.getUserTableId();
          // TextUtils.isEmpty treats null and "" alike, so a missing auth key or user ID is sent
          // as an empty string rather than as null.
          UserAuthKey = TextUtils.isEmpty(UserAuthKey) ? "" : UserAuthKey;
          mUserID = TextUtils.isEmpty(mUserID) ? "" : mUserID;
          mParameters.add("UserAuthKey", UserAuthKey);
          mParameters.add("UserID", mUserID);
          // The exam ID goes out unchanged under ReportID, and Edition is always "1".
          mParameters.add("ReportID", examId);
          mParameters.add("Edition", "1");
          // The string from getJson becomes the last argument of the service call.
          String json = mParameters.getJson(mParameters);
          // The action string and the service method are the only things that separate this
          // request from getMockAllExplainData, since the parameters are identical.
          TGRetrofitUtils.newInstence(TGConsts.API_URL)
                          .create(TGAPIService.class)
                          .getWrongSubjectsExplain("Android.SpecialExam.GetWrongSubjectsExplain", "1", json)
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribeOn(Schedulers.newThread())
                          .subscribe(new Subscriber<TiKuJiXiBean>() {
                               // Completion needs no handling because the result is delivered in
                               // onNext.
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                    // The stack trace goes to standard error before the mapping,
                                    // so every failure is printed whatever message the callback
                                    // receives.
                                    e.printStackTrace();
                                    if (e instanceof HttpException) {
                                         int code = ((HttpException) e).code();
                                         // HTTP 500 and 404 both give the same server-error
                                         // message. Any other status, for example 401, gets the
                                         // unknown-error text with the exception message appended.
                                         if (code == 500) {
                                              callBack.onFaild("服务器出错");
                                         } else if (code == 404) {
                                              callBack.onFaild("服务器出错");
                                         } else {
                                              callBack.onFaild("发生未知错误" + e.getMessage());
                                         }
                                    } else if (e instanceof ConnectException) {
                                         // A refused or dropped connection maps to the prompt
                                         // asking the user to turn the network on.
                                         callBack.onFaild("网络断开,请打开网络!");
                                    } else if (e instanceof SocketTimeoutException) {
                                         // Only a socket timeout gets the timeout message, and
                                         // other I/O errors fall through to the last branch.
                                         callBack.onFaild("网络连接超时!!");
                                    } else {
                                         // Any other throwable gets the unknown-error text plus
                                         // e.getMessage(). String concatenation appends "null"
                                         // when the exception has no message.
                                         callBack.onFaild("发生未知错误" + e.getMessage());
                                    }
                               }

                               @Override
                               public void onNext(TiKuJiXiBean result) {
                                    // Each emitted result is passed straight to the callback
                                    // without its contents being examined.
                                    callBack.onSuccessful(result);
                               }
                          });
     }

     /**
      * This has the same parameters and error mapping as getMockExplainData and differs only in
      * the action string and the service method, so a change to one usually has to be mirrored in
      * the other.
      */
     @Override
     public void getMockAllExplainData(String examId, TGOnHttpCallBack<TiKuJiXiBean> callBack) {
          //获取题目解析
          TGHttpParameters mParameters = new TGHttpParameters();
          String UserAuthKey = TGConfig.getUserAuthKey();
          String mUserID = TGConfig.getUserTableId();
          UserAuthKey = TextUtils.isEmpty(UserAuthKey) ? "" : UserAuthKey;
          mUserID = TextUtils.isEmpty(mUserID) ? "" : mUserID;
          mParameters.add("UserAuthKey", UserAuthKey);
          mParameters.add("UserID", mUserID);
          mParameters.add("ReportID", examId);
          mParameters.add("Edition", "1");
          String json = mParameters.getJson(mParameters);
          // The service object is created from TGRetrofitUtils on each call, as in
          // getMockExplainData.
          TGRetrofitUtils.newInstence(TGConsts.API_URL)
                          .create(TGAPIService.class)
                          .getAllWrongSubjectsExplain("Android.SpecialExam.GetAllSubjectsExplain", "1", json)
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribeOn(Schedulers.newThread())
                          .subscribe(new Subscriber<TiKuJiXiBean>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                    // The error mapping is identical to getMockExplainData: 500
                                    // and 404 share one message, and connection loss and timeout
                                    // have their own messages.
                                    e.printStackTrace();
                                    if (e instanceof HttpException) {
                                         int code = ((HttpException) e).code();
                                         if (code == 500) {
                                              callBack.onFaild("服务器出错");
                                         } else if (code == 404) {
                                              callBack.onFaild("服务器出错");
                                         } else {
                                              callBack.onFaild("发生未知错误" + e.getMessage());
                                         }
                                    } else if (e instanceof ConnectException) {
                                         callBack.onFaild("网络断开,请打开网络!");
                                    } else if (e instanceof SocketTimeoutException) {
                                         callBack.onFaild("网络连接超时!!");
                                    } else {
                                         callBack.onFaild("发生未知错误" + e.getMessage());
                                    }
                               }

                               @Override
                               public void onNext(TiKuJiXiBean result) {
                                    callBack.onSuccessful(result);
                               }
                          });
     }

     public void addCollect(String paperid, String subjectId, TGOnHttpCallBack<TiKuResult> callBack)
     {
          TGHttpParameters mParameters = new TGHttpParameters();
          String UserAuthKey = TGConfig.getUserAuthKey();
          String mUserID = TGConfig.getUserTableId();
          UserAuthKey = TextUtils.isEmpty(UserAuthKey) ? "" : UserAuthKey;
          mUserID = TextUtils.isEmpty(mUserID) ? "" : mUserID;
          mParameters.add("UserAuthKey", UserAuthKey);
          mParameters.add("UserID", mUserID);
          // Integer.parseInt throws NumberFormatException for a null or non-numeric ID such as
          // "12a". That happens on the caller's thread before any request is sent, so the callback
          // is never invoked.
          mParameters.add("PaperID",Integer.parseInt(paperid));
          mParameters.add("SbjId",Integer.parseInt(subjectId));
          // The timestamp is the current time in milliseconds since the epoch, taken when the
          // request is built, not when it is sent.
          mParameters.add("TimeStamp",System.currentTimeMillis());

          String json = mParameters.getJson(mParameters);
          TGRetrofitUtils.newInstence(TGConsts.API_URL)
                  .create(TGAPIService.class)
                  .addCollect("Android.SpecialExam.AddSpecialSubjectsCollection", "1", json)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribeOn(Schedulers.newThread())
                  .subscribe(new Subscriber<TiKuResult>() {
                       @Override
                       public void onCompleted() {

                       }

                       @Override
                       public void onError(Throwable e) {
                            // Failures are printed and then mapped exactly as in the two
                            // explanation methods.
                            e.printStackTrace();
                            if (e instanceof HttpException) {
                                 int code = ((HttpException) e).code();
                                 if (code == 500) {
                                      callBack.onFaild("服务器出错");
                                 } else if (code == 404) {
                                      callBack.onFaild("服务器出错");
                                 } else {
                                      callBack.onFaild("发生未知错误" + e.getMessage());
                                 }
                            } else if (e instanceof ConnectException) {
                                 callBack.onFaild("网络断开,请打开网络!");
                            } else if (e instanceof SocketTimeoutException) {
                                 callBack.onFaild("网络连接超时!!");
                            } else {
                                 callBack.onFaild("发生未知错误" + e.getMessage());
                            }
                       }

                       @Override
                       public void onNext(TiKuResult result) {
                            // The result is passed on unexamined, so deciding whether the
                            // collection succeeded is left to the callback.
                            callBack.onSuccessful(result);
                       }
                  });

     }

}
