/*
 * Checks the error-prone questions entry for a VIP user and for a non-VIP user against the stub
 * server. The VIP test first hands in answer A for question 2121, then presses start and expects
 * WrongExerciseActivity with the tag errorprone and a bean whose first container holds 2121. The
 * non-VIP test expects the members-only dialog and no started screen. Each test destroys its
 * controller at the end.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zalvetra.MineClicks;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.utils.TGConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * 易错题（题库首页菜单）：VIP 学员把近七天做错的题拿去练（错题练习界面）；不是 VIP 的只弹出开通提示。
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorProneActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /**
     * Sets the three stored login values directly, without the login screen; the auth key is "key"
     * plus the id, so 10001 gets key10001.
     */
    private static void loginAs(String userId) {
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId(userId);
        TGConfig.setUserAuthKey("key" + userId);
    }

    @Test
    public void aVipPractisesTheQuestionsHeGotWrongThisWeek() throws Exception {
        loginAs("10001");
        // The paper is handed in before the screen opens and start is pressed, so question 2121 is
        // already on record when the practice set is fetched.
        Screens.handIn(1203, "30", Screens.answer(2121, "1", "A"));
        ActivityController<ErrorProneActivity> controller = Robolectric.buildActivity(ErrorProneActivity.class).setup();
        ErrorProneActivity activity = controller.get();
        MineClicks.click(activity.findViewById(R.id.tv_start));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent practice = shadowOf(activity).getNextStartedActivity();
        assertEquals(WrongExerciseActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("errorprone", practice.getStringExtra("tag"));
        TiKuKaoShiBean bean = (TiKuKaoShiBean) practice.getSerializableExtra("errorprone_date");
        boolean found = false;
        // Only the first container is searched, and found becomes true if any question there has
        // sbjId 2121.
        for (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX q : bean.getListContainer().get(0).getLstTExamSubjects()) {
            found |= q.getSbjId() == 2121;
        }
        assertEquals(true, found);
        controller.destroy();
    }

    @Test
    public void aNonVipGetsTheVipPrompt() throws Exception {
        loginAs("10002");
        ActivityController<ErrorProneActivity> controller = Robolectric.buildActivity(ErrorProneActivity.class).setup();
        ErrorProneActivity activity = controller.get();
        MineClicks.click(activity.findViewById(R.id.tv_start));
        // The dialog may not exist yet while waiting, so a null dialog or body just makes the
        // condition false until the prompt appears.
        TestServer.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView body = dialog == null ? null : (TextView) dialog.findViewById(R.id.tv_body);
            return body != null && "该内容仅限会员使用".contentEquals(body.getText());
        });
        // getNextStartedActivity returns null when nothing was started, so the prompt is the only
        // outcome of pressing start.
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.destroy();
    }
}
