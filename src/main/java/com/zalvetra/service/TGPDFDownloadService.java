/*
 * Runs PDF course downloads one at a time for bound clients. downloadPDF looks up the course row
 * and reuses or creates a ZYPdfDownloader keyed by the full URL. It then starts that downloader,
 * or marks it waiting when another one is already downloading. The shared listener copies each
 * downloader status into the course row and broadcasts every change. On FINISH it drops the URL
 * from both static maps and starts the first waiting course from the data layer. Code that reads
 * or changes the two maps holds this service's monitor, so the binder, the listener and the
 * private helpers run one at a time against each other.
 */
package com.zalvetra.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.zalvetra.R;
import com.zalvetra.http.TGConsts;
import com.zalvetra.provider.TgCourseData;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.TGCommonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

public class TGPDFDownloadService extends Service {
    public static final String TAG = "TGPDFDownloadService";
    /**
     * Active downloaders keyed by the full PDF URL. An entry stays until FINISH or stopPdfDownload
     * removes it, so repeat requests for one course reuse it.
     */
    public static HashMap<String, ZYPdfDownloader> tsPdfdownloaderHashMap = new HashMap<>();
    /**
     * Course row for each URL in the downloader map, read by the listener to find the serverId
     * whose status it updates.
     */
    public static HashMap<String, TgCourseData> coursePdfHashMap = new HashMap<>();

    private DownloadBinder binder = new DownloadBinder();

    public class DownloadBinder extends Binder {
        /**
         * 开始PDF课件下载任务
         *
         * @param serverId 下载用
         */
        public void downloadPDF(int serverId) {
            TgCourseData cursorData = TgDataApi.getCursorData(mContext, serverId);
            if (cursorData == null)
                return;
            String downloadPdf = cursorData.downloadPdfUrl;
            // Relative paths are joined to TGConsts.Imgs_URL, and the resulting URL is both the
            // map key and the request URL.
            if (!cursorData.downloadPdfUrl.startsWith("http")) {
                downloadPdf = TGConsts.Imgs_URL + cursorData.downloadPdfUrl;
            }

            // Lookup, creation and the start-or-wait choice form one critical section, so two
            // calls cannot each see zero active downloads and both start.
            synchronized (TGPDFDownloadService.this) {
                ZYPdfDownloader downloader = tsPdfdownloaderHashMap.get(downloadPdf);
                if (downloader == null) {
                    File pdfDownLoadPath = TGCommonUtils.createPdfDir(mContext, getResources().getString(R.string.pdfDownLoadPath));
                    if (pdfDownLoadPath == null) {
                        DebugUtil.i(TAG, "pdfDownLoadPath is null");
                        return;
                    }
                    // The local path is stored before any bytes arrive. It uses the same
                    // name-from-URL that the downloader writes to, so both point at one file.
                    TgDataApi.updateCursorPdfLocalPath(mContext, serverId, pdfDownLoadPath.getAbsolutePath() + "/" + TGCommonUtils.getNameFromUrl(downloadPdf));
                    downloader = new ZYPdfDownloader(pdfDownLoadPath, downloadPdf);
                    tsPdfdownloaderHashMap.put(downloadPdf, downloader);
                    coursePdfHashMap.put(downloadPdf, cursorData);

                    // The listener is attached after both map entries exist, so the first status
                    // callback can already find the course.
                    downloader.setDownloadListener(zYDownloadPdfListener);
                }

                // A downloader already in DOWNLOAD is left alone, while one in WAIT or PADDING
                // falls through and may be restarted.
                if (downloader.getStatus() == ZYPdfDownloader.DOWNLOAD)
                    return;

                // With one download active, this one becomes PADDING (row status 3) and waits
                // until a FINISH pulls the next waiting course.
                if (getTSPdfDownladStatusCount() >= 1) {
                    downloader.padding();
                    DebugUtil.i(TAG, "pdf等待serverId = " + serverId);
                } else {
                    downloader.start();
                    DebugUtil.i(TAG, "pdf开始serverId = " + serverId);
                }
            }
        }
    }

    private ZYPdfDownloadListener zYDownloadPdfListener = new ZYPdfDownloadListener() {
        @Override
        public void handleStatus(String pdfUrl, int status) {
            Intent intent;
            intent = new Intent("com.pelvevo.service.pdfdownloadstatus");
            // This broadcast is sent for every status, even for URLs with no course entry.
            sendBroadcast(intent);

            TgCourseData pdfData;
            synchronized (TGPDFDownloadService.this) {
                pdfData = coursePdfHashMap.get(pdfUrl);
            }
            if (pdfData == null)
                return;
            // Status codes map to row values: DOWNLOAD to 1, PADDING to 3 and FINISH to 4. WAIT
            // changes nothing.
            switch (status) {
                case ZYPdfDownloader.DOWNLOAD:
                    TgDataApi.updatePdfCursorStatus(mContext, pdfData.serverId, 1);

                    DebugUtil.i(TAG, "download..." + pdfData.serverId + "..." + pdfUrl);
                    break;
                case ZYPdfDownloader.PADDING:
                    TgDataApi.updatePdfCursorStatus(mContext, pdfData.serverId, 3);

                    DebugUtil.i(TAG, "padding..." + pdfData.serverId + "..." + pdfUrl);
                    break;
                case ZYPdfDownloader.FINISH:
                    TgDataApi.updatePdfCursorStatus(mContext, pdfData.serverId, 4);
                    synchronized (TGPDFDownloadService.this) {
                        tsPdfdownloaderHashMap.remove(pdfUrl);
                        coursePdfHashMap.remove(pdfUrl);
                        // Called while the monitor is held. The lock is reentrant, so the nested
                        // downloadPDF runs on this callback thread and can start the next course
                        // straight away.
                        getPaddingPdfCourse();
                    }
                    intent = new Intent("com.pelvevo.service.pdfdownloaded");
                    sendBroadcast(intent);

                    DebugUtil.i(TAG, "ZYTsPdfDownload finished..." + pdfData.serverId + "..." + pdfUrl);
                    break;
            }
        }


        // Percent progress is not used by the service.
        @Override
        public void handleProcess(int percent) {
        }

        // Failures are ignored here. The downloader is back in WAIT and keeps its map entry, so
        // the next downloadPDF for that course restarts it.
        @Override
        public void handleCancel(String url) {

        }
    };

