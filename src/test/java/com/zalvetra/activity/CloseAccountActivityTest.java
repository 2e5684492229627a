/*
 * Tests closing an account against the stub server. Before each test the user 19102 is added to
 * users unless it is already there or in closedAccounts, and login state is set straight in
 * TGConfig, so no login request is made. The test checks that the button follows the tick box,
 * that the warning shows the masked phone and that cancelling keeps the record. Confirming moves
 * the user from users to closedAccounts and clears login. After that, both the result button and
 * back start the login guidance screen.
 */
package com.zalvetra.activity;

import static com.zalvetra.MineClicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.server.StubServer;
import com.zalvetra.utils.TGConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Closing the account: the button works only with the box ticked, the warning names the masked
 * phone, cancelling keeps the account, and confirming closes it on the server, logs out and shows
 * the result, whose button (and back) goes to the login guidance.
 */
@RunWith(RobolectricTestRunner.class)
public class CloseAccountActivityTest {
    /**
     * The phone 13900019102 ends in this id's digits.
     */
    private static final int USER = 19102;
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = TestServer.get();
        // Adds the user only if it is in neither list, so a user kept on the shared server is not
        // added twice and one already closed is not brought back.
        if (server.data.find("users", "id", USER) == null && server.data.find("closedAccounts", "id", USER) == null) {
            server.data.list("users").add(new JsonParser().parse("{\"id\": " + USER + ", \"mobile\": \"13900019102\", "
                    + "\"password\": \"mine102\", \"nickName\": \"注销学员\", \"email\": \"\", \"img\": \"\", "
                    + "\"isVip\": \"0\", \"examId\": \"1430\", \"closeDown\": \"0\", \"classIds\": []}"));
        }
        // Login is faked in config alone; the screen reads id and phone from there.
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId(String.valueOf(USER));
        TGConfig.setUserPhone("13900019102");
    }

    @Test
    public void confirmingClosesTheAccountOnTheServerAndLogsOut() throws Exception {
        CloseAccountActivity activity = Robolectric.buildActivity(CloseAccountActivity.class).setup().get();
        View close = activity.findViewById(R.id.btn_close_account);
        assertFalse(close.isEnabled());
        ((CheckBox) activity.findViewById(R.id.ckb_confirm)).setChecked(true);
        assertTrue(close.isEnabled());

        click(close);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String warning = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        // The mask keeps the first three and last four digits, 139****9102; passing the text as
        // the message prints it on failure.
        assertTrue(warning, warning.contains("139****9102"));
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNotNull(server.data.find("users", "id", USER));

        click(close);
        // The dialog caught on the first tap is used again, so the screen shows the same dialog
        // instance on the second tap.
        dialog.findViewById(R.id.btn_ok).performClick();
        // The result panel replacing the apply panel marks that the server call has come back.
        TestServer.await(() -> activity.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_apply).getVisibility());
        assertFalse(dialog.isShowing());
        assertNull(server.data.find("users", "id", USER));
        assertNotNull(server.data.find("closedAccounts", "id", USER));
        assertFalse(TGConfig.getIsLogin());

        click(activity.findViewById(R.id.btn_i_know));
        assertEquals(LoginGuidanceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Back on the result page also starts login guidance instead of just closing.
        activity.onBackPressed();
        assertEquals(LoginGuidanceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
