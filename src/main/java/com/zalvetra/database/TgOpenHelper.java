package com.zalvetra.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.zalvetra.database.been.DianBoBoFangJiLu;
import com.zalvetra.database.been.DianBoBoFangJiLu.DianBoColumns;
import com.zalvetra.database.been.HuiFangBoFangJiLu;
import com.zalvetra.database.been.HuiFangBoFangJiLu.HuiFangColumns;
import com.zalvetra.utils.DebugUtil;

/**
 * Opens the local database that stores playback progress: one table for "dianbo" records and one
 * for "huifang" records. Each table has an _id INTEGER PRIMARY KEY, so SQLite assigns row ids when
 * none are given.
 */
public class TgOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "TGJY.db3";
    /**
     * Raising this value only reaches onUpgrade, which changes no tables.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TAG = "TgOpenHelper";

    public TgOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both statements use CREATE TABLE IF NOT EXISTS, so their order does not matter and
        // running them again does not fail.
        creatHuiFangJinDuJiLu(db);
        creatDianBoJinDuJiLu(db);
    }

    /**
     * No table is dropped or altered here, so existing rows and columns stay as they are. A new
     * column would not appear on devices that already have the database file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 版本号有变化也不做此条数据的管理操作
        DebugUtil.w(TAG, "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
    }

    private void creatDianBoJinDuJiLu(SQLiteDatabase db) {
        // Unlike huifang, this table also stores class_id next to lesson_id.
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
                DianBoColumns.PLAY_TIME + " INTEGER"
                + ");";

        db.execSQL(scpritSQL);
    }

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
}
