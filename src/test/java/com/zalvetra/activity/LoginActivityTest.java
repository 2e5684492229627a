/*
 * Drives the login screen in Robolectric against the shared stub server. Each test builds the
 * activity with a page-type extra, fills the phone and password fields and clicks the login
 * button. It then polls until the screen finishes or a dialog appears. Success is checked through
 * TGConfig's stored login state and through the result the activity hands back to its caller.
 * Failure is checked through the dialog text and the unchanged login state.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zalvetra.activity.Screens.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.utils.TGConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * 登录：正确的账号密码存下登录信息并关闭页面，错误的密码提示失败；按钮在两项都填了才可点。
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called only so the stub server is running before any test sends a request. The returned
        // instance is not needed in this class.
        TestServer.get();
    }

    private static LoginActivity start(int goToPageType) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra("goToPageType", goToPageType);
        // setup() takes the activity through create, start and resume, so its views are inflated
        // and findViewById works right away.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Sets both fields directly. setText fires the fields' text watchers, and those watchers are
     * what enable the login button in the failure test.
     */
    private static void type(LoginActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
    }

    @Test
    public void rightPasswordStoresTheUserAndClosesTheScreen() throws Exception {
        LoginActivity activity = start(1);
        assertEquals("登录", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        type(activity, "13800000002", "abc888");
        click(activity.findViewById(R.id.btn_login));
        // The login request is answered on another thread, so the test polls until finish() has
        // been called instead of asserting right after the click.
        TestServer.await(activity::isFinishing);

        assertTrue(TGConfig.getIsLogin());
        assertEquals("10002", TGConfig.getUserTableId());
        assertEquals("学员小李", TGConfig.getNickName());
        assertEquals("13800000002", TGConfig.getUserPhone());
    }

    @Test
    public void openedForAResultItAnswersIsLogin() throws Exception {
        // Same credentials as the first test but page type 5. The asserts below show that this
        // path hands a result back to its caller.
        LoginActivity activity = start(5);
        type(activity, "13800000002", "abc888");
        click(activity.findViewById(R.id.btn_login));
        TestServer.await(activity::isFinishing);

        // Result code 1 together with the IsLogin extra is what the calling screen reads back.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("IsLogin", false));
    }

    @Test
    public void wrongPasswordShowsTheFailureAndStaysLoggedOut() throws Exception {
        LoginActivity activity = start(1);
        // With both fields empty the button is disabled. Filling both fields enables it, as the
        // next assert shows.
        assertFalse(activity.findViewById(R.id.btn_login).isEnabled());
        type(activity, "13800000002", "wrong1");
        assertTrue(activity.findViewById(R.id.btn_login).isEnabled());
        click(activity.findViewById(R.id.btn_login));
        // Polls until the latest dialog is a CustomDialog, because another dialog could be the
        // latest one while the request is still running.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof com.zalvetra.customView.CustomDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("登录失败，请重新登录", ((TextView) dialog.findViewById(R.id.tv_body)).getText().toString());
        assertFalse(TGConfig.getIsLogin());
        // After a failed login the screen stays open.
        assertFalse(activity.isFinishing());
    }
}
