/*
 * Creates the app's four tables in the database file TGJY.db3 the first time it is opened, one
 * private method per table, and leaves them untouched on any later version change. Callers get
 * databases through the inherited getWritableDatabase or getReadableDatabase, which open the file
 * lazily and call onCreate or onUpgrade as needed.
 */
package com.zalvetra.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.zalvetra.database.been.BoFangShiChang;
import com.zalvetra.database.been.BoFangShiChang.BoFangColumns;
import com.zalvetra.database.been.DianBoBoFangJiLu;
import com.zalvetra.database.been.DianBoBoFangJiLu.DianBoColumns;
import com.zalvetra.database.been.HuiFangBoFangJiLu;
import com.zalvetra.database.been.HuiFangBoFangJiLu.HuiFangColumns;
import com.zalvetra.database.been.XiaZaiJiLu;
import com.zalvetra.database.been.XiaZaiJiLu.XiaZaiColumns;
import com.zalvetra.utils.DebugUtil;

/**
 * Opens the local database: playback progress in "dianbo" and "huifang", play times not yet
 * uploaded in "playtime", and the course download records of TgDataApi in "course". Each table has
 * an _id INTEGER PRIMARY KEY, so SQLite assigns row ids when none are given.
 */
public class TgOpenHelper extends SQLiteOpenHelper {

    /**
     * File name in the app's database directory; changing it makes the app start from a new, empty
     * database.
     */
    private static final String DATABASE_NAME = "TGJY.db3";
    /**
     * SQLiteOpenHelper runs onCreate only for a new file, so a raised version reaches existing
     * installs only through onUpgrade, which here alters nothing.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TAG = "TgOpenHelper";

    public TgOpenHelper(Context context) {
        // A null cursor factory makes queries return the default SQLite cursors.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All statements use CREATE TABLE IF NOT EXISTS, so their order does not matter and
        // running them again does not fail.
        creatHuiFangJinDuJiLu(db);
        creatDianBoJinDuJiLu(db);
        creatBoFangShiChang(db);
        creatXiaZaiJiLu(db);
    }

    /**
     * Only writes a warning: despite its wording, no table is dropped or recreated, so the rows
     * and columns of the old version stay as they were.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 版本号有变化也不做此条数据的管理操作
        DebugUtil.w(TAG, "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
    }

    /**
     * Neither class_id nor lesson_id is declared unique, so a second insert for the same lesson
     * adds another row rather than replacing the first.
     */
    private void creatDianBoJinDuJiLu(SQLiteDatabase db) {
        String scpritSQL = "CREATE TABLE IF NOT EXISTS "
                + DianBoBoFangJiLu.TABLE_NAME + " ("
                +
                BaseColumns._ID + " INTEGER PRIMARY KEY,"
                +
                DianBoColumns.CLASS_ID + " TEXT,"
                +
                DianBoColumns.LESSON_ID + " TEXT,"
                +
                DianBoColumns.TOTAL_TIME + " INTEGER,"
                +
                DianBoColumns.PLAY_TIME + " INTEGER,"
                +
                DianBoColumns.IS_SHARE + " INTEGER,"
                +
                DianBoColumns.PLAY_POSITION + " INTEGER"
                + ");";

        db.execSQL(scpritSQL);
    }

    /**
     * Keyed by lesson id alone, with no class id column, and again with no unique constraint.
     */
    private void creatHuiFangJinDuJiLu(SQLiteDatabase db) {
        String scpritSQL = "CREATE TABLE IF NOT EXISTS "
                + HuiFangBoFangJiLu.TABLE_NAME + " ("
                +
                BaseColumns._ID + " INTEGER PRIMARY KEY,"
                +
                HuiFangColumns.LESSON_ID + " TEXT,"
                +
                HuiFangColumns.TOTAL_TIME + " INTEGER,"
                +
                HuiFangColumns.PLAY_TIME + " INTEGER"
                + ");";

        db.execSQL(scpritSQL);
    }

    /**
     * The times and the video type are plain INTEGER columns with no defaults, so any column left
     * out of an insert reads back as NULL.
     */
    private void creatBoFangShiChang(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + BoFangShiChang.TABLE_NAME + " ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY,"
                + BoFangColumns.VIDEO_ID + " TEXT,"
                + BoFangColumns.PLAY_TIME + " INTEGER,"
                + BoFangColumns.TOTAL_TIME + " INTEGER,"
                + BoFangColumns.RECORD_TIME + " INTEGER,"
                + BoFangColumns.VIDEO_TYPE + " INTEGER"
                + ");");
    }

    /**
     * 文字列默认空串、数字列默认 0：只写了部分列的行读出来也没有 null
     */
    private void creatXiaZaiJiLu(SQLiteDatabase db) {
        // The three id columns have no default, unlike the rest, so they are NULL when an insert
        // leaves them out.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + XiaZaiJiLu.TABLE_NAME + " ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY,"
                + XiaZaiColumns.SERVER_ID + " INTEGER,"
                + XiaZaiColumns.EXAM_ID + " INTEGER,"
                + XiaZaiColumns.CLASS_ID + " INTEGER,"
                + XiaZaiColumns.NAME + " TEXT DEFAULT '',"
                + XiaZaiColumns.TEACHER_NAME + " TEXT DEFAULT '',"
                + XiaZaiColumns.DOWNLOAD_URL + " TEXT DEFAULT '',"
                + XiaZaiColumns.PLAY_URL + " TEXT DEFAULT '',"
                + XiaZaiColumns.TS_TOP_URL + " TEXT DEFAULT '',"
                + XiaZaiColumns.USER + " TEXT DEFAULT '',"
                + XiaZaiColumns.LOCAL_PATH + " TEXT DEFAULT '',"
                + XiaZaiColumns.DOWNLOAD_STATUS + " INTEGER DEFAULT 0,"
                + XiaZaiColumns.DOWNLOAD_SIZE + " INTEGER DEFAULT 0,"
                + XiaZaiColumns.TOTAL_SIZE + " INTEGER DEFAULT 0,"
                + XiaZaiColumns.IS_EXPIRE + " INTEGER DEFAULT 0,"
                + XiaZaiColumns.PLAY_TIME + " INTEGER DEFAULT 0,"
                + XiaZaiColumns.TOTAL_TIME + " INTEGER DEFAULT 0,"
                + XiaZaiColumns.DOWNLOAD_PDF_URL + " TEXT DEFAULT '',"
                + XiaZaiColumns.LOCAL_PDF_PATH + " TEXT DEFAULT '',"
                + XiaZaiColumns.DOWNLOAD_PDF + " INTEGER DEFAULT 0,"
                + XiaZaiColumns.TOTAL_PDF_SIZE + " INTEGER DEFAULT 0"
                + ");");
    }
}
