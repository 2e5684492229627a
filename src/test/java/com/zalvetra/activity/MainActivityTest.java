/*
 * Runs the home screen against the stub server and checks what it stores and shows. The first test
 * starts as a guest with the upgrade flag raised and waits for the subject data and the promotion
 * dialog. It clicks the dialog button and checks both the started promotion page and the server's
 * click counter. It then opens a second home to confirm the promotion is not shown again that day.
 * The second test logs in first, so no dialog may appear, then switches pages by changeFragment
 * and by a new intent, and ends with the back-press toast.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.customView.ActivitiesDialog;
import com.zalvetra.server.StubServer;
import com.zalvetra.utils.TGConfig;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home: it stores the subjects and the version check from the server, shows the day's
 * promotion once a day to a guest (its button is counted and opens the promotion page), and
 * switches the four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Held so the tests can read the stub's data and its base URL.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    private static int clicks() {
        // Reads the Clicks count of the activity record with ActivityId 1 straight from the stub's
        // data. The first test compares it before and after the dialog button to see that the
        // click was reported.
        return server.data.find("activities", "ActivityId", 1).get("Clicks").getAsInt();
    }

    /** Lets the home's other answers (the promotion among them) arrive. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of idling the main looper with 20 ms sleeps give about 400 ms for answers
        // to arrive and their callbacks to run. A fixed wait is used where the test expects
        // something not to happen, so there is no condition to poll for.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void storesTheSubjectsAndShowsTheDaysPromotionOnceWhoseButtonIsCountedAndOpensItsPage() throws Exception {
        // Raising the flag first lets the later wait for it to drop show that the version check
        // ran and found nothing newer.
        TGConfig.setNeedUpgrade(true);
        int clicksBefore = clicks();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // 科目栏目：第一个栏目及其考试
        TestServer.await(() -> TGConfig.getKeMuXinXi() != null && ShadowDialog.getLatestDialog() instanceof ActivitiesDialog);
        assertEquals("公务员", RuntimeEnvironment.getApplication()
                .getSharedPreferences("tg_config", Context.MODE_PRIVATE).getString("DirectoryName", null));
        assertTrue(TGConfig.getKeMuXinXi().contains("国考"));
        // 版本 2.9.4 已是最新
        TestServer.await(() -> !TGConfig.getNeedUpgrade());
        // The stored show day is the day of the year. That stored day is what keeps the promotion
        // from appearing on the second visit below.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), TGConfig.getActivityShowDay());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_commit).performClick();
        assertFalse(dialog.isShowing());
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivePageActivity.class.getName(), page.getComponent().getClassName());
        // The promotion page receives its URL under the extra key "3", built from the stub's own
        // base URL.
        assertEquals(server.url() + "/active/newcomer.html", page.getStringExtra("3"));
        assertEquals(1, page.getIntExtra("ACTIVE_ISSHARE", 0));
        assertEquals("1", page.getStringExtra("ActiveID"));
        // The click is reported to the server asynchronously, so the counter is polled until it
        // has grown by exactly one.
        TestServer.await(() -> clicks() == clicksBefore + 1);

        // 当天再进首页不再弹出
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // This is an identity check. If the second home had shown a promotion, the latest dialog
        // would be a different object.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void aLoggedInUserGetsNoPromotionAndTheTabsAndTheNewIntentSwitchThePages() throws Exception {
        // The user is marked as logged in before the activity is built, and that is what keeps the
        // promotion from appearing.
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId("10002");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TestServer.await(() -> TGConfig.getKeMuXinXi() != null);
        settle();
        // settle() runs first, so a null here means no dialog was shown at all, not that an answer
        // was still on its way.
        assertNull(ShadowDialog.getLatestDialog());

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("LineTestFragment").isVisible());
        // Index 3 selects the page held in myPagerFragment. The fragment transaction runs on the
        // main looper, so the looper is idled before visibility is checked.
        activity.changeFragment(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.myPagerFragment.isVisible());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("LineTestFragment").isVisible());

        // Declared singleTask: opening the home again (back from a mock exam) brings this one forward with the new intent
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode);
        // newIntent delivers the intent to the existing instance. The instance reads
        // PARAS_Position 2 and shows the elective course page.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("PARAS_Position", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mElectiveCourseFragment.isVisible());
        assertFalse(activity.myPagerFragment.isVisible());

        // The first back press only shows a toast and leaves the activity open.
        activity.onBackPressed();
        assertEquals("再按一次回到桌面", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
