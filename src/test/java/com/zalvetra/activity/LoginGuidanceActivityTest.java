/*
 * Checks the login guidance screen's exits. The login and register buttons each start their own
 * screen. The look-around button and a posted refresh event both start the home and finish the
 * guidance screen. Each test destroys its controller at the end so the activity drops off the
 * default EventBus.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zalvetra.activity.Screens.click;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvetra.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 登录引导：登录、注册各开其页，随便看看与登录成功的事件都去首页并关闭引导页。
 */
@RunWith(RobolectricTestRunner.class)
public class LoginGuidanceActivityTest {

    @Test
    public void buttonsOpenLoginRegisterAndTheMainScreen() {
        // The activity needs no intent extras. setup() leaves it resumed, which is the state these
        // clicks and events reach it in.
        ActivityController<LoginGuidanceActivity> controller = Robolectric.buildActivity(LoginGuidanceActivity.class).setup();
        LoginGuidanceActivity activity = controller.get();

        click(activity.findViewById(R.id.btn_login));
        // getNextStartedActivity removes the intent from the queue, so each later call sees only
        // the intent started by the next click.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login is opened with page type 1, the same value LoginActivityTest starts it with.
        assertEquals(1, login.getIntExtra("goToPageType", 0));

        click(activity.findViewById(R.id.btn_register));
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity.findViewById(R.id.btn_look_around));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void loginEventGoesToTheMainScreen() {
        ActivityController<LoginGuidanceActivity> controller = Robolectric.buildActivity(LoginGuidanceActivity.class).setup();
        LoginGuidanceActivity activity = controller.get();
        // The event is a plain string on the default bus. The asserts right after it need no
        // looper idle, so they rely on the activity handling the event before post returns.
        EventBus.getDefault().post("evenbus_tag_refresh");

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // 注销 EventBus，免得后面的测试发的事件落到这一页
        controller.destroy();
    }
}
