/*
 * Application subclass that, on process start, keeps the application context in a static field,
 * sets up TGPreferences with it and starts the Umeng SDK; its public statics give app-wide mutable
 * values.
 */
package com.zalvetra.application;

import android.app.Application;
import android.content.Context;

import com.zalvetra.http.TGConsts;
import com.zalvetra.utils.TGPreferences;
import com.umeng.commonsdk.UMConfigure;

public class TGApplication extends Application {

    public static boolean IsDebug = true;
    /**
     * 视频CDN地址，启动时由配置接口更新（LauncherActivity.showConfig）
     */
    public static String aliCdn = TGConsts.Video_URL;
    /**
     * 应用下载地址，启动时由配置接口更新
     */
    public static String downLoad;
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other setup so getContext is non-null from here on; before onCreate
        // runs it returns null.
        mContext = getApplicationContext();
        TGPreferences.initPreferences(mContext);
        initUmeng();
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 初始化友盟统计SDK
     */
    private void initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(true);
    }
}
