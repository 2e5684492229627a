/*
 * Downloads course videos as sets of TS segments, with one ZYTsDownloader per tsTopUrl. Two static
 * maps keyed by tsTopUrl link each downloader to its TgCourseData. DownloadBinder gives bound
 * clients start, pause, cancel and status calls by serverId. The shared listener writes progress
 * and status codes into the provider through TgDataApi and broadcasts them to the UI. A
 * connectivity receiver sets IsEnableDownload and either resumes downloads through startDownload
 * or moves active ones to waiting through stopDownload. download() starts a downloader only while
 * no other reports DOWNLOAD, and otherwise marks it waiting, and finish, pause and cancel pull the
 * next waiting course through getPaddingCourse.
 */
package com.zalvetra.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;

import com.zalvetra.provider.TgCourseData;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

public class TGDownloadService extends Service {

    private final String TAG = "TgDownloadService调试网络";
    private Context mContext;
    private boolean stop = true;            //状态
    //一个下载地址 对应一个下载器
    public static HashMap<String, ZYTsDownloader> tsdownloaderHashMap = new HashMap<String, ZYTsDownloader>();
    //一个下载对象 对应一个课程
    public static HashMap<String, TgCourseData> courseHashMap = new HashMap<String, TgCourseData>();
    private ConnectivityManager connectivityManager;
    private NetworkInfo info;
    public BroadcastReceiver mReceiver;
    /**
     * Starts false, so download() calls made before any connectivity broadcast only queue courses
     * as waiting.
     */
    private boolean IsEnableDownload = false;
    /**
     * The last progress value written, shared by all downloaders; it decides whether a progress
     * callback is new enough to store and broadcast.
     */
    private long preStart;

    private DownloadBinder binder = new DownloadBinder();

    private ConnectivityManager getConnectivityManager() { // 获得ConnectivityManager对象
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        DebugUtil.i(TAG, "onBind execute");
        return this.binder;
    }

