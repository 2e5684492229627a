/*
 * Shows each dialog on a bare AppCompatActivity, presses its buttons with performClick, and checks
 * the outcome through isShowing() and the intents Robolectric records. CustomDialog gets a cancel
 * listener but no OK listener, which shows OK closing the dialog by itself while cancel leaves it
 * up. UpgradeDialog is built from a VersionBeen that version() parses, and only the
 * Mandatoryupdating value differs between the optional and the forced case. The loading test
 * reaches its dialogs only through ShadowDialog.getLatestDialog().
 */
package com.zalvetra.customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalvetra.R;
import com.zalvetra.been.VersionBeen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the dialog buttons do: CustomDialog's buttons run the screen's listeners (or just close),
 * UpgradeDialog opens the download and a forced update cannot be put off, and the loading dialog
 * that a screen shows with TGCustomProgress.show closes on its progress.hide().
 */
@RunWith(RobolectricTestRunner.class)
public class DialogButtonsTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void customDialogButtonsRunTheirListenersOrClose() {
        // A one-element array lets the anonymous listener record the click, since a local it
        // captures must be final.
        final String[] clicked = new String[1];
        // No setTitle here, so the title view is expected to be GONE.
        CustomDialog dialog = new CustomDialog.Builder(activity, 2)
                .setBody("观看完整视频请立即购买")
                .setOKText("立即购买")
                .setCancleText("取消")
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        clicked[0] = "cancel";
                    }
                })
                .creatDialog();
        dialog.show();
        assertEquals("观看完整视频请立即购买", ((TextView) dialog.findViewById(R.id.tv_body)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_title).getVisibility());

        // The cancel listener runs and the dialog stays showing, so closing is left to the
        // listener.
        dialog.findViewById(R.id.btn_cancle).performClick();
        assertEquals("cancel", clicked[0]);
        assertTrue(dialog.isShowing());

        // OK has no listener set, and its click still dismisses the dialog.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());

        // a title set on the builder is shown above the body
        CustomDialog titled = new CustomDialog.Builder(activity, 1).setTitle("提示").setBody("直播已结束")
                .setOKText("确定").creatDialog();
        titled.show();
        TextView title = titled.findViewById(R.id.tv_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("提示", title.getText().toString());
    }

    @Test
    public void upgradeOpensTheDownloadAndLaterCloses() {
        // version("0") gives an optional update; OK opens DownloadUrl with ACTION_VIEW and closes
        // the dialog.
        UpgradeDialog dialog = new UpgradeDialog(activity, version("0"));
        dialog.show();
        dialog.findViewById(R.id.btn_upgrade_ok).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://download.example/app.apk", started.getDataString());
        assertFalse(dialog.isShowing());

        UpgradeDialog later = new UpgradeDialog(activity, version("0"));
        later.show();
        // Putting the update off closes the dialog and starts nothing; getNextStartedActivity
        // returns null because the earlier intent was already taken off Robolectric's queue.
        later.findViewById(R.id.btn_upgrade_cancel).performClick();
        assertFalse(later.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aForcedUpgradeCannotBePutOff() {
        // With Mandatoryupdating "1" the cancel button is GONE, back does not close the dialog,
        // and OK opens the download while the dialog stays up.
        UpgradeDialog dialog = new UpgradeDialog(activity, version("1"));
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_upgrade_cancel).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_upgrade_ok).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theLoadingDialogShownStaticallyClosesOnHide() {
        TGCustomProgress progress = new TGCustomProgress(activity);
        // The dialog this shows is fetched from Robolectric's latest-dialog record, the only
        // handle the test has on it.
        progress.show(activity, "正在加载...", true, null);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("正在加载...", ((TextView) shown.findViewById(R.id.tv_progress_message)).getText().toString());

        // a second show replaces the first, so only one loading dialog is ever up
        progress.show(activity, "正在加载...", true, null);
        // The second show dismissed the first dialog; hide() then closes the second one, the only
        // one still up.
        assertFalse(shown.isShowing());
        Dialog second = ShadowDialog.getLatestDialog();

        progress.hide();
        assertFalse(second.isShowing());
    }

    /**
     * Builds a VersionBeen with Gson from JSON that sets IsUpdate to 1 and the fixed DownloadUrl
     * the OK button is expected to open; only Mandatoryupdating varies.
     */
    private static VersionBeen version(String mandatory) {
        return new Gson().fromJson("{\"Result\":\"true\",\"IsUpdate\":1,\"Mandatoryupdating\":\"" + mandatory
                + "\",\"DownloadUrl\":\"https://download.example/app.apk\"}", VersionBeen.class);
    }
}
