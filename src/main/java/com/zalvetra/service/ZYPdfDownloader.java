/*
 * Downloads one PDF URL into a destination directory and reports each state change to a listener.
 * start sets DOWNLOAD, then hands a task to a thread pool, and that task enqueues an asynchronous
 * OkHttp call. The response is streamed to a file named from the URL, with percent progress.
 * FINISH is reported when the byte count reaches the content length, or after the stream ends when
 * the length is unknown. Errors put the status back to WAIT and pass the exception text to
 * handleCancel, while padding, resume and cancel only change status and listener state.
 */
package com.zalvetra.service;

import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.TGCommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class ZYPdfDownloader {
    private static String TraceTAG = "ZYDownloadPdfListener";
    /**
     * Reached only from the response callback, once the body has been read.
     */
    public static final int FINISH = 400;
    public static final int PADDING = 500;//有下载任务，自动等待
    public static final int DOWNLOAD = 200;//正在下载
    public static final int WAIT = 100;//刚开始，并没有实际开启下载

    private String pdfUrl = "";
    /**
     * Volatile because the OkHttp callback thread writes it while service threads read it.
     */
    public volatile int currStatus = WAIT;
    /**
     * Cleared by cancel. The callbacks copy it to a local before the null check, so a concurrent
     * cancel cannot null it between the check and the call.
     */
    private ZYPdfDownloadListener zYDownloadPdfListener = null;
    private File destDir = null;

    /**
     * A pool thread, released when idle, that only enqueues the HTTP call. The file is written on
     * OkHttp's callback thread.
     */
    ExecutorService pool = Executors.newCachedThreadPool();

    public ZYPdfDownloader(File destDir, String pdfUrl) {
        this.destDir = destDir;
        this.pdfUrl = pdfUrl;
    }

    /**
     * Only records PADDING and notifies. Any HTTP call already enqueued keeps running.
     */
    public void padding() {

        currStatus = PADDING;
        if (zYDownloadPdfListener != null) {
            zYDownloadPdfListener.handleStatus(pdfUrl, currStatus);
        }
    }

    /**
     * 获取当前状态
     */
    public int getStatus() {
        return currStatus;
    }

    /**
     * 设置监听事件
     */
    public void setDownloadListener(ZYPdfDownloadListener zYDownloadPdfListener) {
        this.zYDownloadPdfListener = zYDownloadPdfListener;
    }

    /**
     * The listener hears DOWNLOAD on the caller's thread before any network work, so the service
     * counts this downloader as active at once.
     */
    public void start() {
        currStatus = DOWNLOAD;
        if (zYDownloadPdfListener != null) {
            zYDownloadPdfListener.handleStatus(pdfUrl, currStatus);
        }

        DebugUtil.i(TraceTAG, "下载开始");
        pool.execute(new Runnable() {
            @Override
            public void run() {
                DebugUtil.i(TraceTAG, "开始下载" + pdfUrl);
                String pathName = destDir.getAbsolutePath();
                Request request = new Request.Builder().url(pdfUrl).build();
                // enqueue returns at once, and the callbacks below run on OkHttp's dispatcher
                // threads.
                TGRetrofitUtils.newOkHttpInstence().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Connection failures take the same path as the errors caught below: WAIT
                        // plus the exception text.
                        currStatus = WAIT;
                        ZYPdfDownloadListener listener = zYDownloadPdfListener;
                        if (listener != null) {
                            listener.handleCancel(e.toString());
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream is = null;
                        byte[] buffer = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;

                        try {
                            is = response.body().byteStream();
                            if (!response.isSuccessful()) {
                                // A non-2xx reply becomes an exception, so its body is never
                                // written as the PDF.
                                throw new IOException("HTTP " + response.code());
                            }
                            // This is -1 when the server gives no length.
                            long total = response.body().contentLength();
                            // This is the same file name that the service stored as the local
                            // path, and an existing file is overwritten.
                            File file = new File(new File(pathName), TGCommonUtils.getNameFromUrl(pdfUrl));
                            fos = new FileOutputStream(file);
                            long sum = 0;
                            while ((len = is.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                                sum += len;
                                if (total <= 0) {
                                    continue;
                                }
                                // For example, 1024 of 2048 bytes gives 50. If contentLength is -1
                                // (unknown), FINISH is sent after the loop instead.
                                int progress = (int) (sum * 1.0f / total * 100);
                                ZYPdfDownloadListener listener = zYDownloadPdfListener;
                                // FINISH fires inside the loop, when the integer percent first
                                // reaches 100, before flush and close.
                                if (progress == 100) {
                                    currStatus = FINISH;
                                    if (listener != null) {
                                        listener.handleStatus(pdfUrl, currStatus);
                                    }
                                } else if (listener != null) {
                                    listener.handleProcess(progress);
                                }
                            }
                            fos.flush();
                            // Downloads of unknown length get FINISH only here, after the stream
                            // ends.
                            if (total <= 0) {
                                currStatus = FINISH;
                                ZYPdfDownloadListener listener = zYDownloadPdfListener;
                                if (listener != null) {
                                    listener.handleStatus(pdfUrl, currStatus);
                                }
                            }
                        } catch (Exception e) {
                            currStatus = WAIT;
                            ZYPdfDownloadListener listener = zYDownloadPdfListener;
                            if (listener != null) {
                                listener.handleCancel(e.toString());
                            }
                        } finally {
                            // Close errors are swallowed, so a failure closing one stream cannot
                            // skip closing the other.
                            try {
                                if (is != null)
                                    is.close();
                            } catch (IOException e) {
                            }
                            try {
                                if (fos != null)
                                    fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }

                });

            }
        });

    }

    /**
     * Unlike start, this issues no request.
     */
    public void resume() {
        currStatus = DOWNLOAD;
        if (zYDownloadPdfListener != null) {
            zYDownloadPdfListener.handleStatus(pdfUrl, currStatus);
        }
    }

    /**
     * The listener is cleared first, so later callbacks from an in-flight call reach nobody.
     */
    public void cancel() {
        zYDownloadPdfListener = null;
        currStatus = WAIT;
    }
}
