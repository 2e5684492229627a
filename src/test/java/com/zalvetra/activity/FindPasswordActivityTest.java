/*
 * Drives the first step of password recovery through the real activity against the shared test
 * server. Each test types a number into the phone field, taps the send-code button and waits for
 * the server's answer before checking where the screen went. A registered number must open the SMS
 * code check, carrying the number and a "FindPassword" origin in its extras. An unregistered
 * number must only raise a toast and start nothing.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.zalvetra.activity.Screens.click;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zalvetra.R;
import com.zalvetra.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 找回密码第一步：已注册的号码收到验证码后去校验页，未注册的号码提示出错。
 */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started once for the class and shared by both tests; the returned instance
        // is not needed here.
        TestServer.get();
    }

    @Test
    public void registeredNumberGoesOnToTheCodeCheck() throws Exception {
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000003");
        click(activity.findViewById(R.id.btn_send_code));
        // The answer arrives asynchronously, so the test polls until a start is queued; peek
        // leaves that intent in place for the get below.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckSmsCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000003", next.getStringExtra("RegisterPhone"));
        assertEquals("FindPassword", next.getStringExtra("FromType"));
    }

    @Test
    public void unknownNumberIsRefused() throws Exception {
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13966660099");
        click(activity.findViewById(R.id.btn_send_code));
        // The refusal also comes only after the server replies, so the test polls for the toast
        // rather than checking at once.
        TestServer.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // Nothing was queued, so the refusal keeps the user on this screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
