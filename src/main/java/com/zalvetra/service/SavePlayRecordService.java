/*
 * Records one video's play progress for each start command. When the user is logged in, the record
 * is uploaded at once. When the user is not logged in, or the upload fails or returns a code other
 * than "001", the record is written to the local "playtime" table, keeping one row per video_id.
 * The fields hold the values of the command being handled, and pendingCount counts commands not
 * yet finished. finishOne stops the service when that count reaches zero, and onDestroy closes the
 * database.
 */
package com.zalvetra.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.text.TextUtils;

import com.zalvetra.been.BaseResultNew;
import com.zalvetra.been.UserLearnRequest;
import com.zalvetra.database.TgOpenHelper;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRequest;
import com.zalvetra.http.TGSubscriber;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SavePlayRecordService extends Service {

    private SQLiteDatabase db;
    /**
     * Upload callbacks put the values of their own start command back into these fields before a
     * fallback save.
     */
    private String lessonId;
    private int playTime;
    private int totalTime;
    private int videoType;
    private long currentTimeMillis;
    /**
     * Incremented once per start command that carries an intent, and decremented once by finishOne
     * when that command's upload or local save completes.
     */
    private int pendingCount;

    public SavePlayRecordService() {
    }


    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        if (db != null) db.close();
        super.onDestroy();
    }

    /**
     * With two commands pending, the first to finish takes the count from 2 to 1 and the service
     * keeps running; the second takes it to 0 and calls stopSelf. Resetting to 0 stops an extra
     * call from driving the count negative.
     */
    private void finishOne() {
        if (--pendingCount <= 0) {
            pendingCount = 0;
            stopSelf();
        }
    }

    /**
     * saveToNative reads the fields, and a later start command may have overwritten them while the
     * upload was in flight, so the captured values are written back first.
     */
    private void saveRecordToNative(String id, int play, int total, int type, long time) {
        lessonId = id;
        playTime = play;
        totalTime = total;
        videoType = type;
        currentTimeMillis = time;
        saveToNative();
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Opened on the first command and reused until onDestroy closes it.
        if (db == null) db = new TgOpenHelper(getApplicationContext()).getWritableDatabase();
        // A null intent carries no record, so nothing is counted and nothing is saved.
        if (intent != null) {
            lessonId = intent.getStringExtra("paras_lessonid");
            playTime = intent.getIntExtra("paras_play_time", 0);
            totalTime = intent.getIntExtra("paras_total_time", 0);
            videoType = intent.getIntExtra("paras_videotype", 0);
            // The record time is taken when the command is handled; the intent does not supply
            // one.
            currentTimeMillis = System.currentTimeMillis();
            pendingCount++;
            upDataNetWorkPalyTime();
        }
        // If the process is killed, the system restarts the service and delivers the intent again,
        // so an unsaved record gets another attempt.
        return Service.START_REDELIVER_INTENT;
    }

    private void upDataNetWorkPalyTime() {
        if (TGConfig.getIsLogin()) {
            sendRecordToNet();
        } else {
            //没登陆直接保存到本地
            saveToNative();
        }
    }

    //保存当前播放时间到本地
    private void saveToNative() {
        // The lookup only decides between insert and update; it keeps one row per video_id.
        Cursor cursor = db.query("playtime", null, "video_id=?", new String[]{lessonId}, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            //数据库没有,插入一条数据
            ContentValues cv = new ContentValues();
            cv.put("video_id", lessonId);
            cv.put("play_time", playTime);
            cv.put("total_time", totalTime);
            cv.put("record_time", currentTimeMillis);
            cv.put("video_type", videoType);
            // insert returns the new rowid, or -1 on failure, and only logs the result.
            long newRowId = db.insert("playtime", null, cv);
            DebugUtil.i("插入播放时长", "结果" + newRowId);
        } else {
            //数据库有数据，更新
            ContentValues cv = new ContentValues();
            cv.put("video_id", lessonId);
            cv.put("play_time", playTime);
            cv.put("total_time", totalTime);
            cv.put("record_time", currentTimeMillis);
            cv.put("video_type", videoType);
            // Overwrites every column of the existing row with this command's values, and the
            // logged result is the number of rows changed.
            int updatePalyTime = db.update("playtime", cv, "video_id = ?", new String[]{lessonId});
            DebugUtil.i("更新", "结果" + updatePalyTime);
        }
        cursor.close();
        // Every path through a command ends in exactly one finishOne call: upload success calls it
        // directly, and every other path reaches it through this save.
        finishOne();
    }

    //立即把播放时间发送到网络
    private void sendRecordToNet() {
        // The values are snapshotted into finals so the asynchronous callbacks act on this
        // command's record even if another command changes the fields first.
        final String id = lessonId;
        final int play = playTime;
        final int total = totalTime;
        final int type = videoType;
        final long time = currentTimeMillis;
        UserLearnRequest.ListBean bean = new UserLearnRequest.ListBean(id, total, play, time, type);
        List<UserLearnRequest.ListBean> list = new ArrayList<>();
        list.add(bean);
        UserLearnRequest userLearnRequest = new UserLearnRequest(TGConfig.getUserTableId(), TGConfig.getUserAuthKey(), list);
        TGRequest.getInstance().getTgApi().postUserLearn(userLearnRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<BaseResultNew>(new TGOnHttpCallBack<BaseResultNew>() {
                    @Override
                    public void onSuccessful(BaseResultNew data) {
                        // A reply other than "001" is handled like a network failure. saveToNative
                        // then finishes this command.
                        if (TextUtils.equals(data.MsgCode, "001")) {
                            //上传成功
                            finishOne();
                        } else {
                            //上传失败
                            saveRecordToNative(id, play, total, type, time);
                        }
                    }

                    @Override
                    public void onFaild(String des) {
                        // A failed upload is kept locally in the same table that
                        // PostPlayRecordService reads and uploads later.
                        saveRecordToNative(id, play, total, type, time);
                    }
                }));
    }
}
