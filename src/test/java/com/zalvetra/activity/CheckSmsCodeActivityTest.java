/*
 * Tests the SMS code check screen against the stub server. The server issues a code for a phone,
 * the screen starts with that phone and a FromType, and the code is typed and submitted. The test
 * then waits for the next activity or a toast. Register leads to password setting with the phone
 * passed on and recorded in smsVerified, FindPassword leads to the reset screen, and a wrong code
 * only shows a toast. Each test uses its own phone, so one test's entry in smsVerified can't make
 * another pass.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zalvetra.activity.Screens.click;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.server.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 校验验证码：对的验证码按来处去设置密码（注册）或重置密码（找回），错的提示出错。
 */
@RunWith(RobolectricTestRunner.class)
public class CheckSmsCodeActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    /**
     * RegisterPhone sets the number shown and checked; FromType picks the screen opened after a
     * right code.
     */
    private static CheckSmsCodeActivity start(String phone, String fromType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckSmsCodeActivity.class);
        intent.putExtra("RegisterPhone", phone);
        intent.putExtra("FromType", fromType);
        return Robolectric.buildActivity(CheckSmsCodeActivity.class, intent).setup().get();
    }

    /**
     * The check goes to the server, so callers wait for its effect instead of asserting right
     * after the click.
     */
    private static void enter(CheckSmsCodeActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.et_msg_code)).setText(code);
        click(activity.findViewById(R.id.btn_next));
    }

    @Test
    public void rightCodeFromRegisterGoesToPasswordSetting() throws Exception {
        // The code the server will accept for this phone, so the test needs no message to read.
        String code = server.data.issueSmsCode("13966660002");
        CheckSmsCodeActivity activity = start("13966660002", "Register");
        // The phone extra is shown with +86 put before it.
        assertEquals("短信验证码已发送至+8613966660002", ((TextView) activity.findViewById(R.id.tv_phone_number)).getText().toString());
        enter(activity, code);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswordSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13966660002", next.getStringExtra("RegisterPhone"));
        assertTrue(server.data.list("smsVerified").contains(new JsonPrimitive("13966660002")));
    }

    @Test
    public void rightCodeFromFindPasswordGoesToReset() throws Exception {
        String code = server.data.issueSmsCode("13966660003");
        CheckSmsCodeActivity activity = start("13966660003", "FindPassword");
        enter(activity, code);
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(ReSetPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        String code = server.data.issueSmsCode("13966660004");
        CheckSmsCodeActivity activity = start("13966660004", "Register");
        // Always differs from the issued code: if that happens to be 000000, 111111 is sent
        // instead.
        enter(activity, code.equals("000000") ? "111111" : "000000");
        // A wrong code starts no activity, so the toast is the only sign that the server has
        // answered.
        TestServer.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused code must not leave the phone marked verified on the server.
        assertFalse(server.data.list("smsVerified").contains(new JsonPrimitive("13966660004")));
    }
}
