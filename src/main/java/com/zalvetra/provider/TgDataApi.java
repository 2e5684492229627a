/*
 * Exposes the course download table through a ContentProvider and wraps it in static helpers that
 * queue, track and play downloads. Every provider method works on the one course table, whatever
 * the URI, and each write notifies observers of that URI so cursors from query refresh. The static
 * helpers go through the ContentResolver with CONTENT_URI, find rows by server id or by status,
 * and turn the first matching row into a TgCourseData. updatePauseStatus turns downloading rows
 * back into waiting ones, so getFirstPaddingCourse picks them up again.
 */
package com.zalvetra.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zalvetra.database.TgOpenHelper;
import com.zalvetra.database.been.XiaZaiJiLu;
import com.zalvetra.database.been.XiaZaiJiLu.XiaZaiColumns;

/**
 * 课程下载记录的 ContentProvider（表 course），及下载服务、缓存页面、播放器用的读写方法。
 * 一节课按 server_id 查找；下载状态：0 未下载，1 正在下载，2 暂停，3 等待，4 完成
 */
public class TgDataApi extends ContentProvider {
    public static final String AUTHORITY = "com.zalvetra.provider";
    /**
     * Built from AUTHORITY and the table name; every static helper passes this URI, so all their
     * change notifications go to it.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + XiaZaiJiLu.TABLE_NAME);

    private TgOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new TgOpenHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri is not matched against anything; it only decides which URI the cursor watches
        // for changes.
        Cursor cursor = helper.getReadableDatabase().query(XiaZaiJiLu.TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(XiaZaiJiLu.TABLE_NAME, null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // The new row id is appended to the uri; SQLiteDatabase.insert returns -1 on failure, and
        // that value then ends up in the returned Uri.
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row of the table; the number of removed rows is returned.
        int count = helper.getWritableDatabase().delete(XiaZaiJiLu.TABLE_NAME, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // A null selection updates every row; the count of changed rows is returned after
        // observers are notified.
        int count = helper.getWritableDatabase().update(XiaZaiJiLu.TABLE_NAME, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /*****************************查询***************************************/

    private static Cursor query(Context context, String column, int value) {
        // Rows are sorted by _ID ascending, so first() gives the earliest inserted match. A cursor
        // returned to a caller stays open and must be closed by that caller.
        return context.getContentResolver().query(CONTENT_URI, null, column + "=?",
                new String[]{String.valueOf(value)}, XiaZaiColumns._ID);
    }

    /**
     * @return 课节 serverId 的记录，没有时为 null
     */
    public static TgCourseData getCursorData(Context context, int serverId) {
        // If several rows share the server id, the one with the smallest _ID is returned.
        return first(query(context, XiaZaiColumns.SERVER_ID, serverId));
    }

