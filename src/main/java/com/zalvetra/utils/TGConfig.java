/*
 * Keeps the app's settings and the signed-in user's data in one private SharedPreferences file, so
 * values survive restarts. Every public accessor goes through the private helpers or sp()
 * directly, and each of those looks the file up again from the application context, so this class
 * caches no state of its own. Writes use apply(): the next read sees the new value at once, while
 * the disk write finishes in the background. exitToLogin clears the user keys in one edit, and the
 * typed readers getPkTgString and getAppStartNews turn stored JSON into beans with Gson.
 */
package com.zalvetra.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvetra.application.TGApplication;
import com.zalvetra.been.AppStartNewsBean;
import com.zalvetra.been.PkTagBean;
import com.zalvetra.http.TGConsts;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用保存的设置和用户信息。每个值都存在 SharedPreferences 里，重启后仍在
 */
public class TGConfig {

    /**
     * File name shared by every key below; if it changes, every getter returns its default until
     * values are saved again.
     */
    private static final String NAME = "tg_config";

    /**
     * Fetched on each call through TGApplication.getContext(), so that context must be set before
     * any accessor runs; Android hands back the same instance for the same name.
     */
    private static SharedPreferences sp() {
        return TGApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    /**
     * apply() updates the in-memory copy at once and writes to disk later, so a get right after a
     * put already sees the new value.
     */
    private static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    private static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    private static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /*---登录用户---*/

    public static boolean getIsLogin() {
        return getBoolean("IsLogin", false);
    }

    public static void setIsLogin(boolean isLogin) {
        putBoolean("IsLogin", isLogin);
    }

    public static String getUserTableId() {
        return getString("UserTableId", "");
    }

    public static void setUserTableId(String userTableId) {
        putString("UserTableId", userTableId);
    }

    /**
     * 学生表ID的数值
     */
    public static int getUserID() {
        // Meant for use only after setUserTableId has stored a numeric id; with the empty default,
        // Integer.parseInt throws NumberFormatException.
        return Integer.parseInt(getUserTableId());
    }

    public static String getUserAuthKey() {
        return getString("UserAuthKey", "");
    }

    public static void setUserAuthKey(String authKey) {
        putString("UserAuthKey", authKey);
    }

    public static String getNickName() {
        return getString("NickName", "");
    }

    public static void setNickName(String nickName) {
        putString("NickName", nickName);
    }

    public static String getImgUrl() {
        return getString("ImgUrl", "");
    }

    public static void setImgUrl(String imgUrl) {
        putString("ImgUrl", imgUrl);
    }

    /**
     * "0" 不是会员
     */
    public static String getIsVIP() {
        return getString("IsVIP", "0");
    }

    public static void setIsVIP(String isVIP) {
        putString("IsVIP", isVIP);
    }

    /**
     * 登录时输入的手机号，退出登录后保留，下次登录时预填
     */
    public static String getUserPhone() {
        return getString("UserPhone", "");
    }

    public static void setUserPhone(String phone) {
        putString("UserPhone", phone);
    }

    public static void setSiteTypeValue(String value) {
        putString("SiteTypeValue", value);
    }

    public static void setSiteDownTypeValue(String value) {
        putString("SiteDownTypeValue", value);
    }

    public static void setSiteBoFangProtocolValue(String value) {
        putString("SiteBoFangProtocolValue", value);
    }

    public static void setSiteDownProtocolValue(String value) {
        putString("SiteDownProtocolValue", value);
    }

    /**
     * 是否禁用下载（"1"禁用）
     */
    public static void setCloseDownValue(String value) {
        putString("CloseDownValue", value);
    }

    public static String getHuaWeiTokenID() {
        return getString("HuaWeiTokenID", "");
    }

    public static String getJPushRegistrationID() {
        return getString("JPushRegistrationID", "");
    }

    /**
     * 退出登录（或登录失效、注销账号）：清除登录用户的信息，手机号、考试科目和设置保留。
     * type 为 1 时把 msg 提示给用户
     */
    public static void exitToLogin(Context context, String msg, int type) {
        // All changes go through one editor and one apply. IsLogin is set to false rather than
        // removed, which reads the same because getIsLogin defaults to false.
        sp().edit()
                .putBoolean("IsLogin", false)
                .remove("UserTableId")
                .remove("UserAuthKey")
                .remove("NickName")
                .remove("ImgUrl")
                .remove("IsVIP")
                .apply();
        // The toast shows only when type is 1 and msg is non-empty; any other type clears the data
        // silently, and context is used only for the toast.
        if (type == 1 && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /*---考试科目---*/

    /**
     * 选择的考试ID，未选择时为默认考试
     */
    public static String getExamID() {
        // An unset choice reads as the default exam from TGConsts rather than as missing, unlike
        // getExamName, which falls back to null.
        return getString("ExamID", TGConsts.getDefaulExamID());
    }

    public static void setExamID(String examID) {
        putString("ExamID", examID);
    }

    /**
     * 未选择时为 null
     */
    public static String getExamName() {
        return getString("ExamName", null);
    }

    public static void setExamName(String examName) {
        putString("ExamName", examName);
    }

    public static void setDirectoryID(String directoryID) {
        putString("DirectoryID", directoryID);
    }

    public static void setDirectoryName(String directoryName) {
        putString("DirectoryName", directoryName);
    }

    /**
     * 科目列表的JSON数组，未保存时为 null
     */
    public static String getKeMuXinXi() {
        return getString("KeMuXinXi", null);
    }

    public static void setKeMuXinXi(String json) {
        putString("KeMuXinXi", json);
    }

    /**
     * 选课标签：保存的是 PkTagBean 的JSON（PkTagBean.toString），没有时为空列表
     */
    public static List<PkTagBean.InfoBean> getPkTgString(String key) {
        // The caller picks the key, so separate tag lists live under separate keys; an empty or
        // missing value skips Gson entirely.
        String json = getString(key, "");
        PkTagBean bean = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, PkTagBean.class);
        // A value whose info is null also gives a new empty list, so callers can loop without a
        // null check; otherwise the parsed list itself is returned.
        return bean == null || bean.getInfo() == null ? new ArrayList<PkTagBean.InfoBean>() : bean.getInfo();
    }

    public static void setPkTgString(String key, String json) {
        putString(key, json);
    }

    /*---启动与弹窗---*/

    public static boolean getIsFirstLauncher() {
        return getBoolean("IsFirstLauncher", true);
    }

    public static void setIsFirstLauncher(boolean isFirst) {
        putBoolean("IsFirstLauncher", isFirst);
    }

    /**
     * 启动页广告，保存的是JSON，没有时为 null
     */
    public static AppStartNewsBean getAppStartNews() {
        String json = getString("AppStartNews", "");
        // Empty or missing JSON gives null, so callers must check before use; otherwise Gson maps
        // the stored text onto AppStartNewsBean.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, AppStartNewsBean.class);
    }

    public static void setAppStartNews(String json) {
        putString("AppStartNews", json);
    }

    /**
     * 活动弹窗最近一次弹出是一年中的第几天，没弹过为 -1
     */
    public static int getActivityShowDay() {
        // -1 can't equal any day of the year (1 to 366), so a fresh install compares as not yet
        // shown on any day.
        return sp().getInt("ActivityShowDay", -1);
    }

    public static void setActivityShowDay(int day) {
        sp().edit().putInt("ActivityShowDay", day).apply();
    }

    public static boolean getNeedUpgrade() {
        return getBoolean("NeedUpgrade", false);
    }

    public static void setNeedUpgrade(boolean needUpgrade) {
        putBoolean("NeedUpgrade", needUpgrade);
    }

    /*---播放与下载设置---*/

    /**
     * 是否允许用运营商网络播放
     */
    public static boolean get4gPlay() {
        return getBoolean("4gPlay", false);
    }

    public static void set4gPlay(boolean allow) {
        putBoolean("4gPlay", allow);
    }

    /**
     * 是否允许用运营商网络下载
     */
    public static boolean get4gDawnload() {
        return getBoolean("4gDawnload", false);
    }

    public static void set4gDawnload(boolean allow) {
        putBoolean("4gDawnload", allow);
    }

    public static void setPlaytimeValue(boolean value) {
        putBoolean("PlaytimeValue", value);
    }

    public static void setIsPlayOnline(String value) {
        putString("IsPlayOnline", value);
    }

    /**
     * 下载是否存到存储卡（false 为手机存储）
     */
    public static boolean getExternalStorage() {
        return getBoolean("ExternalStorage", false);
    }

    public static void setExternalStorage(boolean external) {
        putBoolean("ExternalStorage", external);
    }

    /**
     * 手机内部存储的下载根目录（MainActivity 保存）
     */
    public static String getinnerStorage() {
        // null, not "", until setinnerStorage has run, so callers need a null check here, unlike
        // most string getters in this class.
        return getString("innerStorage", null);
    }

    public static void setinnerStorage(String path) {
        putString("innerStorage", path);
    }

    /**
     * 已下载的PDF（讲义、真题）：按ID保存本地路径，没有时为 ""
     */
    public static String getPdf(String id) {
        // The prefix keeps these keys apart from the fixed names above: id "37" is read from
        // "pdf_37", and a null id gives "pdf_null".
        return getString("pdf_" + id, "");
    }

    public static void setDownPdf(String id, String savePath) {
        putString("pdf_" + id, savePath);
    }
}
