/*
 * Checks three web screens by the URL their WebView last loaded and by the intents they start.
 * TGHtmlActivity builds its URL from extras: web_pid gives the course page, web_orderid with
 * web_status "0" gives the order page, and status "1" with logistics gives the order detail page.
 * Its "Purchase" script object is called directly from the test. ActivePageActivity loads the URL
 * in extra "3" and shows share only when ACTIVE_ISSHARE is 1. LeyuHtmlActivity is reached through
 * ChooseInterestActivity.toLeyu.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.http.PurchaseInterface;
import com.zalvetra.http.TGConsts;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The start's web pages: the purchase page (by package or by order, its script calls), the
 * promotion page (share, back to the home after a push) and the online consultation.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /**
     * The Robolectric WebView fetches nothing; its shadow records the last loadUrl, so tests
     * compare URLs.
     */
    private static String loaded(android.app.Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void purchasePageLoadsThePackageOrTheOrderAndItsScriptSendsAGuestToLogin() {
        Intent byPackage = new Intent().putExtra("web_pid", "501").putExtra("web_uid", "10002");
        TGHtmlActivity pkg = Robolectric.buildActivity(TGHtmlActivity.class, byPackage).setup().get();
        // source=3 is fixed and uid comes from web_uid.
        assertEquals(TGConsts.WEB_PURCHASE_URL + "/course/coursedetails.html?pid=501&source=3&uid=10002", loaded(pkg));
        // The purchase base starts with the tg.server property, so the page points at the test
        // server.
        assertTrue(loaded(pkg).startsWith(System.getProperty("tg.server")));

        // 脚本调用：未登录去登录（请求码 1），去支付打开订单列表并关闭本页
        PurchaseInterface purchase = (PurchaseInterface) shadowOf((WebView) pkg.findViewById(R.id.web_view))
                .getJavascriptInterface("Purchase");
        // ToLogin launches login for a result, with request code 1 and goToPageType 5.
        purchase.ToLogin();
        ShadowActivity.IntentForResult login = shadowOf(pkg).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(5, login.intent.getIntExtra("goToPageType", 0));
        assertEquals(1, login.requestCode);

        Intent toPay = new Intent().putExtra("web_orderid", "9001").putExtra("web_status", "0").putExtra("web_uid", "10002");
        TGHtmlActivity order = Robolectric.buildActivity(TGHtmlActivity.class, toPay).setup().get();
        // The order page is built on ALIPAY_URL, not WEB_PURCHASE_URL.
        assertEquals(TGConsts.ALIPAY_URL + "/tgmobile/package/Android_order.aspx?oid=9001&source=3&uid=10002", loaded(order));
        ((PurchaseInterface) shadowOf((WebView) order.findViewById(R.id.web_view)).getJavascriptInterface("Purchase")).Topay();
        assertEquals(DingdanListActivity.class.getName(),
                shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        // Topay opens the order list and also finishes the page.
        assertTrue(order.isFinishing());

        // No web_uid is given here, and the logistics URL carries only oid.
        Intent shipped = new Intent().putExtra("web_orderid", "9002").putExtra("web_status", "1").putExtra("logistics", "1");
        TGHtmlActivity logistics = Robolectric.buildActivity(TGHtmlActivity.class, shipped).setup().get();
        assertEquals(TGConsts.MOCK_SHARE_URL + "/pages/myorderdes.html?oid=9002", loaded(logistics));
    }

    @Test
    public void promotionPageSharesOnlyWhenAllowedAndAfterAPushGoesBackToTheHome() {
        String url = System.getProperty("tg.server") + "/active/newcomer.html";
        // The URL goes under the extra key "3". JPUSH_TAG true marks a start from a push.
        Intent fromPush = new Intent().putExtra("3", url).putExtra("ACTIVE_ISSHARE", 1).putExtra("JPUSH_TAG", true);
        ActivePageActivity page = Robolectric.buildActivity(ActivePageActivity.class, fromPush).setup().get();
        assertEquals(url, loaded(page));
        View share = page.findViewById(R.id.tv_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        // 替身没有分享平台：分享失败
        share.performClick();
        assertEquals("分享失败了", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.btn_back).performClick();
        // After a push, back opens MainActivity and finishes the page.
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        Intent plain = new Intent().putExtra("3", url);
        ActivePageActivity noShare = Robolectric.buildActivity(ActivePageActivity.class, plain).setup().get();
        assertEquals(View.GONE, noShare.findViewById(R.id.tv_share).getVisibility());
        // Without the push flag, back only finishes the page and starts nothing.
        noShare.onBackPressed();
        assertNull(shadowOf(noShare).getNextStartedActivity());
        assertTrue(noShare.isFinishing());
    }

    @Test
    public void consultationOpensTheGroupsChatPage() throws Exception {
        ChooseInterestActivity from = Robolectric.buildActivity(ChooseInterestActivity.class).setup().get();
        // The id passed to toLeyu becomes the g parameter of the chat URL.
        from.toLeyu("10096513");
        Intent chat = shadowOf(from).getNextStartedActivity();
        assertEquals(LeyuHtmlActivity.class.getName(), chat.getComponent().getClassName());

        LeyuHtmlActivity leyu = Robolectric.buildActivity(LeyuHtmlActivity.class, chat).setup().get();
        assertEquals(TGConsts.LEYU_URL + "c=YOUR_COMPANY_ID&f=YOUR_F_ID&g=10096513&refer=APP", loaded(leyu));
        assertTrue(loaded(leyu).startsWith(System.getProperty("tg.server")));
        // A real request to the loaded URL must get HTTP 200 from the test server.
        assertEquals(200, ((HttpURLConnection) new URL(loaded(leyu)).openConnection()).getResponseCode());
        assertEquals("在线咨询", ((TextView) leyu.findViewById(R.id.tv_title)).getText().toString());
        leyu.findViewById(R.id.btn_back).performClick();
        assertTrue(leyu.isFinishing());
    }
}
