/*
 * Drives the nickname editor against the shared stub server. A fixture user is inserted if it is
 * absent, TGConfig's login state points at that user, and each test opens the screen with the old
 * name in its intent. One test types a padded name, taps save, and checks that the trimmed name
 * reached the server record, the local config and the result intent. The other test types only
 * spaces and checks for the refusal toast, that the screen stays open, and that the stored name is
 * unchanged.
 */
package com.zalvetra.activity;

import static com.zalvetra.MineClicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The nickname editor: a new name is saved on the server and stored, and the screen returns it;
 * an empty name is refused with the server's message and the screen stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyNickNameActivityTest {
    /**
     * Record id of the fixture user. setUserTableId receives it as a string, and the save test
     * then reads the name back from this same record.
     */
    private static final int USER = 19104;
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = TestServer.get();
        // The user is inserted only when absent, so running logIn before each test leaves one
        // record rather than one per test.
        if (server.data.find("users", "id", USER) == null) {
            server.data.list("users").add(new JsonParser().parse("{\"id\": " + USER + ", \"mobile\": \"13900019104\", "
                    + "\"password\": \"mine104\", \"nickName\": \"旧昵称\", \"email\": \"\", \"img\": \"\", "
                    + "\"isVip\": \"0\", \"examId\": \"1430\", \"closeDown\": \"0\", \"classIds\": []}"));
        }
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId(String.valueOf(USER));
        // The config starts with the old name so that the empty-name test can check it is left
        // unchanged.
        TGConfig.setNickName("旧昵称");
    }

    private static ModifyNickNameActivity start() {
        Intent intent = new Intent().putExtra("name", "旧昵称");
        return Robolectric.buildActivity(ModifyNickNameActivity.class, intent).setup().get();
    }

    @Test
    public void aNewNameIsSavedStoredAndReturned() throws Exception {
        ModifyNickNameActivity activity = start();
        EditText et = activity.findViewById(R.id.activity_modify_nick_name_et);
        assertEquals("旧昵称", et.getText().toString());
        // Leading and trailing spaces are typed on purpose: every assertion below expects the
        // trimmed name.
        et.setText("  学霸小明 ");
        click(activity.findViewById(R.id.iv_share));

        // Saving goes through the server. The activity finishing marks the end of that round trip,
        // and only then are the server, config and result checked.
        TestServer.await(activity::isFinishing);
        assertEquals("学霸小明", server.data.find("users", "id", USER).get("nickName").getAsString());
        assertEquals("学霸小明", TGConfig.getNickName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("学霸小明", shadowOf(activity).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void anEmptyNameIsRefusedAndTheScreenStays() throws Exception {
        ModifyNickNameActivity activity = start();
        ((EditText) activity.findViewById(R.id.activity_modify_nick_name_et)).setText("   ");
        click(activity.findViewById(R.id.iv_share));

        // The toast is the only sign that the refusal arrived, so the wait is on the toast rather
        // than on the activity.
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("昵称不能为空",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
        assertEquals("旧昵称", TGConfig.getNickName());
    }
}
