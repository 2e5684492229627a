/*
 * Fetches the probe configuration over HTTP and reports it through a TGOnHttpCallBack. A JSON body
 * with one fixed field and one time-based field is built and sent through a Retrofit service with
 * an RxJava subscription. The subscriber then turns the outcome into callback calls: each emitted
 * config goes to onSuccessful, and each error becomes a user-facing message for onFaild, chosen by
 * the exception type.
 */
package com.zalvetra.model;

import com.zalvetra.been.LeyuProbeConfig;
import com.zalvetra.contract.TGLeyuProbeContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.utils.DebugUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGLeyuProbeModel implements TGLeyuProbeContract.ILeyuProbeModel {
    @Override
    public void getLeyuProbeConfig(final TGOnHttpCallBack<LeyuProbeConfig> callBack) {
        // isSystem is fixed at 2 and TimeStamp is the current epoch time in milliseconds, so each
        // request body differs.
        TGHttpParameters jsonparams = new TGHttpParameters();
        jsonparams.add("isSystem", 2);
        jsonparams.add("TimeStamp", System.currentTimeMillis());
        String req = jsonparams.getJson(jsonparams);

        // A new service is created on every call from the client returned for API_URL.
        TGAPIService apiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // The request runs on a new thread while the subscriber methods run on the Android main
        // thread, so callback code may touch views.
        apiService.getLeyuProbeConfig("AppCommons.CommonConfig.getConfigCommons", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<LeyuProbeConfig>() {
                    // Nothing to do on completion; results arrive through onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {// HTTP错误
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            // Every HTTP code reaches callBack.onFaild.
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("服务器出错" + code);
                            }
                        } else if (e instanceof ConnectException) {
                            //无网络
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            //网络超时
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            // Any other error includes the exception message, which shows as null
                            // when the exception has none, and it is also logged.
                            callBack.onFaild("发生未知错误" + e.getMessage());
                            DebugUtil.e("HttpException", e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(LeyuProbeConfig leyuProbeConfig) {
                        // Each emitted config is passed on unchanged.
                        callBack.onSuccessful(leyuProbeConfig);
                    }
                });
    }


}