    public static boolean isCourseExist(Context context, int serverId, int examId, int classId) {
        // All three ids must match here, while most other helpers match on server id alone.
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, null,
                XiaZaiColumns.SERVER_ID + "=? AND " + XiaZaiColumns.EXAM_ID + "=? AND " + XiaZaiColumns.CLASS_ID + "=?",
                new String[]{String.valueOf(serverId), String.valueOf(examId), String.valueOf(classId)}, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            // Closed in finally, so the cursor is released even if getCount throws.
            cursor.close();
        }
    }

    /**
     * 正在下载的视频
     */
    public static Cursor getDownloading(Context context) {
        // The returned cursor is open; the caller must close it.
        return query(context, XiaZaiColumns.DOWNLOAD_STATUS, 1);
    }

    /**
     * 等待下载的视频
     */
    public static Cursor getPadding(Context context) {
        return query(context, XiaZaiColumns.DOWNLOAD_STATUS, 3);
    }

    public static TgCourseData getFirstPaddingCourse(Context context) {
        // Gives the waiting video with the smallest _ID, so videos start in row order.
        return first(getPadding(context));
    }

    /**
     * 正在下载的讲义
     */
    public static Cursor getPdfDownloading(Context context) {
        // Reads the PDF status column, not the video one, so a lesson's handout status is tracked
        // apart from its video status.
        return query(context, XiaZaiColumns.DOWNLOAD_PDF, 1);
    }

    public static TgCourseData getFirstPaddingPdfCourse(Context context) {
        // Applies the waiting value to the PDF column and returns the waiting handout with the
        // smallest _ID, or null if there is none.
        return first(query(context, XiaZaiColumns.DOWNLOAD_PDF, 3));
    }

    /**
     * 下载完成的讲义
     */
    public static Cursor getPdfDone(Context context) {
        return query(context, XiaZaiColumns.DOWNLOAD_PDF, 4);
    }

    /**
     * 播放地址的视频ID：最后一段路径去掉扩展名，如 http://host/v/123.m3u8 为 123
     */
    public static String getVideoId(String playUrl) {
        // Null gives an empty string rather than an exception.
        if (playUrl == null) {
            return "";
        }
        // lastIndexOf returns -1 when there is no slash, so adding 1 takes the whole string; a
        // trailing slash yields an empty name.
        String name = playUrl.substring(playUrl.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // Only the last dot is cut: "a.b.mp4" gives "a.b", and "abc", which has no dot, is
        // returned whole.
        return dot < 0 ? name : name.substring(0, dot);
    }

    /*****************************更新***************************************/

    private static void update(Context context, int serverId, ContentValues values) {
        // Every row with this server id is updated, whatever its exam or class id.
        context.getContentResolver().update(CONTENT_URI, values, XiaZaiColumns.SERVER_ID + "=?",
                new String[]{String.valueOf(serverId)});
    }

    /**
     * int arguments such as a status widen to this long overload, since there is no int version.
     */
    private static void update(Context context, int serverId, String column, long value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        update(context, serverId, values);
    }

    private static void update(Context context, int serverId, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        update(context, serverId, values);
    }

    public static void updateCursorStatus(Context context, int serverId, int status) {
        update(context, serverId, XiaZaiColumns.DOWNLOAD_STATUS, status);
    }

    public static void updatePdfCursorStatus(Context context, int serverId, int status) {
        update(context, serverId, XiaZaiColumns.DOWNLOAD_PDF, status);
    }

    public static void updateCursorLocalPath(Context context, int serverId, String localPath) {
        update(context, serverId, XiaZaiColumns.LOCAL_PATH, localPath);
    }

    public static void updateCursorPdfLocalPath(Context context, int serverId, String localPdfPath) {
        update(context, serverId, XiaZaiColumns.LOCAL_PDF_PATH, localPdfPath);
    }

    public static void updateCursorDownsize(Context context, int serverId, long downloadSize) {
        update(context, serverId, XiaZaiColumns.DOWNLOAD_SIZE, downloadSize);
    }

    public static void updateCursorTotalsize(Context context, int serverId, long totalSize) {
        update(context, serverId, XiaZaiColumns.TOTAL_SIZE, totalSize);
    }

    public static void updateCursorPlayTime(Context context, int serverId, int playTime, int totalTime) {
        ContentValues values = new ContentValues();
        // Play time and total time are written in one update so they change as a pair;
        // TgCourseData reads both back as longs.
        values.put(XiaZaiColumns.PLAY_TIME, playTime);
        values.put(XiaZaiColumns.TOTAL_TIME, totalTime);
        update(context, serverId, values);
    }

    /**
     * 正在下载的视频都改为等待（服务重新开始时）
     */
    public static void updatePauseStatus(Context context) {
        ContentValues values = new ContentValues();
        values.put(XiaZaiColumns.DOWNLOAD_STATUS, 3);
        // Only the video status moves from downloading to waiting; PDF statuses are left as they
        // are.
        context.getContentResolver().update(CONTENT_URI, values, XiaZaiColumns.DOWNLOAD_STATUS + "=?", new String[]{"1"});
    }

    /**
     * 删除讲义后恢复讲义状态：未下载，无本地路径
     */
    public static void deletePdf(Context context, int serverId, String localPdfPath) {
        ContentValues values = new ContentValues();
        values.put(XiaZaiColumns.DOWNLOAD_PDF, 0);
        values.put(XiaZaiColumns.LOCAL_PDF_PATH, "");
        values.put(XiaZaiColumns.TOTAL_PDF_SIZE, 0);
        // The stored path must still equal localPdfPath; if it has changed, no row is reset.
        context.getContentResolver().update(CONTENT_URI, values,
                XiaZaiColumns.SERVER_ID + "=? AND " + XiaZaiColumns.LOCAL_PDF_PATH + "=?",
                new String[]{String.valueOf(serverId), localPdfPath});
    }

    /**
     * 游标第一行的记录（游标随后关闭），没有时为 null
     */
    private static TgCourseData first(Cursor cursor) {
        try {
            // An empty cursor makes moveToFirst false, and the return inside try still runs the
            // finally.
            if (!cursor.moveToFirst()) {
                return null;
            }
            TgCourseData data = new TgCourseData();
            // Columns are looked up by name, so the reads do not depend on column order; query
            // passes a null projection, so every column is present.
            data.serverId = cursor.getInt(cursor.getColumnIndex(XiaZaiColumns.SERVER_ID));
            data.examId = cursor.getInt(cursor.getColumnIndex(XiaZaiColumns.EXAM_ID));
            data.classId = cursor.getInt(cursor.getColumnIndex(XiaZaiColumns.CLASS_ID));
            data.name = cursor.getString(cursor.getColumnIndex(XiaZaiColumns.NAME));
            data.teacherName = cursor.getString(cursor.getColumnIndex(XiaZaiColumns.TEACHER_NAME));
            data.downloadUrl = cursor.getString(cursor.getColumnIndex(XiaZaiColumns.DOWNLOAD_URL));
            data.playUrl = cursor.getString(cursor.getColumnIndex(XiaZaiColumns.PLAY_URL));
            data.tsTopUrl = cursor.getString(cursor.getColumnIndex(XiaZaiColumns.TS_TOP_URL));
            data.user = cursor.getString(cursor.getColumnIndex(XiaZaiColumns.USER));
            data.downloadPdfUrl = cursor.getString(cursor.getColumnIndex(XiaZaiColumns.DOWNLOAD_PDF_URL));
            data.localPath = cursor.getString(cursor.getColumnIndex(XiaZaiColumns.LOCAL_PATH));
            data.localPdfPath = cursor.getString(cursor.getColumnIndex(XiaZaiColumns.LOCAL_PDF_PATH));
            // The video status comes from DOWNLOAD_STATUS and the handout status from
            // DOWNLOAD_PDF.
            data.downloadStatus = cursor.getInt(cursor.getColumnIndex(XiaZaiColumns.DOWNLOAD_STATUS));
            data.downloadPdfStatus = cursor.getInt(cursor.getColumnIndex(XiaZaiColumns.DOWNLOAD_PDF));
            data.playTime = cursor.getLong(cursor.getColumnIndex(XiaZaiColumns.PLAY_TIME));
            data.totalTime = cursor.getLong(cursor.getColumnIndex(XiaZaiColumns.TOTAL_TIME));
            return data;
        } finally {
            cursor.close();
        }
    }
}
