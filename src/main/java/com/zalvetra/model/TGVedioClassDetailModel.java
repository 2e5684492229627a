/*
 * Requests one page of the recorded-class list for a class. The method packs the user, class and
 * paging values plus a timestamp into JSON, sends it through a Retrofit service built from
 * TGAPIService, and delivers either the parsed bean or a readable error message to the
 * TGOnHttpCallBack. The request runs on a new thread while the callback runs on the Android main
 * thread, so callers can update views directly from it.
 */
package com.zalvetra.model;

import com.zalvetra.been.LuBoAndHuiFangListBean;
import com.zalvetra.contract.TGVedioClassDetailContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.utils.DebugUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGVedioClassDetailModel implements TGVedioClassDetailContract.IVedioClassDetailModel {

    /**
     * All arguments are passed through as given; the paging values are strings, so the caller
     * decides their format.
     */
    @Override
    public void getLuBoListData(String ClassID, String UserTableId, String UserAuthKey, String PageSize, String PageIndex, TGOnHttpCallBack<LuBoAndHuiFangListBean> callBack) {
        TGHttpParameters hp = new TGHttpParameters();
        hp.add("UserTableId", UserTableId);
        hp.add("UserAuthKey", UserAuthKey);
        hp.add("ClassID", ClassID);
        hp.add("PageSize", PageSize);
        hp.add("PageIndex", PageIndex);
        // Adds the current time in milliseconds, so two requests with the same arguments still
        // send different JSON.
        hp.add("TimeStamp", System.currentTimeMillis());
        String req = hp.getJson(hp);

        // A fresh Retrofit client for the fixed base URL is built on every call rather than
        // reused.
        TGAPIService apiService = TGRetrofitUtils.newInstence("https://www.course-site.example/api/").create(TGAPIService.class);
        // The first argument names the server-side action and the second is a fixed value; req
        // carries all the other parameters as JSON.
        apiService.getLuBoListData("Android.Product.GetLuBoClassList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<LuBoAndHuiFangListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // HTTP status 500 or 404 gives the same server-error message; any other
                        // status falls through to the generic unknown-error message with the
                        // exception text appended.
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            if (code == 500 || code == 404) {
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
                            DebugUtil.e("HttpException", e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(LuBoAndHuiFangListBean luBoAndHuiFangListBean) {
                        // The bean is forwarded even when its content reports an error; the
                        // presenter checks errCode itself.
                        callBack.onSuccessful(luBoAndHuiFangListBean);
                    }
                });
    }
}
