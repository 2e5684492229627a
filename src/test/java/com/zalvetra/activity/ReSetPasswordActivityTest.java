/*
 * Tests the last step of password recovery against the stub server. user finds or creates a record
 * for a phone number, and each test marks that number as verified by adding it to the server's
 * smsVerified list. submit opens the activity with the number as RegisterPhone, types the password
 * and presses confirm. A valid password must update the stored password, save the phone in
 * TGConfig and start LoginActivity. A five-character password must raise a toast and keep the old
 * password.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
 * 找回密码最后一步：校验过验证码的号码换上新密码并去登录；不合 6-16 位的密码被拒。
 */
@RunWith(RobolectricTestRunner.class)
public class ReSetPasswordActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    /** 本测试自己的账号 */
    private static JsonObject user(String mobile) {
        JsonObject user = server.data.find("users", "mobile", mobile);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", 19000 + Integer.parseInt(mobile.substring(mobile.length() - 2)));
            user.addProperty("mobile", mobile);
            user.addProperty("password", "oldpass1");
            server.data.list("users").add(user);
        }
        return user;
    }

    private static ReSetPasswordActivity submit(String phone, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReSetPasswordActivity.class);
        intent.putExtra("RegisterPhone", phone);
        ReSetPasswordActivity activity = Robolectric.buildActivity(ReSetPasswordActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_confirm).performClick();
        return activity;
    }

    @Test
    public void verifiedNumberGetsTheNewPasswordAndGoesToLogin() throws Exception {
        JsonObject user = user("13966660021");
        // The number is marked verified before submit, so the server already holds it when the
        // reset request arrives.
        server.data.list("smsVerified").add(new JsonPrimitive("13966660021"));
        ReSetPasswordActivity activity = submit("13966660021", "newpass21");
        // Success ends with the activity finishing, so that is the signal the test waits for.
        TestServer.await(activity::isFinishing);

        assertEquals("newpass21", user.get("password").getAsString());
        assertEquals("13966660021", TGConfig.getUserPhone());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tooShortPasswordIsRefused() throws Exception {
        JsonObject user = user("13966660022");
        server.data.list("smsVerified").add(new JsonPrimitive("13966660022"));
        // "12345" has five characters, one below the six-character minimum, so the request must be
        // refused.
        ReSetPasswordActivity activity = submit("13966660022", "12345");
        // The refusal is shown as a toast, so the test waits for any toast before reading its
        // text.
        TestServer.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("密码须为6-16位", ShadowToast.getTextOfLatestToast());
        assertEquals("oldpass1", user.get("password").getAsString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
