/*
 * Downloads one HLS video into destDir on a background thread: download() fetches the playlist,
 * rewrites each segment URI to a local index name, saves the segments as numbered files and writes
 * output.m3u8 only after every segment exists. currStatus is the shared state: start() sets
 * DOWNLOAD, while pause(), padding() and cancel() change it from other threads. The loop checks
 * currStatus before each segment, so stopping takes effect between segments. Progress, finish and
 * failure callbacks run on the download thread.
 */
package com.zalvetra.service;

import com.zalvetra.application.TGApplication;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.utils.DebugUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 一个视频（TsTopUrl）的 HLS 下载器：取 视频服务器地址 + TsTopUrl + "/low.m3u8" 的播放列表，
 * 把各 .ts 分段依次存到 destDir（0.ts、1.ts ...，已存的分段续传时跳过），全部存好后写 output.m3u8（指向本地分段）。
 * 状态：100 未开始，200 正在下载，300 暂停，400 完成，500 等待；进度按字节报给监听。
 */
public class ZYTsDownloader {
    private static final String TAG = "ZYTsDownloader";
    public static final int WAIT = 100;//刚开始，并没有实际开启下载
    public static final int DOWNLOAD = 200;//正在下载
    public static final int PAUSE = 300;//暂停
    public static final int FINISH = 400;//完成
    public static final int PADDING = 500;//有下载任务，自动等待

    /**
     * Volatile so that a change made on the UI thread is seen by the running download loop without
     * locking.
     */
    public volatile int currStatus = WAIT;
    private final File destDir;
    private final String tsTopUrl;
    private ZYTsDownloadListener listener;

    public ZYTsDownloader(File destDir, String tsTopUrl) {
        this.destDir = destDir;
        this.tsTopUrl = tsTopUrl;
    }

    public void setDownloadListener(ZYTsDownloadListener listener) {
        this.listener = listener;
    }

    public int getStatus() {
        return currStatus;
    }

    public void start() {
        // The status is set before the thread exists, so a caller that reads getStatus() right
        // after start() already sees DOWNLOAD.
        setStatus(DOWNLOAD);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 同一下载器一次只跑一轮：暂停后马上再开始，新一轮等上一轮停下
                synchronized (ZYTsDownloader.this) {
                    try {
                        download();
                    } catch (IOException | RuntimeException e) {
                        // 取不到（如 TsTopUrl 不是 HLS 地址）即暂停，可再开始
                        DebugUtil.e(TAG, "下载失败 " + tsTopUrl + " " + e);
                        // Only a round still marked DOWNLOAD becomes PAUSE, so a failure that
                        // comes after pause() or cancel() does not override the status the caller
                        // set.
                        if (currStatus == DOWNLOAD) {
                            setStatus(PAUSE);
                            ZYTsDownloadListener l = listener;
                            if (l != null) {
                                l.handleCancel(tsTopUrl);
                            }
                        }
                    }
                }
            }
        }, TAG).start();
    }

    public void pause() {
        setStatus(PAUSE);
    }

    public void padding() {
        setStatus(PADDING);
    }

    /**
     * 停止下载并不再通知监听，已存的分段留着
     */
    public void cancel() {
        // The listener is cleared first so that no callback fires. The status is written directly
        // rather than through setStatus for the same reason, and the loop returns at its next
        // check.
        listener = null;
        currStatus = WAIT;
    }

    private void setStatus(int status) {
        currStatus = status;
        // Copied to a local so that a cancel() nulling the field between the check and the call
        // cannot cause a null dereference.
        ZYTsDownloadListener l = listener;
        if (l != null) {
            l.handleStatus(tsTopUrl, status);
        }
    }

    private void download() throws IOException {
        HttpUrl playlistUrl = HttpUrl.get(TGApplication.aliCdn + tsTopUrl + "/low.m3u8");
        // Blank and comment lines are kept, trimmed, in the local playlist. Every other line is a
        // segment URI: it is replaced by its index, so the third segment line becomes "2.ts", and
        // it is resolved against the playlist URL so relative names work.
        String[] lines = new String(fetch(playlistUrl), "UTF-8").split("\r?\n");
        List<HttpUrl> segments = new ArrayList<>();
        StringBuilder local = new StringBuilder();
        for (String line : lines) {
            String l = line.trim();
            if (l.isEmpty() || l.startsWith("#")) {
                local.append(l).append('\n');
            } else {
                local.append(segments.size()).append(".ts\n");
                segments.add(playlistUrl.resolve(l));
            }
        }
        destDir.mkdirs();
        long bytes = 0;
        for (int i = 0; i < segments.size(); i++) {
            if (currStatus != DOWNLOAD) {
                return;
            }
            File segment = new File(destDir, i + ".ts");
            // An existing file is a finished segment from an earlier round and is skipped. New
            // data goes to a .part file that is renamed only after a full write, so an interrupted
            // segment is never taken as done.
            if (!segment.isFile()) {
                File part = new File(destDir, i + ".ts.part");
                write(part, fetch(segments.get(i)));
                if (!part.renameTo(segment)) {
                    throw new IOException("rename " + part);
                }
            }
            bytes += segment.length();
            // 总大小按已下分段的平均大小估，最后一段下完时即为实际大小
            ZYTsDownloadListener l = listener;
            if (l != null) {
                // With 10 segments and 3,000,000 bytes after the first two, the estimate is
                // 3,000,000 × 10 / 2 = 15,000,000.
                l.handleProcess(bytes, bytes * segments.size() / (i + 1), tsTopUrl);
            }
        }
        // A pause during the last segment leaves output.m3u8 unwritten, so the presence of that
        // file marks a complete download.
        if (currStatus != DOWNLOAD) {
            return;
        }
        write(new File(destDir, "output.m3u8"), local.toString().getBytes("UTF-8"));
        setStatus(FINISH);
    }

    /**
     * Reads the whole body into memory. Any non-2xx code throws, and start() turns that into
     * PAUSE.
     */
    private static byte[] fetch(HttpUrl url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = TGRetrofitUtils.newOkHttpInstence().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return response.body().bytes();
        }
    }

    /**
     * Replaces any existing content of the file.
     */
    private static void write(File file, byte[] data) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
