/*
 * Tests the settings screen with the shared test server. The first test starts as a guest with the
 * upgrade flag set, checks the shown version and the hidden account rows, flips both 4G switches,
 * runs the version check until the "已是最新版本" toast, and then opens the About and download-location
 * screens. The second makes the server report a newer version and closes the screen before the
 * answer comes, then expects neither a dialog nor a toast. The third logs a user in, opens
 * close-account and confirms log-out, which clears the stored login and finishes the screen.
 */
package com.zalvetra.activity;

import static com.zalvetra.MineClicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.server.StubServer;
import com.zalvetra.utils.TGConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings: the 4G switches store their choice, the version check clears the upgrade dot when the
 * app is current, the rows open their screens, and a logged-in user can log out (a guest sees
 * neither log-out nor close-account).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Kept from startServer so a test can edit the server's version data.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    @Test
    public void switchesStoreTheChoiceTheCheckFindsTheAppCurrentAndTheRowsOpenTheirScreens() throws Exception {
        // Set before the activity is built, so the upgrade dot shows at start and the check can be
        // seen clearing it.
        TGConfig.setNeedUpgrade(true);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("V2.9.4", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_need_upgrade).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_logout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.item_close_account).getVisibility());

        activity.findViewById(R.id.switch_button_play).performClick();
        assertTrue(TGConfig.get4gPlay());
        activity.findViewById(R.id.switch_button_download).performClick();
        assertTrue(TGConfig.get4gDawnload());

        click(activity.findViewById(R.id.item_check_upgrade));
        TestServer.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // A current version resets the stored need-upgrade flag itself, not only the dot on
        // screen.
        assertFalse(TGConfig.getNeedUpgrade());

        click(activity.findViewById(R.id.item_about));
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.item_download_location));
        assertEquals(DownLoadLocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheVersionAnswerShowsNoUpgradeDialog() throws Exception {
        // the stand-in offers a newer version, but the answer comes after settings has closed
        JsonObject version = server.data.object("version");
        // This changes the shared server data, so the finally block must restore "2.9.4";
        // otherwise later tests, such as the current-version check, would be offered an upgrade.
        version.addProperty("latest", "3.0.0");
        try {
            ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
            click(controller.get().findViewById(R.id.item_check_upgrade));
            // The screen is paused, stopped and destroyed right after the tap, so the version
            // answer reaches an activity that is already gone.
            controller.pause().stop().destroy();
            // Fifty rounds of idling with 20 ms sleeps give the reply about a second to arrive and
            // run its callbacks on the main looper; without this wait the asserts below could pass
            // before any answer came.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertNull(ShadowDialog.getLatestDialog());
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            version.addProperty("latest", "2.9.4");
        }
    }

    @Test
    public void aLoggedInUserLogsOutAfterConfirming() {
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId("10002");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_logout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.item_close_account).getVisibility());
        click(activity.findViewById(R.id.item_close_account));
        assertEquals(CloseAccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity.findViewById(R.id.btn_logout));
        // The dialog's OK is pressed with performClick, and the login state is read right after,
        // so the log-out must be done within that click.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertFalse(TGConfig.getIsLogin());
        assertEquals("", TGConfig.getUserTableId());
        assertTrue(activity.isFinishing());
    }
}
