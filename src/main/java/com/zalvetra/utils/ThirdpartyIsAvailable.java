/*
 * Reports whether the package in WEIXIN_PACKAGE is installed: getPackageInfo succeeds for an
 * installed package and throws NameNotFoundException otherwise, which is turned into false.
 */
package com.zalvetra.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 第三方应用是否已安装
 */
public class ThirdpartyIsAvailable {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
