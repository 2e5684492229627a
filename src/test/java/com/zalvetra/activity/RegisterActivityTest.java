/*
 * Drives the register screen against the shared test server: a phone number is typed, the register
 * button is tapped through Screens.click, and the test waits for the server's answer. A number the
 * server does not know leads to CheckSmsCodeActivity, with the phone and the "Register" origin in
 * the intent. A known number raises a CustomDialog instead, and that dialog's OK button opens
 * LoginActivity.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zalvetra.activity.Screens.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.customView.CustomDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * 注册第一步：新号码收到验证码后去校验页；已注册的号码弹框让去登录。
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    @Test
    public void newNumberGoesOnToTheCodeCheck() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The button starts disabled while the phone field is empty, so the text must be set
        // before the click or the tap does nothing.
        assertFalse(activity.findViewById(R.id.btn_register).isEnabled());
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13966660001");
        click(activity.findViewById(R.id.btn_register));
        // The answer arrives off the main thread, so the test polls with peek, which leaves the
        // intent queued, and only then takes it with getNextStartedActivity.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckSmsCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13966660001", next.getStringExtra("RegisterPhone"));
        assertEquals("Register", next.getStringExtra("FromType"));
    }

    @Test
    public void registeredNumberOffersLogin() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000003");
        click(activity.findViewById(R.id.btn_register));
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.phone_exist), ((TextView) dialog.findViewById(R.id.tv_body)).getText().toString());
        // Nothing has been started before OK is tapped, so the login screen opens only through the
        // dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(dialog.findViewById(R.id.btn_ok));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(5, login.getIntExtra("goToPageType", 0));
    }
}
