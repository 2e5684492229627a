/*
 * Opens the mock test report for a logged-in user and a paper id, waits for the server's answer,
 * and checks the score, full score, time used and time allowed. It then taps the buy button and
 * checks the started page. The second test uses a user with no hand-in for the paper, where the
 * labels stay empty and the buy button starts nothing.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zalvetra.MineClicks;
import com.zalvetra.R;
import com.zalvetra.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * 模考测评报告: the score, full score, time used and time allowed of the user's hand-in, and the
 * buy button, which opens the contest's package page; without a hand-in nothing is shown and the
 * buy button opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MockTestReportActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    private static MockTestReportActivity open(String user, int paperId) {
        // The user is logged in before the activity is built, so the report request is made for
        // that user.
        Screens.login(user);
        Intent intent = new Intent().putExtra("MOCK_EXAMS_PAGERID", paperId);
        return Robolectric.buildActivity(MockTestReportActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheScoreAndBuyOpensThePackage() throws Exception {
        // 10001 的 1103 交卷记录 9501：3 题对 2 题，用时 3000 秒
        MockTestReportActivity activity = open("10001", 1103);
        final TextView score = activity.findViewById(R.id.tv_my_score);
        // The score label stays empty until the report arrives.
        TestServer.await(() -> score.getText().length() > 0);
        assertEquals("测评报告", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2027国考第一次模考", ((TextView) activity.findViewById(R.id.tv_model_test_title)).getText().toString());
        // Two of three right gives 100 × 2 ÷ 3 = 66.67, which is shown as 66.
        assertEquals("66", score.getText().toString());
        assertEquals("100", ((TextView) activity.findViewById(R.id.tv_full_score)).getText().toString());
        // 3000 seconds is 50 minutes and 0 seconds.
        assertEquals("50分0秒", ((TextView) activity.findViewById(R.id.tv_used_time)).getText().toString());
        assertEquals("120分钟", ((TextView) activity.findViewById(R.id.tv_stipulated_time)).getText().toString());

        MineClicks.click(activity.findViewById(R.id.btn_buy));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(TGHtmlActivity.class.getName(), web.getComponent().getClassName());
        // The package page receives the package id and the user id as string extras.
        assertEquals("501", web.getStringExtra("web_pid"));
        assertEquals("10001", web.getStringExtra("web_uid"));
    }

    @Test
    public void withoutAHandInNothingIsShownAndBuyOpensNothing() throws Exception {
        // 10094 没有交过 1104 的卷
        MockTestReportActivity activity = open("10094", 1104);
        // 进度框关上即服务端已答复
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Once the server has answered without a hand-in, the score label is still empty.
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_my_score)).getText().toString());
        MineClicks.click(activity.findViewById(R.id.btn_buy));
        // With no report loaded, the buy button starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
