/*
 * Builds Retrofit instances that parse JSON with Gson and return RxJava Observables. All of them
 * share one lazily created OkHttpClient with a 15 s connect timeout and 20 s read and write
 * timeouts. Each newInstence call makes a new Retrofit, but the client, with its connection pool,
 * is reused.
 */
package com.zalvetra.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit（Gson 解析，RxJava 适配）与 OkHttp 实例
 */
public class TGRetrofitUtils {
    /**
     * Created once under the class lock in newOkHttpInstence; read it only through that method.
     */
    private static OkHttpClient okHttpClient;

    /**
     * 共用一个 OkHttpClient（连接池、线程池）
     */
    public static synchronized OkHttpClient newOkHttpInstence() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * @param url 服务器地址，以 / 结尾；设置了 tg.server 时换成该服务器（见 TGConsts.server）
     */
    public static Retrofit newInstence(String url) {
        // The URL passes through TGConsts.server first. Retrofit rejects a base URL whose path
        // does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(TGConsts.server(url))
                .client(newOkHttpInstence())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
