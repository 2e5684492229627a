/*
 * Launches LauncherActivity the way the home screen does and steers time through the main looper
 * to check what it opens. On a first launch, the three-page guide shows while settings, course
 * tags and a start ad are fetched from the test server and stored in TGConfig, and the start
 * button on the last page leads to the login guide. Later launches show the countdown instead: a
 * logged-in user reaches the home after three seconds, while skipping, tapping the ad or pressing
 * back change what opens and whether the timer still fires. Each test sets the TGConfig flags
 * before launching, since they decide which layout appears.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalvetra.MineClicks;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.application.TGApplication;
import com.zalvetra.server.StubServer;
import com.zalvetra.utils.TGConfig;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The entry screen: the guide on the first launch (and the settings it fetches), the countdown
 * that opens the home or the login guide, skipping it, and a tap on the start ad.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * Kept from startup so the tests can build the URLs that the stored settings and ads must
     * point to.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    /**
     * Builds the activity with a main/launcher intent and runs it through setup, returning the
     * controller so a test can drive later lifecycle steps itself.
     */
    private static ActivityController<LauncherActivity> launcher() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup();
    }

    private static LauncherActivity launch() {
        return launcher().get();
    }

    @Test
    public void firstLaunchShowsTheGuideStoresTheServersSettingsAndStartLeadsToTheLoginGuide() throws Exception {
        LauncherActivity activity = launch();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_guide).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_launcher).getVisibility());
        ViewPager guide = activity.findViewById(R.id.vp_guide);
        assertEquals(3, guide.getAdapter().getCount());
        // 配置、选课标签、启动页广告
        TestServer.await(() -> TGConfig.getPkTgString("pktg").size() == 3 && TGConfig.getAppStartNews() != null
                && (server.url() + "/").equals(TGApplication.aliCdn));
        assertEquals("公务员", TGConfig.getPkTgString("pktg").get(0).getTagName());
        assertEquals(server.url() + "/active/newyear.html", TGConfig.getAppStartNews().getInfo().get(0).getNewSrc());

        View start = activity.findViewById(R.id.btn_start);
        assertEquals(View.GONE, start.getVisibility());
        // 翻到最后一页才出现开始按钮
        guide.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, start.getVisibility());
        MineClicks.click(start);
        // ButterKnife 的点击开关在主线程恢复，后面的测试才能再点
        shadowOf(Looper.getMainLooper()).idle();

        // The start button clears the first-launch flag, so the next launch skips the guide.
        assertFalse(TGConfig.getIsFirstLauncher());
        assertEquals(LoginGuidanceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchCountsDownThreeSecondsThenOpensTheHomeOfALoggedInUser() throws Exception {
        // With the guide off and the user logged in, the countdown layout shows and its target is
        // the home.
        TGConfig.setIsFirstLauncher(false);
        TGConfig.setIsLogin(true);
        LauncherActivity activity = launch();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_launcher).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_guide).getVisibility());
        // At 2900 ms nothing has opened; another 200 ms crosses the 3000 ms mark and the home
        // starts, which places the countdown's end between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // getFlags is compared whole, so the home must be opened with exactly these two flags and
        // no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, next.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipOpensTheLoginGuideOnceAndTheAdOpensItsPageOverTheLoginGuide() throws Exception {
        TGConfig.setIsFirstLauncher(false);
        LauncherActivity skipped = launch();
        // No login state is set here, so skipping leads to the login guide.
        MineClicks.click(skipped.findViewById(R.id.tv_skip));
        assertEquals(LoginGuidanceActivity.class.getName(),
                shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        // 倒计时已取消，不会再打开一次
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(skipped).getNextStartedActivity());

        // This ad has Linktype 0 and IsShare 1, with NewSrc pointing at the server's active page;
        // the launch below reads it back from TGConfig.
        TGConfig.setAppStartNews("{\"MsgCode\":\"001\",\"Info\":[{\"Column1\":\"" + server.url()
                + "/files/start.png\",\"Linktype\":0,\"NewSrc\":\"" + server.url()
                + "/active/newyear.html\",\"Examid\":1430,\"IsShare\":1}]}");
        LauncherActivity withAd = launch();
        MineClicks.click(withAd.findViewById(R.id.iv_advertising));

        // 最后打开的是活动页，其下是登录引导
        Intent page = shadowOf(withAd).getNextStartedActivity();
        // getNextStartedActivity hands back the most recent start first, so the active page comes
        // out before the login guide started beneath it.
        assertEquals(ActivePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(LoginGuidanceActivity.class.getName(),
                shadowOf(withAd).getNextStartedActivity().getComponent().getClassName());
        // The page URL travels under the extra key "3", and IsShare 1 arrives as ACTIVE_ISSHARE.
        assertEquals(server.url() + "/active/newyear.html", page.getStringExtra("3"));
        assertEquals(1, page.getIntExtra("ACTIVE_ISSHARE", 0));
        assertFalse(page.hasExtra("JPUSH_TAG"));
        assertTrue(withAd.isFinishing());
        // Four seconds is past the countdown and nothing more opens, so the ad tap also stopped
        // the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(withAd).getNextStartedActivity());
    }

    @Test
    public void anAdOfAnotherLinkTypeGoesOnToTheLoginGuide() {
        // Linktype 不为 0 的广告：点击后如同跳过，不是关掉应用
        TGConfig.setIsFirstLauncher(false);
        // Linktype 1 with an empty NewSrc; the tap must end like a skip and close the launcher.
        TGConfig.setAppStartNews("{\"MsgCode\":\"001\",\"Info\":[{\"Column1\":\"" + server.url()
                + "/files/start.png\",\"Linktype\":1,\"NewSrc\":\"\",\"Examid\":1430,\"IsShare\":0}]}");
        LauncherActivity activity = launch();
        MineClicks.click(activity.findViewById(R.id.iv_advertising));
        assertEquals(LoginGuidanceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theStartAdArrivingAfterTheLauncherClosedIsStillKept() throws Exception {
        // 广告答复到达前启动页已关闭，广告仍存下，下次启动显示
        TGConfig.setIsFirstLauncher(false);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Creating and destroying the activity at once leaves the ad request outstanding after it
        // is gone; the wait then shows the answer was stored anyway.
        Robolectric.buildActivity(LauncherActivity.class, intent).create().destroy();
        TestServer.await(() -> TGConfig.getAppStartNews() != null);
        assertEquals(server.url() + "/active/newyear.html", TGConfig.getAppStartNews().getInfo().get(0).getNewSrc());
    }

    @Test
    public void backDuringTheCountdownOpensNothingLater() {
        // 倒计时中按返回离开应用，3 秒到时仍会打开登录引导
        TGConfig.setIsFirstLauncher(false);
        // The controller is kept so the test can pause, stop and destroy the activity after back
        // is pressed.
        ActivityController<LauncherActivity> controller = launcher();
        LauncherActivity activity = controller.get();
        activity.onBackPressed();
        controller.pause().stop().destroy();

        // Four seconds covers the three-second countdown, and the activity has started nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
