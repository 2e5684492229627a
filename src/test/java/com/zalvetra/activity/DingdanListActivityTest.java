/*
 * Checks the order list against the stub server. After login, the first test waits for an order
 * number and checks the row texts. It then follows the logistics link and cancels the unpaid order
 * through the confirm dialog, reading the new state back from the server's data. The second test
 * stores only a user id, with no login helper, and expects the login page; that page's button
 * starts LoginActivity and clears the stored id.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.server.StubServer;
import com.zalvetra.utils.TGConfig;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 我的订单: the logged-in user's orders from the server, the logistics page of a shipped order,
 * cancelling an unpaid one, and the expired-login page.
 * The screen is tall enough for every row of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DingdanListActivityTest {
    /**
     * Read by the first test to check the cancelled order's state on the server.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    @Test
    public void listsTheOrdersOpensLogisticsAndCancelsTheUnpaidOne() throws Exception {
        Screens.login("10001", "13800000001");
        DingdanListActivity activity = Robolectric.buildActivity(DingdanListActivity.class).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        // TG202612010003 is the order cancelled below; once its number shows, the list has been
        // filled.
        TestServer.await(() -> Screens.texts(root).contains("订单号：TG202612010003"));
        List<String> texts = Screens.texts(root);
        assertTrue(texts.contains("我的订单"));
        assertTrue(texts.contains("2027国考笔试系统班"));
        assertTrue(texts.contains("¥1280"));
        assertTrue(texts.contains("查看物流"));
        assertTrue(texts.contains("去支付"));

        // withText takes the first view with the text. The web screen receives that order's id and
        // the logistics flag "1" as string extras.
        Screens.click(Screens.withText(root, "查看物流"));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(TGHtmlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("TG202611020001", web.getStringExtra("web_orderid"));
        assertEquals("1", web.getStringExtra("logistics"));

        // Cancelling asks for confirmation first; the order changes only after btn_ok in the
        // latest dialog is clicked.
        Screens.click(Screens.withText(root, "取消订单"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Screens.click(confirm.findViewById(R.id.btn_ok));
        // Once the row reads 交易取消, the 去支付 button must be gone and the server's record must hold
        // state 4.
        TestServer.await(() -> Screens.texts(root).contains("交易取消"));
        assertFalse(Screens.texts(root).contains("去支付"));
        assertEquals(4, server.data.find("orders", "id", "TG202612010003").get("state").getAsInt());
    }

    @Test
    public void anExpiredLoginShowsTheLoginPage() throws Exception {
        // Only a user id is stored here, without the login helper, and the test expects this to
        // end on the login page.
        TGConfig.setUserTableId("10001");
        DingdanListActivity activity = Robolectric.buildActivity(DingdanListActivity.class).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        TestServer.await(() -> Screens.texts(root).contains("登录后才能查看"));
        assertTrue(Screens.texts(root).contains("立即登录"));

        // btn_default is the page's 立即登录 button. Pressing it must both start LoginActivity and
        // reset the stored user id to an empty string.
        Screens.click(activity.findViewById(R.id.btn_default));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", TGConfig.getUserTableId());
    }
}
