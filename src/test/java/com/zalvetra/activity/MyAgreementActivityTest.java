/*
 * Checks the agreement screen's two pages, pending first and signed second, in three cases: a user
 * with agreements, a user with none, and no login. Helpers switch the pager to a page, take that
 * page's fragment view, and force a measure and layout so the RecyclerView creates its first row
 * for reading. The signed page is reached through the EventBus signal, which both moves the pager
 * and starts that page's load.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.utils.TGConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 我的协议：两页分别列出登录学员的待签与已签协议；没有协议显示空页，未登录显示去登录。
 */
@RunWith(RobolectricTestRunner.class)
public class MyAgreementActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /**
     * Sets only the login flag and the user id. These two config values choose whose agreements
     * the server returns.
     */
    private static void loginAs(String userId) {
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId(userId);
    }

    /** 第 page 页的协议列表 */
    private static RecyclerView list(MyAgreementActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.vp_playlist);
        // Selecting the page first gives the fragment at the same index a view. The index into
        // getFragments assumes the fragments were added in page order.
        pager.setCurrentItem(page);
        View view = activity.getSupportFragmentManager().getFragments().get(page).getView();
        return view.findViewById(R.id.rv_agreement);
    }

    private static String firstTitle(RecyclerView rv) {
        // Without a measure and layout pass at a fixed 1080x1920 size the RecyclerView has no
        // children, and getChildAt(0) would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return ((TextView) rv.getChildAt(0).findViewById(R.id.tv_agreement_title)).getText().toString();
    }

    @Test
    public void pagesListTheUnsignedAndTheSignedAgreements() throws Exception {
        loginAs("10001");
        ActivityController<MyAgreementActivity> controller = Robolectric.buildActivity(MyAgreementActivity.class).setup();
        MyAgreementActivity activity = controller.get();
        assertEquals("我的协议", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        RecyclerView unsigned = list(activity, 0);
        TestServer.await(() -> unsigned.getAdapter().getItemCount() > 0);
        assertEquals(1, unsigned.getAdapter().getItemCount());
        assertEquals("省考行测冲刺班协议", firstTitle(unsigned));

        // 签署后的事件转到已签页，已签页此时才加载
        EventBus.getDefault().post("EVENBUS_TAG_AGREEMENT_SIGNED");
        ViewPager pager = activity.findViewById(R.id.vp_playlist);
        // The posted event alone must move the pager to index 1, the signed page.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView signed = list(activity, 1);
        TestServer.await(() -> signed.getAdapter().getItemCount() > 0);
        assertEquals("2027国考笔试系统班协议", firstTitle(signed));
        assertEquals("签署时间：2026-11-02 10:00:00",
                ((TextView) signed.getChildAt(0).findViewById(R.id.tv_agreement_time)).getText().toString());
        controller.destroy();
    }

    @Test
    public void noAgreementShowsTheEmptyPage() throws Exception {
        loginAs("10003");
        ActivityController<MyAgreementActivity> controller = Robolectric.buildActivity(MyAgreementActivity.class).setup();
        View page = controller.get().getSupportFragmentManager().getFragments().get(0).getView();
        // The blank title may not exist until the load finishes, hence the null check before
        // isShown.
        TestServer.await(() -> page.findViewById(R.id.tv_blank_title) != null && page.findViewById(R.id.tv_blank_title).isShown());

        assertEquals("暂无协议", ((TextView) page.findViewById(R.id.tv_blank_title)).getText().toString());
        controller.destroy();
    }

    @Test
    public void loggedOutShowsTheLoginPage() {
        ActivityController<MyAgreementActivity> controller = Robolectric.buildActivity(MyAgreementActivity.class).setup();
        View page = controller.get().getSupportFragmentManager().getFragments().get(0).getView();
        View login = page.findViewById(R.id.btn_login);

        assertTrue(login.isShown());
        controller.destroy();
    }
}
