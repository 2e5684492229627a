/*
 * Tests the last step of registration against the stub server. submit builds the activity for a
 * phone number, types both passwords and taps confirm. Each test first decides whether the number
 * counts as verified by adding it to the server's smsVerified list. It then waits for the screen
 * to finish or for a toast, and checks the server's users and the started intent.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.server.StubServer;
import com.zalvetra.utils.TGConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 注册最后一步：校验过验证码的号码设好密码即建账号并去登录；未校验的号码、两次不一致的密码被拒。
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordSettingActivityTest {
    /**
     * Held so the tests can read and change the server's data directly.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    /**
     * Returns the activity without waiting; the caller polls for the outcome.
     */
    private static PasswordSettingActivity submit(String phone, String password, String again) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordSettingActivity.class);
        intent.putExtra("RegisterPhone", phone);
        PasswordSettingActivity activity = Robolectric.buildActivity(PasswordSettingActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((EditText) activity.findViewById(R.id.et_password_again)).setText(again);
        activity.findViewById(R.id.btn_confirm).performClick();
        return activity;
    }

    @Test
    public void verifiedNumberGetsAnAccountAndGoesToLogin() throws Exception {
        // Listing the number in smsVerified is what marks it as having passed the code check.
        server.data.list("smsVerified").add(new JsonPrimitive("13966660011"));
        PasswordSettingActivity activity = submit("13966660011", "pass6611", "pass6611");
        // The screen finishing is the sign that registration went through.
        TestServer.await(activity::isFinishing);

        JsonObject user = server.data.find("users", "mobile", "13966660011");
        assertEquals("pass6611", user.get("password").getAsString());
        // The new account's default nickname is 学员 followed by the last four digits of the number,
        // so 0011 for 13966660011.
        assertEquals("学员0011", user.get("nickName").getAsString());
        assertEquals("13966660011", TGConfig.getUserPhone());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unverifiedNumberIsRefused() throws Exception {
        PasswordSettingActivity activity = submit("13966660012", "pass6612", "pass6612");
        // A refusal only shows a toast, so any toast ends the wait.
        TestServer.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("请先获取并校验验证码", ShadowToast.getTextOfLatestToast());
        assertNull(server.data.find("users", "mobile", "13966660012"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void differentPasswordsAreRefusedAndKeepTheCheck() throws Exception {
        server.data.list("smsVerified").add(new JsonPrimitive("13966660013"));
        submit("13966660013", "pass6613", "pass6631");
        TestServer.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(server.data.find("users", "mobile", "13966660013"));
        // The number stays in smsVerified after the refused attempt, so a corrected password can
        // still be sent.
        assertTrue(server.data.list("smsVerified").contains(new JsonPrimitive("13966660013")));
    }
}