    @Override
    public void onCreate() {
        DebugUtil.i(TAG, "onCreate execute");
        super.onCreate();
        mContext = this;
        mContext.getExternalFilesDir(null);

        IntentFilter filter = new IntentFilter();
        // Time-tick broadcasts also reach onReceive, but only the connectivity action is handled.
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    //是否可以进行4g下载
                    if (TGConfig.get4gDawnload()) {
                        IsEnableDownload = true;
                        startDownload();
                        return;
                    }
                    // 获得网络连接服务
                    connectivityManager = getConnectivityManager();
                    info = connectivityManager.getActiveNetworkInfo();
                    if (info != null && info.isAvailable()) {
                        // Any network type other than Wi-Fi or mobile is treated like having no
                        // network.
                        switch (info.getType()) {
                            case ConnectivityManager.TYPE_WIFI:
                                DebugUtil.i(TAG, "WIFI网络");
                                IsEnableDownload = true;
                                startDownload();
                                break;
                            case ConnectivityManager.TYPE_MOBILE:
                                DebugUtil.i(TAG, "MOBILE网络");
                                IsEnableDownload = false;
                                stopDownload();
                                break;
                            default:
                                DebugUtil.i(TAG, "未知网络，无网络");
                                IsEnableDownload = false;
                                stopDownload();
                        }
                    } else {
                        IsEnableDownload = false;
                        stopDownload();
                    }
                }
            }

        };

        //注册广播接受者, 监听网络状态(是否切换网络)的广播事件, 以便恢复和暂停下载 .
        registerReceiver(mReceiver, filter);

        //当前选择的文件保存路径
        String videodir = TGCommonUtils.getCurrSelectPath();

        // Resuming happens only when a save path is selected; otherwise onCreate starts nothing.
        if (videodir != null) {
            ///获取正在下载的集合
            Cursor downloading = TgDataApi.getDownloading(mContext);
            // A row already marked as downloading is preferred, and only when there is none is the
            // first waiting row used.
            if (!downloading.moveToFirst()) {
                DebugUtil.i(TAG, "没有正在下载的视频");
                //没有正在下载的则获取等待下载的
                downloading.close();
                downloading = TgDataApi.getPadding(mContext);
            }
            if (downloading != null && downloading.moveToFirst()) {
                DebugUtil.i(TAG, "onCreate时serverId....." + downloading.getInt(downloading.getColumnIndex("server_id")));
                int serverId = downloading.getInt(downloading.getColumnIndex("server_id"));
                if (binder != null) {
                    binder.download(serverId);
                }
            } else {
                DebugUtil.i(TAG, "没有等待下载下载的视频");
            }
            if (downloading != null) {
                downloading.close();
            }
        }
    }

    /**
     * One listener instance is shared by every downloader, and each callback's TsTopUrl identifies
     * which course it concerns.
     */
    private ZYTsDownloadListener zYTsDownloadListener = new ZYTsDownloadListener() {

        @Override
        public void handleProcess(long progress, long max, String TsTopUrl) {

            // The progress is turned into a percentage, and values above 100 are ignored; for
            // example, 50 of 200 gives 25 and passes, while 250 of 200 gives 125 and is dropped.
            if ((int) ((double) progress / max * 100) <= 100) {
                TgCourseData currenttgcourse = courseHashMap.get(TsTopUrl);
                if (currenttgcourse == null) {
                    return;
                }
                int serverId = currenttgcourse.serverId;
                // When progress drops below the last stored value, for example 300 after 800 from
                // another download, the baseline moves down to 300 without a write, so the next
                // value of 400 is stored. Equal values are skipped.
                if (progress < preStart) {
                    preStart = progress;
                }
                if (progress > preStart) {
                    TgDataApi.updateCursorDownsize(mContext, serverId, progress);
                    TgDataApi.updateCursorTotalsize(mContext, serverId, max);

                    //发广播通知ui进度   A到B
                    Intent intent = new Intent("com.pelvevo.service.downloading");
                    intent.putExtra("downsize", progress);
                    intent.putExtra("totalsize", max);
                    intent.putExtra("tstopurl", TsTopUrl);
                    DebugUtil.e(TAG, "进度广播发送 。。。" + serverId + "。。  ; TsTopUrl = " + TsTopUrl);
                    sendBroadcast(intent);
                    preStart = progress;
                }
            }
        }

        @Override
        public void handleStatus(String TsTopUrl, int status) {

            //发广播通知ui状态  A到B
            Intent intent = new Intent("com.pelvevo.service.downloadstatus");
            sendBroadcast(intent);
            TgCourseData currenttgcourse = courseHashMap.get(TsTopUrl);
            if (currenttgcourse == null) {
                return;
            }
            switch (status) {
                case ZYTsDownloader.FINISH:
                    // A finished course is stored as 4 and removed from both maps before
                    // getPaddingCourse runs, so it no longer counts as active when the next
                    // waiting course starts.
                    TgDataApi.updateCursorStatus(mContext, currenttgcourse.serverId, 4);

                    //从正在下载的队列中取出并从待下载的队列里删除
                    tsdownloaderHashMap.remove(TsTopUrl);
                    courseHashMap.remove(TsTopUrl);
                    //再去任意一个等待下载的
                    getPaddingCourse();

                    //发广播通知ui删除，并恢复下载   A到B
                    Intent intent2 = new Intent("com.pelvevo.service.downloading");
                    sendBroadcast(intent2);
                    DebugUtil.i(TAG, "ZYTsDownload finished..." + currenttgcourse.serverId + "..." + TsTopUrl);
                    break;
                // The downloader states map to stored codes: PADDING to 3 (waiting), PAUSE to 2
                // and DOWNLOAD to 1.
                case ZYTsDownloader.PADDING:
                    TgDataApi.updateCursorStatus(mContext, currenttgcourse.serverId, 3);
                    DebugUtil.i(TAG, "padding..." + currenttgcourse.serverId + "..." + TsTopUrl);
                    break;
                case ZYTsDownloader.PAUSE:
                    TgDataApi.updateCursorStatus(mContext, currenttgcourse.serverId, 2);
                    DebugUtil.i(TAG, "pause..." + currenttgcourse.serverId + "..." + TsTopUrl);
                    break;
                case ZYTsDownloader.DOWNLOAD:
                    TgDataApi.updateCursorStatus(mContext, currenttgcourse.serverId, 1);
                    DebugUtil.i(TAG, "download..." + currenttgcourse.serverId + "..." + TsTopUrl);
                    break;

            }
        }

        // Cancel cleanup is done in DownloadBinder.cancel, so this callback does nothing.
        @Override
        public void handleCancel(String TsTopUrl) {
        }

    };

    @Override
    public boolean onUnbind(Intent intent) {
        DebugUtil.i(TAG, "onUnbind execute");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        DebugUtil.i(TAG, "onDestroy execute");
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(mReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugUtil.i(TAG, "onStartCommand execute");
        // A null intent comes from a system restart under START_STICKY; the stored statuses are
        // left unchanged in that case.
        if (intent == null) {
            DebugUtil.i(TAG, "intent is null.");
            return START_STICKY;
        }
        //运行标志 ；
        stop = false;
        //所有下载视频状态都置为等待
        TgDataApi.updatePauseStatus(mContext);

        DebugUtil.i(TAG, "Start download service");

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Each method first loads the course record by serverId. A missing record or an empty tsTopUrl
     * makes the call do nothing, and getDownloadStatus returns 0 in that case.
     */
    public class DownloadBinder extends Binder {
        public void pause(int serverId) {

            // The paused code 2 is written before the lookup, so the record is marked paused even
            // when no downloader exists for it.
            TgDataApi.updateCursorStatus(mContext, serverId, 2);
            TgCourseData currenttgcourse = TgDataApi.getCursorData(mContext, serverId);
            if (currenttgcourse == null) {
                return;
            }
            String tgurl = currenttgcourse.playUrl;
            TgDataApi.getVideoId(tgurl);
            String tsTopUrl = currenttgcourse.tsTopUrl;
            if (tsTopUrl != null && tsTopUrl.length() > 0) {
                ZYTsDownloader currtsdownloader = tsdownloaderHashMap.get(tsTopUrl);
                if (currtsdownloader == null) {
                    return;
                }
                currtsdownloader.pause();

                DebugUtil.e(TAG, "暂停serverId= " + serverId);
                //再去下载其他的
                getPaddingCourse();
            }
        }

        public void download(int serverId) {
            TgCourseData currenttgcourse = TgDataApi.getCursorData(mContext, serverId);
            if (currenttgcourse == null) {
                return;
            }
            String tgurl = currenttgcourse.playUrl;
            TgDataApi.getVideoId(tgurl);
            String tsTopUrl = currenttgcourse.tsTopUrl;
            if (tsTopUrl == null || tsTopUrl.length() <= 0) {
                return;
            }
            ZYTsDownloader currtsdownloader = tsdownloaderHashMap.get(tsTopUrl);
            // The first call for a URL creates the output directory from localPath and serverId,
            // stores the output.m3u8 path in the record, and registers the downloader and
            // listener.
            if (currtsdownloader == null) {
                File destdir = TGCommonUtils.createTsVideoDir(mContext, currenttgcourse.localPath, String.valueOf(currenttgcourse.serverId));
                if (destdir == null) {
                    DebugUtil.i(TAG, "destdir is null");
                    return;
                }
                TgDataApi.updateCursorLocalPath(mContext, serverId, destdir.getAbsolutePath() + "/output.m3u8");
                currtsdownloader = new ZYTsDownloader(destdir, tsTopUrl);
                //将tsdownloader添加到队列中
                tsdownloaderHashMap.put(tsTopUrl, currtsdownloader);
                //将其下载课程添加到课程队列中
                courseHashMap.put(tsTopUrl, currenttgcourse);
                //设置下载监听
                currtsdownloader.setDownloadListener(zYTsDownloadListener);
            }
            // The course entry is stored again even when the downloader already exists, because
            // stopDownload removes course entries but keeps downloaders that were not active, and
            // the listener needs the entry to resolve callbacks.
            courseHashMap.put(tsTopUrl, currenttgcourse);
            if (IsEnableDownload) {
                // For example, if one downloader already reports DOWNLOAD, this one is stored as 3
                // and put in the waiting state instead of starting.
                if (getTSDownladStatusCount() >= 1) {
                    //3.等待下载
                    TgDataApi.updateCursorStatus(mContext, serverId, 3);
                    currtsdownloader.padding();
                    DebugUtil.i(TAG, "等待serverId = " + serverId);
                } else {
                    //1.正在下载
                    TgDataApi.updateCursorStatus(mContext, serverId, 1);
                    currtsdownloader.start();
                    DebugUtil.i(TAG, "开始serverId = " + serverId);
                }
            } else {
                // When downloading is disabled, only a downloader still in WAIT is marked waiting,
                // and one in any other state keeps its state.
                if (currtsdownloader.getStatus() == ZYTsDownloader.WAIT) {
                    //3.等待下载
                    TgDataApi.updateCursorStatus(mContext, serverId, 3);
                    currtsdownloader.padding();
                }
            }

        }

        public void cancel(int serverId) {

            TgCourseData currenttgcourse = TgDataApi.getCursorData(mContext, serverId);
            if (currenttgcourse == null) {
                return;
            }
            String tgurl = currenttgcourse.playUrl;
            TgDataApi.getVideoId(tgurl);
            String tsTopUrl = currenttgcourse.tsTopUrl;
            if (tsTopUrl != null && tsTopUrl.length() > 0) {
                ZYTsDownloader currtsdownloader = tsdownloaderHashMap.get(tsTopUrl);
                if (currtsdownloader == null) {
                    return;
                }
                currtsdownloader.cancel();
                //从正在下载的队列中删除
                tsdownloaderHashMap.remove(tsTopUrl);
                courseHashMap.remove(tsTopUrl);

                DebugUtil.i(TAG, "取消serverId = " + serverId);

                // downloadStatus comes from the record read before cancelling, and a value of 1
                // means this course held the active slot that now goes to the next waiting course.
                if (currenttgcourse.downloadStatus == 1) {
                    //取消后需要继续去下载等待的
                    getPaddingCourse();
                }
                // Code 0 is written last, after the next waiting course has been handed off.
                TgDataApi.updateCursorStatus(mContext, serverId, 0);
            }

        }

        public int getDownloadStatus(int serverId) {
            TgCourseData currenttgcourse = TgDataApi.getCursorData(mContext, serverId);
            if (currenttgcourse == null) {
                return 0;
            }
            String tgurl = currenttgcourse.playUrl;
            TgDataApi.getVideoId(tgurl);
            String tsTopUrl = currenttgcourse.tsTopUrl;
            if (tsTopUrl != null && tsTopUrl.length() > 0) {
                ZYTsDownloader currtsdownloader = tsdownloaderHashMap.get(tsTopUrl);
                if (currtsdownloader == null) {
                    // A record with a URL but no downloader yet reports WAIT.
                    return ZYTsDownloader.WAIT;
                }
                return currtsdownloader.getStatus();

            }
            return 0;
        }
    }

    /**
     * Synchronized on the service with the other queue helpers. When downloads are disabled, it
     * falls through to startDownload, which then starts nothing and only broadcasts status.
     */
    private synchronized void getPaddingCourse() {
        //再去下载等待的
        TgCourseData paddingcouse = TgDataApi.getFirstPaddingCourse(mContext);
        if (paddingcouse == null) {
            return;
        }
        if (IsEnableDownload) {
            binder.download(paddingcouse.serverId);
        } else {
            //不能下载时走恢复下载的逻辑
            startDownload();
        }
    }

    /**
     * 返回当前系统真正正在下载的线程数
     */
    private synchronized int getTSDownladStatusCount() {
        Iterator it = tsdownloaderHashMap.keySet().iterator();
        int count = 0;
        while (it.hasNext()) {
            String courseid = (String) it.next();
            ZYTsDownloader tsdownloader = tsdownloaderHashMap.get(courseid);
            if (tsdownloader != null) {
                if (tsdownloader.getStatus() == ZYTsDownloader.DOWNLOAD) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * For each map entry, if downloading is enabled and no downloader reports DOWNLOAD, that
     * entry's downloader is started when the provider has any downloading or waiting row. The
     * count is checked again on each pass, and a status broadcast is sent per entry.
     */
    private synchronized void startDownload() {
        Iterator it = tsdownloaderHashMap.keySet().iterator();
        DebugUtil.i(TAG, "serverId 。。startDownload()tsdownloaderHashMap.size() = " + tsdownloaderHashMap.size());
        while (it.hasNext()) {

            String tsTopUrl = (String) it.next();
            ZYTsDownloader tsdownloader = tsdownloaderHashMap.get(tsTopUrl);
            TgCourseData tgcourse = courseHashMap.get(tsTopUrl);

            if (tsdownloader != null && IsEnableDownload == true && getTSDownladStatusCount() < 1) {
                //也需要取正在下载的
                Cursor downloading = TgDataApi.getDownloading(mContext);
                //如果没有正在下载的则取等待下载的
                if (!downloading.moveToFirst()) {
                    downloading.close();
                    downloading = TgDataApi.getPadding(mContext);
                }
                if (downloading != null && downloading.moveToFirst()) {
                    tsdownloader.start();
                }
                if (downloading != null) {
                    downloading.close();
                }
            }

            //发广播通知ui状态
            Intent intent = new Intent("com.pelvevo.service.downloadstatus");
            sendBroadcast(intent);
        }
    }

    /**
     * Every course still in the map is stored as waiting (3) and its course entry dropped. Only
     * downloaders in DOWNLOAD are removed and set to waiting, so non-active downloaders stay in
     * the map for startDownload to find again.
     */
    private synchronized void stopDownload() {

        Iterator it = tsdownloaderHashMap.keySet().iterator();
        DebugUtil.i(TAG, "serverId。。stopDownload()tsdownloaderHashMap.size() = " + tsdownloaderHashMap.size());
        while (it.hasNext()) {
            String tsTopUrl = (String) it.next();
            TgCourseData tgcourse = courseHashMap.get(tsTopUrl);
            if (tgcourse != null) {
                TgDataApi.updateCursorStatus(mContext, tgcourse.serverId, 3);
                //删除courseHashMap
                courseHashMap.remove(tsTopUrl);
            }

            ZYTsDownloader tsdownloader = tsdownloaderHashMap.get(tsTopUrl);
            if (tsdownloader != null && tsdownloader.currStatus == ZYTsDownloader.DOWNLOAD) {
                //删除tsDownloadHashMap
                it.remove();
                //将正在下载的设为等待
                tsdownloader.padding();
            }

            //发广播通知ui状态
            Intent intent = new Intent("com.pelvevo.service.downloadstatus");
            sendBroadcast(intent);
        }
    }

}
