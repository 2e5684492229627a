/*
 * Checks whether the app may post notifications. If not, otificationSettingDialog shows a prompt
 * whose positive button opens the system page where they can be turned on. notificationIsOpen is
 * the check that callers make before showing the prompt.
 */
package com.zalvetra.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;

/**
 * 通知权限：预约直播前要求打开通知，才能收到开课提醒
 */
public class NotificationsUtils {

    public static boolean notificationIsOpen(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 提示打开通知，确定后进入本应用的通知设置
     */
    public static void otificationSettingDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("预约需要打开通知，才能收到开课提醒")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        // From Android O there is a per-app notification settings screen, opened
                        // with the package name as an extra. Older versions fall back to the app
                        // details page, addressed by a package: URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                        } else {
                            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                        }
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
