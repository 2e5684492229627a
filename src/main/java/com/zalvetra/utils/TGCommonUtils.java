/*
 * Static helpers shared across screens. They cover network checks through ConnectivityManager,
 * choosing the download root from the storage setting in TGConfig, and creating video and handout
 * directories under that root. They also report storage totals in megabytes, open a PDF through a
 * FileProvider URI, and handle soft keyboard and touch checks. Methods that need a root return
 * null when getCurrSelectPath finds no usable storage, so callers must handle null.
 */
package com.zalvetra.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.zalvetra.application.TGApplication;
import com.zalvetra.http.TGConsts;

import java.io.File;
import java.util.List;

/**
 * 通用工具：网络、下载目录与存储空间、软键盘、打开PDF
 */
public class TGCommonUtils {

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // The network must be both connected and of Wi-Fi type; a connected mobile network gives
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isUrlEmpty(String url) {
        return TextUtils.isEmpty(url);
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * 当前选择的下载存储根目录：设置里选了存储卡时为存储卡上本应用的目录，否则为手机内部存储（MainActivity保存）。
     * 选择的存储不可用时为 null
     */
    public static String getCurrSelectPath() {
        // If the card option is chosen but no card is mounted, getSDCardPath returns null and so
        // does this method. An empty saved inner path also gives null.
        String path = TGConfig.getExternalStorage() ? getSDCardPath() : TGConfig.getinnerStorage();
        return TextUtils.isEmpty(path) ? null : path;
    }

    /**
     * 课程视频(ts)的下载目录。已有本地路径（…/output.m3u8）时沿用它所在的目录，
     * 否则在当前存储下建 downloads/serverId。没有可用存储时为 null
     */
    public static File createTsVideoDir(Context context, String localPath, String serverId) {
        File dir;
        if (!TextUtils.isEmpty(localPath)) {
            // Reusing the parent of the saved output.m3u8 path lets a resumed download find the
            // segment files it saved earlier.
            dir = new File(localPath).getParentFile();
        } else {
            String root = getCurrSelectPath();
            if (root == null) {
                return null;
            }
            // Gives root/APP_DOWNLOAD_DIRECTORY/serverId.
            dir = new File(new File(root, TGConsts.APP_DOWNLOAD_DIRECTORY), serverId);
        }
        // mkdirs does nothing when the directory already exists, so repeated calls return the same
        // directory.
        dir.mkdirs();
        return dir;
    }

    /**
     * 当前存储下的讲义目录，没有可用存储时为 null
     */
    public static File createPdfDir(Context context, String dirName) {
        String root = getCurrSelectPath();
        if (root == null) {
            return null;
        }
        File dir = new File(root, dirName);
        dir.mkdirs();
        return dir;
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 地址最后一段作为文件名，去掉查询参数
     */
    public static String getNameFromUrl(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        return query < 0 ? name : name.substring(0, query);
    }

    /**
     * 用其他应用打开本地PDF
     */
    public static void openPdfFile(String path, Activity activity) {
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(activity, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // The authority is the package name plus ".fileprovider". getUriForFile throws
        // IllegalArgumentException if the file lies outside the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // Grants the viewing app read access to the content URI, which it could not open
        // otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可以打开PDF的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 名为 className（简单类名）的页面是否在本应用任务的最前面
     */
    public static boolean isForeground(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is read. Since Android Lollipop this call returns only the caller's
        // own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        String name = top.getClassName();
        // Compares simple class names: "com.x.MainActivity" matches "MainActivity".
        return className.equals(name.substring(name.lastIndexOf('.') + 1));
    }

    /*---存储空间，单位M。手机存储为内部存储，存储卡为可移除的存储卡---*/

    public static long getSDcardSize() {
        // Environment.getDataDirectory is the internal data partition. Dividing the bytes by 1024
        // twice truncates to whole megabytes.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getTotalBytes() / 1024 / 1024;
    }

    public static long getSDcardAvailaleSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes() / 1024 / 1024;
    }

    public static float getSDUsedSize() {
        // The difference of two whole-megabyte values, returned as a float.
        return getSDcardSize() - getSDcardAvailaleSize();
    }

    /**
     * 存储卡上本应用的目录（无需存储权限即可写）：第一个之后已挂载的外部存储，没有时为 null
     */
    public static String getSDCardPath() {
        File[] dirs = TGApplication.getContext().getExternalFilesDirs(null);
        // Index 0 is the primary shared storage, so the search starts at 1. An entry is null when
        // that storage is unavailable.
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null && Environment.MEDIA_MOUNTED.equals(Environment.getStorageState(dirs[i]))) {
                return dirs[i].getAbsolutePath();
            }
        }
        return null;
    }

    public static long getExternalSize() {
        String path = getSDCardPath();
        // With no card the result is 0, so getExternalUsedSize is also 0.
        return path == null ? 0 : new StatFs(path).getTotalBytes() / 1024 / 1024;
    }

    public static long getExternalAvailaleSize() {
        String path = getSDCardPath();
        return path == null ? 0 : new StatFs(path).getAvailableBytes() / 1024 / 1024;
    }

    public static float getExternalUsedSize() {
        return getExternalSize() - getExternalAvailaleSize();
    }

    /*---软键盘与触摸位置---*/

    /**
     * 软键盘是否弹起：窗口可见区域比根布局矮出四分之一以上
     */
    public static boolean isSoftInputShow(Context context) {
        // The context must be an Activity, or the cast throws.
        View decor = ((Activity) context).getWindow().getDecorView();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        int height = decor.getRootView().getHeight();
        // For example, a root height of 2000 with a visible bottom of 1200 leaves 800 hidden,
        // which is more than 500, so this returns true.
        return height - rect.bottom > height / 4;
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 触摸点是否落在 view 上（屏幕坐标）
     */
    public static boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        // Both the view location and the touch point are screen coordinates, and the edges count
        // as inside.
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }
}
