/*
 * Applies one fixed set of WebView settings to every instance, since each constructor calls
 * customSetting right after super. The settings cover zoom, text size, storage, user agent and
 * layout. The cache mode is chosen once, from the network state at construction time. JavaScript
 * is left to callers through setJavaScriptEnabled.
 */
package com.zalvetra.customView;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalvetra.utils.TGCommonUtils;

public class CustomWebView extends WebView {


    public CustomWebView(Context context) {
        super(context);
        customSetting();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        customSetting();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        customSetting();

    }

    private void customSetting() {
        WebSettings webSettings = getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);

        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setPluginState(WebSettings.PluginState.ON);//打开插件
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setEnableSmoothTransition(true);
        //缓存
        String appCachePath = getContext().getDir("netCache", 0).getAbsolutePath();
        webSettings.setAppCacheEnabled(false);
        // Network state is checked only here, so a view built offline keeps LOAD_CACHE_ONLY after
        // the network returns. In that mode, pages not already cached fail to load rather than
        // being fetched.
        if (!TGCommonUtils.isNetworkConnected(getContext())) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);

        } else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }




        webSettings.setAppCachePath(appCachePath);
        // 1024*1024*5 = 5,242,880 bytes.
        webSettings.setAppCacheMaxSize(1024*1024*5);

        // 数据库
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // This replaces the whole user agent string, so servers receive only this fixed value and
        // no browser or version details.
        webSettings.setUserAgentString("APP_ANDROID");
        // A database path is set only below KitKat (API 19).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String databasePath = getContext().getDir("databases", 0).getPath();
            webSettings.setDatabasePath(databasePath);

        }

        // other
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


    }

    /**
     * JavaScript stays at WebView's default, which is disabled, until this is called on the
     * instance.
     */
    public void setJavaScriptEnabled(boolean bool) {
        final WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(bool);
    }

}
