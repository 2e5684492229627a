/*
 * Hosts a web page for a course package or a passed-in address, lets its scripts drive login and
 * navigation to other screens, and hands web payment links to the Alipay SDK. onCreate reads the
 * intent extras, then initView configures the web view and calls startLoad, which builds the final
 * address. The url field is shared with onActivityResult, which reloads it with the user id after
 * a login started from the page. Once any payment result arrives, AlipayStart stays true, so both
 * back paths close the activity instead of stepping back through page history.
 */
package com.pelvevo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.pelvevo.R;
import com.pelvevo.base.BaseActivity;
import com.pelvevo.customView.CustomWebView;
import com.pelvevo.utils.DebugUtil;
import com.pelvevo.utils.StatusBarCompat;
import com.pelvevo.utils.TGConfig;

public class TGHtmlActivity extends BaseActivity {
    private String url;
    private String pid;
    private String uid;
    private String InterfaceType;// 接口类型

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.web_view)
    CustomWebView webView;

    /**
     * Initial zoom passed to setInitialScale as a percentage, so 150 shows the page at one and a
     * half times its normal size.
     */
    int initSize = 150;
    /**
     * Never reset within this activity; once the payment callback sets it, onBack and onKeyDown
     * stop using the web view history.
     */
    private boolean AlipayStart = false;
    /**
     * Last result code reported by the payment callback; it is only read inside that callback.
     */
    private String AlipayCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tghtml);
        ButterKnife.bind(this);
        StatusBarCompat.compat(this, getResources().getColor(R.color.color_f05b48));

        // initData must run first, because startLoad, reached through initView, reads the extras
        // it stores.
        initData();
        initView();
    }

    /**
     * 初始化传递过来的数据
     */
    private void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("URL");
        pid = intent.getStringExtra("PID");
        uid = intent.getStringExtra("UID");
        InterfaceType = intent.getStringExtra("InterfaceType");
    }

    /**
     * A non-empty pid overrides any URL extra: pid "12" with uid "7" gives the package detail
     * address ending in ?pid=12&uid=7, while a uid without a pid is ignored. With neither pid nor
     * URL, a fixed home address is loaded.
     */
    private void startLoad() {
        if (!TextUtils.isEmpty(pid)) {
            url = "http://www.edu-portal.example/tgmobile/package/Android_PDetial.aspx?pid=" + pid;
            if (!TextUtils.isEmpty(uid)) {
                url += "&uid=" + uid;
            }
        }

        if (!TextUtils.isEmpty(url)) {
            DebugUtil.i("TGHtmlActivity", "URL = " + url);
            webView.loadUrl(url);
        } else {
            webView.loadUrl("https://mobile.edu-portal.example");
        }
    }

    private void initView() {
        webView.setInitialScale(initSize);//设置缩放
        webView.setJavaScriptEnabled(true);
        webView.setWebViewClient(new MonitorWebClient());
        webView.setWebChromeClient(new AppCacheWebChromeClient());

        // The bridge is exposed under the name Purchase only when the caller passed the Purchase
        // interface type; with any other value, or none, the page gets no Purchase object.
        if (!TextUtils.isEmpty(InterfaceType) && TextUtils.equals("Purchase", InterfaceType))
            webView.addJavascriptInterface(new PurchaseInterface(), "Purchase");

        startLoad();
    }

    @OnClick(R.id.btn_back)
    public void onBack(View view) {
        // After a payment result, the button always finishes the activity, even when the web view
        // still has history.
        if (webView.canGoBack()&&!AlipayStart) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 处理返回，后退操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isExistHistory;
        // The back key is consumed only when the page can step back and no payment result has
        // arrived; every other key, and back in the other cases, goes to the default handling,
        // which for back normally finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()&&!AlipayStart) {
            // 后退
            isExistHistory = true;
            webView.goBack();
        } else {
            isExistHistory = super.onKeyDown(keyCode, event);
        }
        return isExistHistory;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the login screen started by PurchaseInterface.ToLogin; the reload only
        // happens when it returns result code 1 with IsLogin true, appending the now-known user id
        // to the current url.
        if (requestCode == 1 && resultCode == 1) {
            if (data.getBooleanExtra("IsLogin", false)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(url + "&uid=" + TGConfig.getUserTableId());
                    }
                });
            }
        }
    }

    /**
     * 购买
     */
    public class PurchaseInterface {

        /**
         * Called from page script; it opens the login screen for a result only when no user is
         * logged in, and otherwise does nothing.
         */
        @JavascriptInterface
        public void ToLogin() {
            if (!TGConfig.getIsLogin()) {
                Intent intent = new Intent(TGHtmlActivity.this, LoginActivity.class);
                intent.putExtra("goToPageType", 5);
                startActivityForResult(intent, 1);
            }
        }

        /**
         * Tosuccess and ToLearn behave the same: both open the class list and finish this
         * activity, so the web page is not kept on the back stack.
         */
        @JavascriptInterface
        public void Tosuccess() {
            Intent intent = new Intent(TGHtmlActivity.this, MyClassListActivity.class);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void ToLearn() {
            Intent intent = new Intent(TGHtmlActivity.this, MyClassListActivity.class);
            startActivity(intent);
            finish();
        }

        /**
         * Opens the order list and finishes this activity.
         */
        @JavascriptInterface
        public void Topay() {
            Intent intent = new Intent(TGHtmlActivity.this, DingdanListActivity.class);
            startActivity(intent);
            finish();
        }
    }


    /**
     * 扩展浏览器相关设置
     * <ol>
     * <li>进度显示</li>
     * <li>标题显示</li>
     * </ol>
     */
    private class AppCacheWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);// 设置进度条
            // The bar is made visible on every progress step and hidden again at 100, so each new
            // load shows it again.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override //获取Web页中的标题
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles containing AliPayWap are replaced by the app's fixed title instead of being
            // shown.
            if (title.contains("AliPayWap")) {
                tvTitle.setText("云学课堂");
                return;
            }
            tvTitle.setText(title);
            DebugUtil.i("Title2", view.getTitle());
        }
    }

    /**
     * 页面加载、标题显示及支付宝支付拦截
     */
    private class MonitorWebClient extends WebViewClient {
        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            // Any load error stops further loading; exceptions from stopLoading are swallowed so
            // this callback never throws.
            try {
                webView.stopLoading();
            } catch (Exception e) {
            }
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            // 证书无效时不继续加载
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Applies the same title rule as onReceivedTitle once the page has finished, and also
            // falls back to the fixed title when the page has no title.
            if (!TextUtils.isEmpty(view.getTitle()) && !view.getTitle().contains("AliPayWap")) {
                tvTitle.setText(view.getTitle());
                DebugUtil.i("Title1", view.getTitle());
            } else {
                tvTitle.setText("云学课堂");
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // Every http or https navigation is offered to the payment SDK first; if the SDK does
            // not intercept it, the URL is loaded into this web view. Returning true for all URLs
            // keeps every navigation out of the default handling, so other schemes are not loaded.
            if (url.startsWith("http") || url.startsWith("https")) {
                PayTask task = new PayTask(TGHtmlActivity.this);
                boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(H5PayResultModel result) {
                        // Each page load below is posted through runOnUiThread so the web view is
                        // touched only on the UI thread.
                        AlipayCode = result.getResultCode();
                        AlipayStart = true;
                        // Result codes map to result pages: 9000 to the success page, 4000 and
                        // 6002 to the error page, and 6001 to the pending page; 8000, 5000 and any
                        // other code leave the current page as it is.
                        if (TextUtils.equals("9000", AlipayCode)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.loadUrl("http://www.edu-portal.example/pay/a_success.htm");
                                }
                            });
                        } else if (TextUtils.equals("8000", AlipayCode)) {
                            // 支付结果确认中，不做处理
                        } else if (TextUtils.equals("4000", AlipayCode)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.loadUrl("http://www.edu-portal.example/pay/a_error.htm");
                                }
                            });
                        } else if (TextUtils.equals("5000", AlipayCode)) {
                            // 重复请求，不做处理
                        } else if (TextUtils.equals("6001", AlipayCode)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.loadUrl("http://www.edu-portal.example/pay/a_pendpay.htm");
                                }
                            });
                        } else if (TextUtils.equals("6002", AlipayCode)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.loadUrl("http://www.edu-portal.example/pay/a_error.htm");
                                }
                            });
                        }
                    }
                });

                if (!isIntercepted) {
                    DebugUtil.i("TGHtmlActivity", "shouldOverrideUrlLoading||||URL = " + url);
                    view.loadUrl(url);
                }
            }
            return true;
        }
    }
}
