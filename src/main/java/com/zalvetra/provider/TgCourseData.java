/*
 * Holds one lesson's download record and writes it through the TgDataApi content provider.
 * values() builds the row from the three key ids and any non-null text fields. insert adds that
 * row, and update rewrites the row matching all three ids. The local paths, statuses and times are
 * filled only when TgDataApi reads a row back.
 */
package com.zalvetra.provider;

import android.content.ContentValues;
import android.content.Context;

import com.zalvetra.database.been.XiaZaiJiLu.XiaZaiColumns;

/**
 * 一节课的下载记录（视频与讲义），存于 TgDataApi。下载状态：0 未下载，1 正在下载，2 暂停，3 等待，4 完成
 */
public class TgCourseData {
    public int serverId;
    public int examId;
    public int classId;
    public String name;
    public String teacherName;
    public String downloadUrl;
    public String playUrl;
    public String tsTopUrl;
    public String user;
    public String downloadPdfUrl;
    /**
     * These empty strings are replaced by the column values when TgDataApi reads a row.
     */
    public String localPath = "";
    public String localPdfPath = "";
    public int downloadStatus;
    public int downloadPdfStatus;
    public long playTime;
    public long totalTime;

    /**
     * 新增一行；没赋值的文字列为空串，状态、大小、时长为 0
     */
    public void insert(Context context) {
        context.getContentResolver().insert(TgDataApi.CONTENT_URI, values());
    }

    /**
     * 更新 serverId、examId、classId 相同的行：只写赋了值的课程信息，下载状态、路径、进度不变
     */
    public void update(Context context) {
        // The three ids appear both in the values and in the selection, so they are rewritten with
        // the same numbers. When no row matches, nothing changes and no row is created.
        context.getContentResolver().update(TgDataApi.CONTENT_URI, values(),
                XiaZaiColumns.SERVER_ID + "=? AND " + XiaZaiColumns.EXAM_ID + "=? AND " + XiaZaiColumns.CLASS_ID + "=?",
                new String[]{String.valueOf(serverId), String.valueOf(examId), String.valueOf(classId)});
    }

    /**
     * Status, path, size and time fields are never put here, so insert leaves them to the table
     * and update leaves them untouched.
     */
    private ContentValues values() {
        ContentValues values = new ContentValues();
        values.put(XiaZaiColumns.SERVER_ID, serverId);
        values.put(XiaZaiColumns.EXAM_ID, examId);
        values.put(XiaZaiColumns.CLASS_ID, classId);
        putText(values, XiaZaiColumns.NAME, name);
        putText(values, XiaZaiColumns.TEACHER_NAME, teacherName);
        putText(values, XiaZaiColumns.DOWNLOAD_URL, downloadUrl);
        putText(values, XiaZaiColumns.PLAY_URL, playUrl);
        putText(values, XiaZaiColumns.TS_TOP_URL, tsTopUrl);
        putText(values, XiaZaiColumns.USER, user);
        putText(values, XiaZaiColumns.DOWNLOAD_PDF_URL, downloadPdfUrl);
        return values;
    }

    private static void putText(ContentValues values, String column, String value) {
        // Skipping null keeps update from clearing a column that was not set on this object.
        if (value != null) {
            values.put(column, value);
        }
    }
}