    /**
     * 获取一个等待的pdf课件下载
     */
    private synchronized void getPaddingPdfCourse() {
        // The next course comes from the data layer, not from the in-memory maps.
        TgCourseData paddingPdfCourse = TgDataApi.getFirstPaddingPdfCourse(mContext);
        if (paddingPdfCourse != null) {
            binder.downloadPDF(paddingPdfCourse.serverId);
        }
    }


    /**
     * Walks every mapped downloader. While none is active, it starts the current one if the data
     * layer reports a downloading row, or failing that a waiting row. Once one starts, the count
     * check skips the rest, and a broadcast goes out per entry.
     */
    private synchronized void startPdfDownload() {
        Iterator<String> iterator = tsPdfdownloaderHashMap.keySet().iterator();
        ZYPdfDownloader downloader;
        DebugUtil.i(TAG, "serverId 。。startPdfDownload()tsPdfdownloaderHashMap.size() = " + tsPdfdownloaderHashMap.size());
        while (iterator.hasNext()) {
            String pdfUrl = iterator.next();
            downloader = tsPdfdownloaderHashMap.get(pdfUrl);
            if (downloader != null) {
                if (getTSPdfDownladStatusCount() < 1) {
                    Cursor pdfDownloading = TgDataApi.getPdfDownloading(mContext);
                    if (!pdfDownloading.moveToFirst()) {
                        pdfDownloading = TgDataApi.getPadding(mContext);
                    }

                    if (pdfDownloading != null && pdfDownloading.moveToFirst()) {
                        downloader.start();
                    }
                }
            }
            Intent intent = new Intent("com.pelvevo.service.downloadstatus");
            sendBroadcast(intent);
        }
    }

    /**
     * Sets every mapped course row to status 3 and drops it from coursePdfHashMap. Active
     * downloaders are also removed through the iterator and set to PADDING, and since their course
     * entry is already gone the listener only broadcasts for them.
     */
    private synchronized void stopPdfDownload() {
        Iterator<String> iterator = tsPdfdownloaderHashMap.keySet().iterator();
        ZYPdfDownloader downloader;
        DebugUtil.i(TAG, "serverId。。stopPdfDownload（）tsPdfdownloaderHashMap.size() = " + tsPdfdownloaderHashMap.size());
        while (iterator.hasNext()) {
            String pdfUrl = iterator.next();
            TgCourseData pdfData = coursePdfHashMap.get(pdfUrl);
            if (pdfData != null) {
                TgDataApi.updatePdfCursorStatus(mContext, pdfData.serverId, 3);
                coursePdfHashMap.remove(pdfUrl);
            }

            downloader = tsPdfdownloaderHashMap.get(pdfUrl);
            if (downloader != null) {
                if (downloader.currStatus == ZYPdfDownloader.DOWNLOAD) {
                    iterator.remove();
                    DebugUtil.i(TAG, "stopPdfDownload（）方法，等待serverId = " + pdfData.serverId);
                    downloader.padding();
                }
            }
            Intent intent = new Intent("com.pelvevo.service.downloadstatus");
            sendBroadcast(intent);
        }
    }

    /**
     * Counts mapped downloaders currently in DOWNLOAD. Callers compare the result against 1.
     */
    private synchronized int getTSPdfDownladStatusCount() {
        int pdfStatus = 0;
        for (String pdfUrl : tsPdfdownloaderHashMap.keySet()) {
            ZYPdfDownloader downloader = tsPdfdownloaderHashMap.get(pdfUrl);
            if (downloader != null) {
                if (downloader.getStatus() == ZYPdfDownloader.DOWNLOAD) {
                    pdfStatus++;
                }
            }
        }
        return pdfStatus;
    }

    /**
     * Set in onCreate. Every data-layer call uses it, so binder calls rely on onCreate having run.
     */
    private Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // The result is discarded, but Android creates the app-specific external files directory
        // on this call if it is missing.
        mContext.getExternalFilesDir(null);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Clients drive downloads only through this binder.
        return binder;
    }

    @Override
    public void onDestroy() {
        DebugUtil.i(TAG, "onDestroy execute");
        super.onDestroy();
    }

    private NetworkInfo info;
    private ConnectivityManager connectivityManager;

    /**
     * Fetched lazily and cached on first use.
     */
    private ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }
}
