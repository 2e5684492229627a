/*
 * Shows a web page from the intent's web_url extra, with a white light status bar, a title and a
 * progress bar. Links open in the same view, and both the title-bar back button and system back
 * step through page history before the activity closes. The web view is destroyed together with
 * the activity.
 */
package com.zalvetra.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.customView.CustomWebView;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

/**
 * 乐鱼在线咨询页面：加载 web_url（TGConsts.LEYU_URL 加接待分组）
 */
public class LeyuHtmlActivity extends BaseActivity {

    private CustomWebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leyu_html);
        // 设置状态栏背景
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.start_leyu_title);
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.web_view);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the title-bar button through onBackPressed, so it steps back in page
                // history just like the system back key.
                onBackPressed();
            }
        });
        // JavaScript is enabled before loadUrl runs below, so it is already on for the first page.
        webView.setJavaScriptEnabled(true);
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is visible while loading and hidden once progress reaches 100: 40 shows
                // it at 40, and 100 hides it.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }

    @Override
    public void onBackPressed() {
        // 先在网页内回退
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is released after super.onDestroy and is not used again after this.
        webView.destroy();
    }
}
