/*
 * Hosts an in-app web page for course purchases, order pages and plain pages such as agreements.
 * initData reads Intent extras, and startLoad uses them to pick the URL: a direct URL first, then
 * an order id with its status, then a package id. MonitorWebClient takes over every navigation,
 * sending tel: and weixin pay links to other apps and offering URLs to the Alipay SDK interceptor.
 * Payment results swap in result pages and set AlipayStart, which stops back navigation through
 * web history. The title follows page titles, and a successful login result reloads the page with
 * history marked for clearing.
 */
package com.zalvetra.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import butterknife.Unbinder;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.customView.CustomWebView;
import com.zalvetra.http.PurchaseInterface;
import com.zalvetra.http.TGConsts;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.ThirdpartyIsAvailable;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.util.HashMap;
import java.util.Map;

/**
 *
 *  进行购买课程的页面  内嵌
 */
public class TGHtmlActivity extends BaseActivity {

    public static final String TAG = "TGHtmlActivity";
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.web_view)
    CustomWebView webView;

    /**
     * Passed to setInitialScale as a percentage, so pages start at 150% zoom.
     */
    int initSize = 150;//页面初始缩放比例
    private Intent mIntent;
    private String uid;
    private String orderId;
    private String pid;
    private String mStatus;
    private String url;
    private boolean mJpushTag;
    private String AlipayCode;
    /**
     * Becomes true once the Alipay SDK reports any result and is never reset; after that, both
     * back paths finish the screen instead of stepping back in web history.
     */
    private boolean AlipayStart = false;
    /**
     * Set just before the reload after login; doUpdateVisitedHistory clears history once on the
     * next recorded navigation and then resets it.
     */
    private boolean needClearHistory = false;
    private Unbinder mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tghtml);
        // initData runs after binding because it sets tvTitle, and before initView because
        // startLoad reads the fields it fills.
        mBind = ButterKnife.bind(this);
        // 设置状态栏背景
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initData();
        initView();
    }

    private void initData() {

        // 获取Intent
        mIntent = getIntent();
        //uid
        uid = mIntent.getStringExtra("web_uid");
        //订单id
        orderId = mIntent.getStringExtra("web_orderid");
        //套餐id
        pid = mIntent.getStringExtra("web_pid");
        //是否由推送进入
        mJpushTag = mIntent.getBooleanExtra("JPUSH_TAG", false);
        //网页地址与标题（用户协议等）
        url = mIntent.getStringExtra("URL");
        if (url != null) {
            // Only the URL extra goes through TGConsts.server; the order and package URLs below
            // are built from other constants. The Title extra is used only when a URL is given.
            url = TGConsts.server(url);
            tvTitle.setText(mIntent.getStringExtra("Title"));
        }
    }

    private void startLoad() {

        // A direct URL returns at once, so any order or package extras are then ignored.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            return;
        }
        if ((orderId != null) && (!TextUtils.isEmpty(orderId))) {
            //只有有值才进来 判断status
            mStatus = mIntent.getStringExtra("web_status");
            // web_status is read only when an order id exists; statuses other than 1, 4 and 0 load
            // nothing in this block.
            switch (mStatus) {
                case "1":   //购买成功  还有两种状态  这里给成功界面展示
                    String logistics = mIntent.getStringExtra("logistics");  //是否是物流
                    // The logistics extra must parse as an int; only 1 chooses the order detail
                    // page, while a missing extra or any other value falls through to the order
                    // info page.
                    if ((logistics != null) && (1 == Integer.parseInt(logistics))) {
                        // 拼接url   物流
                        url = (TGConsts.MOCK_SHARE_URL + "/pages/myorderdes.html?oid=" + orderId);
                        DebugUtil.i(TAG, "物流地址 URL = " + url);
                        //加载Web Url
                        webView.loadUrl(url);
                        break;
                    }
                    url = (TGConsts.ALIPAY_URL + "/pay/order_info.aspx?oid=" + orderId);
                    DebugUtil.i(TAG, " 交易成功界面 URL = " + url);
                    //加载Web Url
                    webView.loadUrl(url);
                    break;
                case "4": //交易取消
                    url = (TGConsts.ALIPAY_URL + "/pay/order_info.aspx?oid=" + orderId);
                    DebugUtil.i(TAG, " 交易取消界面 URL = " + url);
                    //加载Web Url
                    webView.loadUrl(url);
                    break;
                case "0":  //通过订单ID 购买课程
                    if (TextUtils.isEmpty(orderId)) {
                        break;
                    }
                    // For example, orderId 42 and uid 7 give ALIPAY_URL followed by
                    // /tgmobile/package/Android_order.aspx?oid=42&source=3&uid=7.
                    url = TGConsts.ALIPAY_URL + "/tgmobile/package/Android_order.aspx?oid=" + orderId + "&source=3&uid=" + uid;
                    DebugUtil.i(TAG, "通过订单ID购买课程 URL = " + url);
                    //加载Web Url
                    webView.loadUrl(url);
                    break;
            }
        }

        //   如果套餐id 不为空  调用套餐id 的支付
        if (!TextUtils.isEmpty(pid)) {
            // This check also runs after an order page was loaded above, so a non-empty pid
            // triggers a second loadUrl that replaces it.
            url = TGConsts.WEB_PURCHASE_URL + "/course/coursedetails.html?pid=" + pid + "&source=3&uid=" + uid;
            DebugUtil.i(TAG, "通过套餐ID购买课程 URL = " + url);
            webView.loadUrl(url);
            return;
        }

    }

    /**
     * Configures the WebView before calling startLoad, so the first page already goes through
     * MonitorWebClient, has JavaScript enabled and can reach the PurchaseInterface object under
     * the name Purchase.
     */
    private void initView() {

        //设置默认展示大小
        webView.setInitialScale(initSize);

        //是否支持JavaScript
        webView.setJavaScriptEnabled(true);

        //添加WebViewClient(超链接点击相关,activity栈内退)
        webView.setWebViewClient(new MonitorWebClient());

        //添加WebChromeClient(声音,提示信息相关)
        webView.setWebChromeClient(new AppCacheWebChromeClient());

        //添加JavaScript到原生代码交互类
        webView.addJavascriptInterface(new PurchaseInterface(this), "Purchase");

        //对页面进行导航，就是加载页面
        startLoad();

    }

    /**
     * The toolbar back button steps back in web history unless a pay result has arrived; otherwise
     * it calls readyGo with MainActivity when the screen was opened from a push, then finishes.
     */
    @OnClick(R.id.btn_back)
    public void onBack(View view) {
        //如果会退栈里存在url 再进行url回退
        if (webView.canGoBack() && !AlipayStart) {
            webView.goBack();
            return;
        }
        if (mJpushTag) {
            readyGo(MainActivity.class);
        }
        finish();
    }

    /**
     * Reached when onKeyDown passes the back key on, that is, when there is no web history or
     * AlipayStart is set, so it only needs to leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (mJpushTag) {
            readyGo(MainActivity.class);
        }
        finish();
    }

    /**
     * Closes the screen the same way onBackPressed does, with no web history step.
     */
    @OnClick(2131296392)
    public void onFinish() {
        if (mJpushTag) {
            readyGo(MainActivity.class);
        }
        finish();
    }


    /**
     * 自定义一个 WebViewClient
     */
    private class MonitorWebClient extends WebViewClient {
        /**
         * Always returns true, so the WebView never navigates by itself; every URL not handed to
         * another app or the SDK is loaded here with view.loadUrl. The url parameter shadows the
         * field, so these navigations leave the field unchanged for the reload after login.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            DebugUtil.e(TAG, "拦截前的url" + url);
            // tel: links open through an ACTION_VIEW intent and are never loaded in the page.
            if (url.startsWith("tel:")) {
                DebugUtil.d(TAG, "打电话用：" + url);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }
            final PayTask task = new PayTask(TGHtmlActivity.this);
            // payInterceptorWithUrl returns true when the Alipay SDK takes over the URL, and its
            // outcome then arrives in onPayResult.
            boolean interceptor = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    AlipayCode = result.getResultCode();
                    final String url = result.getReturnUrl();
                    // Set for every result, including codes the switch below does not handle.
                    AlipayStart = true;
                    // Code 9000 loads the return URL from the result, 4000 and 6002 load the
                    // a_error page, and 6001 loads the a_pendpay page; any other code loads
                    // nothing. Each load is posted with runOnUiThread because the WebView must be
                    // used from the UI thread.
                    switch (AlipayCode) {
                        //支付宝返回处理的状态码
                        case "9000":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DebugUtil.d(TAG, "支付宝支付成功地址：" + url);
                                    view.loadUrl(url);
                                }
                            });
                            break;
                        case "4000":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String url = (TGConsts.ALIPAY_URL + "/pay/a_error.htm");
                                    DebugUtil.d(TAG, "支付宝支付失败地址：" + url);
                                    view.loadUrl(url);
                                }
                            });
                            break;
                        //用户中途取消
                        case "6001":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String url = (TGConsts.ALIPAY_URL + "/pay/a_pendpay.htm");
                                    DebugUtil.d(TAG, "支付宝支付取消地址：" + url);
                                    view.loadUrl(url);
                                }
                            });
                            break;
                        //网络链接出错
                        case "6002":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String url = (TGConsts.ALIPAY_URL + "/pay/a_error.htm");
                                    DebugUtil.d(TAG, "支付宝支付网络连接失败地址：" + url);
                                    view.loadUrl(url);
                                }
                            });
                            break;
                    }

                }
            });
            // 支付宝支付
            if (!interceptor) {
                // 微信支付
                if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?")) {
                    // The checkmweb URL is loaded in place but with a Referer header set to
                    // TGConsts.Imgs_URL.
                    DebugUtil.d(TAG, "微信支付地址：" + url);
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", TGConsts.Imgs_URL);
                    view.loadUrl(url, extraHeaders);
                    return true;
                } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("http://weixin/wap/pay")) {
                    // These links go to another app through ACTION_VIEW only if
                    // ThirdpartyIsAvailable reports it installed, otherwise a toast is shown;
                    // either way the current page stays.
                    boolean weixinAvailable = ThirdpartyIsAvailable.isWeixinAvilible(TGHtmlActivity.this);
                    if (weixinAvailable) {
                        DebugUtil.d(TAG, "吊起微信支付：" + url);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        ToastUtil.showShortoastBottom(TGHtmlActivity.this, "请安装最新微信");
                    }
                    return true;
                } else {
                    // Any other URL loads in the same WebView, keeping the user inside the app.
                    view.loadUrl(url);
                }

                return true;
            } else {
                // The SDK has taken this URL, so nothing is loaded here.
                DebugUtil.e(TAG, "支付宝拦截的url" + url);
            }
            return true;
        }


        /**
         * 页面开始加载
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 当一个资源请求失败后会执行
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        /**
         * 页面加载结束之后会执行
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Titles containing AliPayWap or weixin are not shown, so the previous title stays
            // while payment pages are open.
            super.onPageFinished(view, url);
            //设置网页的标题   当加载出url的时候 标题要不断改变
            if (!TextUtils.isEmpty(view.getTitle()) && !view.getTitle().contains("AliPayWap") && !view.getTitle().contains("weixin")) {
                tvTitle.setText(view.getTitle());
                DebugUtil.i("Title1", view.getTitle());
            }

        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            // History is cleared only after the new entry is recorded, so the reloaded page stays
            // and back can no longer reach the earlier pages.
            super.doUpdateVisitedHistory(view, url, isReload);
            if (needClearHistory) {
                webView.clearHistory();
                needClearHistory = false;
            }
        }

        /**
         * 证书校验失败时不继续加载
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();

        }
    }

    /**
     * 自定义一个WebChromeClient
     */
    private class AppCacheWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar is hidden only at 100; any lower value shows it with that progress.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The same title filter as in onPageFinished, applied as soon as a title arrives.
            if (!title.contains("AliPayWap") && !title.contains("weixin")) {
                tvTitle.setText(title);
                DebugUtil.i("Title2", view.getTitle());
            }
        }
    }

    //获取订单Id
    public void getOid(String WebUrl) {

        // Fills orderId only while it is still empty. For example, ?orderid=42&x=1 is cut to
        // orderid=42&x=1, then to orderid=42, giving 42; without an & after the value, orderId
        // stays unset.
        if ((orderId == null) || (TextUtils.isEmpty(orderId))) {
            if (WebUrl.contains("orderid")) {
                String Url = WebUrl.substring(WebUrl.indexOf("orderid="));
                if (Url.contains("&")) {
                    orderId = Url.substring(0, Url.indexOf("&")).replace("orderid=", "");
                }
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back steps through web history unless a pay result has arrived; otherwise the
        // default handling leads on to onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && !AlipayStart) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeAllViews runs before destroy, and any Throwable from destroy is ignored so unbind
        // still runs.
        if (webView != null) {
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable t) {
            }
        }
        mBind.unbind();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //登陆成功重新open
        // 是否重新读取登陆信息
        switch (requestCode) {
            // Only request code 1 with result code 1 and IsLogin true reloads: the page is the
            // stored url field with the user table id appended, and needClearHistory makes that
            // load drop earlier history.
            case 1:
                if (resultCode == 1) {
                    boolean IsLogin = data.getBooleanExtra("IsLogin", false);
                    if (IsLogin) {
                        // 其他的是为了重新加载页面
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                needClearHistory = true;
                                webView.loadUrl(url + TGConfig.getUserTableId());
                            }
                        });
                    }
                }
                break;
        }


    }
}
