/*
 * Loads the intent's URL into a web view, and the web view reports its page title and load
 * progress to the header. Back first steps through the page's own history, and only then leaves,
 * opening the home screen first when JPUSH_TAG was set. Sharing reuses the stored url and reads
 * the title from the header, so it sends whatever title the page last reported.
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
import com.zalvetra.utils.UMShare;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

/**
 * 活动（推广）网页：地址在 "3" 里；ACTIVE_ISSHARE 为 1 时可分享该页；
 * JPUSH_TAG 为 true（推送、启动页广告进入）时返回先打开首页
 */
public class ActivePageActivity extends BaseActivity implements View.OnClickListener {

    private CustomWebView webView;
    private ProgressBar progressBar;
    private TextView tvTitle;
    private String url;
    private boolean mJpushTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_page);
        // 设置状态栏背景
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // Kept in a field because both loadUrl and the share action use it.
        url = getIntent().getStringExtra("3");
        mJpushTag = getIntent().getBooleanExtra("JPUSH_TAG", false);
        tvTitle = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.web_view);
        View tvShare = findViewById(R.id.tv_share);
        // Any other value, including a missing extra that defaults to 0, hides the share button.
        tvShare.setVisibility(getIntent().getIntExtra("ACTIVE_ISSHARE", 0) == 1 ? View.VISIBLE : View.GONE);
        tvShare.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);

        webView.setJavaScriptEnabled(true);
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides only at exactly 100. At 80, for example, it stays visible and
                // shows 80.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The header title follows the page. Until the page reports a title, the header
                // stays as the layout set it, and sharing uses that text.
                tvTitle.setText(title);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_share:
                // 分享活动页，标题取网页标题
                new UMShare(this).share(url, tvTitle.getText().toString());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 先在网页内回退
        if (webView.canGoBack()) {
            // Returning here keeps the activity open while the page has history.
            webView.goBack();
            return;
        }
        // readyGo starts MainActivity before finish(), so leaving a page opened this way lands on
        // the home screen.
        if (mJpushTag) {
            readyGo(MainActivity.class);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view once the activity is being torn down.
        webView.destroy();
    }
}
