/*
 * Downloads one PDF at a time into a local file and lets the caller cancel it. startDown registers
 * a PdfSubscriber under the download URL and builds a dedicated OkHttp client and Retrofit
 * service. It runs the request and the writeCache call on the IO scheduler, then hands the PdfInfo
 * to the subscriber on the Android main thread. stopDown walks the recorded PdfInfo set,
 * unsubscribes and removes each registered subscriber, and may delete the saved file. subMap
 * doubles as the busy flag: while it holds any entry, startDown does nothing.
 */
package com.zalvetra.http.PdfDownload;

import android.text.TextUtils;

import com.gensee.utils.FileUtil;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.downlaod.HttpService;
import com.zalvetra.http.downlaod.exception.HttpTimeException;
import com.zalvetra.http.downlaod.exception.RetryWhenNetworkException;
import com.zalvetra.utils.TGConfig;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 *  PDF下载管理
 */
public class PdfDownManager {
    //单例模式
    private static volatile PdfDownManager INSTANCE = null;
    //当前观察者
    private PdfSubscriber mSubscriber;
    //按下载地址管理观察者
    private HashMap<String, PdfSubscriber> subMap;
    //管理下载队列
    private Set<PdfInfo> downInfos;

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * instance, and the inner check stops two racing threads from each creating one.
     */
    public static PdfDownManager getInstance() {
        if (INSTANCE == null) {
            synchronized (PdfDownManager.class) {
                if (INSTANCE == null)
                    INSTANCE = new PdfDownManager();
            }
        }
        return INSTANCE;
    }

    private PdfDownManager() {
        subMap = new HashMap<>();
        downInfos = new HashSet<>();
    }

    /**
     * 开始下载
     */
    public void startDown(final PdfInfo info) {
        //没有正在进行的下载时才开始
        if (subMap.size() == 0) {
            //创建观察者
            mSubscriber = new PdfSubscriber(info);
            //记录观察者
            subMap.put(info.getDownUrl(), mSubscriber);
            downInfos.add(info);
            /*  获取retrofit实例 */
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            //   设置单独的OkHttpClient
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //该网络请求的最大连接时间为3秒
            builder.connectTimeout(3, TimeUnit.SECONDS);
            // 其他配置
            builder.addInterceptor(logging);
            //  创建Retrofit
            Retrofit retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    //interceptors (拦截器)
                    .addConverterFactory(GsonConverterFactory.create())
                    //添加Gson转换器,Json解析
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    //适配RxJava
                    .baseUrl(TGConsts.PDFBASE_URL)
                    //服务器地址
                    .build();
            HttpService httpService = retrofit.create(HttpService.class);
            // The range string bytes=0- names the resource from its first byte onward. subscribeOn
            // puts both the request and the map step, and so the disk write, on the IO scheduler.
            // retryWhen passes errors to RetryWhenNetworkException before the subscriber sees
            // them.
            httpService.download("bytes=" + 0 + "-", info.getDownUrl()).subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).retryWhen(new RetryWhenNetworkException()).
                    map(new Func1<ResponseBody, PdfInfo>() {
                        @Override
                        public PdfInfo call(ResponseBody responseBody) {

                            try {
                                writeCache(responseBody, new File(info.getSavePath()), responseBody.contentLength());
                            } catch (IOException e) {
                                // Func1.call declares no checked exceptions, so the IOException is
                                // rewrapped as HttpTimeException, keeping only its message, and
                                // travels down the stream's error path.
                                throw new HttpTimeException(e.getMessage());
                            }
                            return info;
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(mSubscriber);

        }
    }

    /**
     * 将Responsebody转化为流存储到本地
     *
     * @param rb        响应体
     * @param file      保存的文件
     * @param totalSize 文件总大小
     * @throws IOException
     */
    public void writeCache(ResponseBody rb, File file, long totalSize) throws IOException {
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Mode rwd writes file content synchronously to the device. Opening the file does not
        // shorten it, so setLength below trims it to the bytes just written. For example, an old
        // 10000-byte file overwritten with 6000 bytes would otherwise keep 4000 stale trailing
        // bytes.
        RandomAccessFile raf = new RandomAccessFile(file, "rwd");
        try {
            int b = 0;
            byte[] buffer = new byte[1024 * 8];
            while ((b = rb.byteStream().read(buffer)) != -1) {
                raf.write(buffer, 0, b);
            }
            raf.setLength(raf.getFilePointer());
        } finally {
            rb.byteStream().close();
            raf.close();
        }
    }


    /***
     * 停止下载并清理下载资源
     */
    public void stopDown() {
        for (PdfInfo info : downInfos) {
            if (subMap.containsKey(info.getDownUrl())) {
                subMap.get(info.getDownUrl()).unsubscribe();
                subMap.remove(info.getDownUrl());
                // The file at savePath is deleted only when TGConfig.getPdf returns null or an
                // empty string for this info's id.
                if (TextUtils.isEmpty(TGConfig.getPdf(String.valueOf(info.getId())))) {
                    FileUtil.deleteFile(info.getSavePath());
                }
            }
        }
    }
}
