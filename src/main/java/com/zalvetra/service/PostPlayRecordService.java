/*
 * Uploads every play-time record stored in the local "playtime" table in one request, then stops.
 * onStartCommand opens the database if needed and calls sendRecordToNet, which reads all rows into
 * a list of UserLearnRequest.ListBean and remembers the largest rowid it read. When the user is
 * logged in, the request carries the user id and key, and an "001" reply deletes the uploaded
 * rows. Without login, the request is sent without credentials and the rows are left in the table.
 * The service stops itself after either callback, or at once when the table is empty.
 */
package com.zalvetra.service;

import android.app.Service;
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
import com.zalvetra.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostPlayRecordService extends Service {

    private SQLiteDatabase db;

    public PostPlayRecordService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The database is opened once and reused by later start commands, and each start reads
        // the whole table again.
        if (db == null || !db.isOpen()) {
            db = new TgOpenHelper(getApplicationContext()).getWritableDatabase();
        }
        sendRecordToNet();
        return super.onStartCommand(intent, flags, startId);
    }

    private void sendRecordToNet() {
        // The rowid is requested first so it lands at column 0 and the loop can track the highest
        // row read, while "*" supplies the named columns looked up below.
        Cursor cursor = db.query("playtime", new String[]{"rowid", "*"}, null, null, null, null, null);
        List<UserLearnRequest.ListBean> list = new ArrayList<>();
        // Stays -1 only when the table is empty, and in that case the list is empty and no delete
        // is attempted.
        long maxRowId = -1;
        while (cursor.moveToNext()) {
            // For rows read with rowids 3, 7 and 5, maxRowId ends as 7.
            maxRowId = Math.max(maxRowId, cursor.getLong(0));
            int playTime = cursor.getInt(cursor.getColumnIndex("play_time"));
            int totalTime = cursor.getInt(cursor.getColumnIndex("total_time"));
            int videoType = cursor.getInt(cursor.getColumnIndex("video_type"));
            long currentTimeMillis = cursor.getLong(cursor.getColumnIndex("record_time"));
            String lessonId = cursor.getString(cursor.getColumnIndex("video_id"));
            // The ListBean constructor takes total time before play time, the same argument order
            // SavePlayRecordService uses.
            list.add(new UserLearnRequest.ListBean(lessonId, totalTime, playTime, currentTimeMillis, videoType));
        }
        if (cursor != null) {
            cursor.close();
        }
        if (list.size() > 0) {
            //还有未发送的数据，再次发送
            if (TGConfig.getIsLogin()) {
                UserLearnRequest userLearnRequest = new UserLearnRequest(TGConfig.getUserTableId(), TGConfig.getUserAuthKey(), list);
                // Captured as a final for the callback, so the delete covers only rows read here;
                // rows inserted after the query get higher rowids and are kept for a later start.
                final long uploadedRowId = maxRowId;
                TGRequest.getInstance().getTgApi().postUserLearn(userLearnRequest)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new TGSubscriber<BaseResultNew>(new TGOnHttpCallBack<BaseResultNew>() {
                            @Override
                            public void onSuccessful(BaseResultNew data) {
                                // Any reply code other than "001" keeps every row, so the next
                                // start command sends them again.
                                if (TextUtils.equals(data.MsgCode, "001")) {
                                    //上传成功
                                    db.delete("playtime", "rowid <= ?", new String[]{String.valueOf(uploadedRowId)});
                                }
                                stopSelf();
                            }

                            @Override
                            public void onFaild(String des) {
                                stopSelf();
                            }
                        }));
            } else {
                //未登录
                UserLearnRequest userLearnRequest = new UserLearnRequest(list);
                // This branch never deletes rows, so the records stay in the table whatever the
                // reply.
                TGRequest.getInstance().getTgApi().postUserLearn(userLearnRequest)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new TGSubscriber<BaseResultNew>(new TGOnHttpCallBack<BaseResultNew>() {
                            @Override
                            public void onSuccessful(BaseResultNew data) {
                                stopSelf();
                            }

                            @Override
                            public void onFaild(String des) {
                                stopSelf();
                            }
                        }));
            }
        } else {
            //没有了未发送的数据，直接关闭服务
            stopSelf();
        }


    }
}
