/*
 * Robolectric tests for the mock-exam list and its score page, run against the shared stub server.
 * Each test logs in as a user the server knows, builds the activity and polls TestServer.await
 * until an expected text appears. It then checks the intent that a tap starts and that intent's
 * extras. The class setup fetches the server once, before any activity asks for data.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvetra.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 我的模考: a finished contest offers its explanations and its score; a user with no contest sees
 * the empty page. MockReportActivity shows the score and the place, or that there is none yet.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMockPageActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    @Test
    public void aFinishedContestOffersItsReportAndItsScore() throws Exception {
        Screens.login("10091");
        final MyMockPageActivity activity = Robolectric.buildActivity(MyMockPageActivity.class).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        final RecyclerView list = activity.findViewById(com.zalvetra.R.id.x_recyclerview);
        // The list is measured and laid out inside the polled condition because rows only exist as
        // views after a layout pass; checking texts alone would keep missing the contest title
        // even after the data has arrived.
        TestServer.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return Screens.texts(root).contains("2027国考第一次模考");
        });
        assertTrue(Screens.texts(root).contains("查看解析"));

        Screens.click(Screens.withText(root, "查看报告"));
        // getNextStartedActivity takes the oldest started intent not yet read, so each click is
        // followed by a read of its own intent.
        Intent score = shadowOf(activity).getNextStartedActivity();
        assertEquals(MockReportActivity.class.getName(), score.getComponent().getClassName());
        // A missing extra would read as the default 0 and fail against the contest's paper id
        // 1103.
        assertEquals(1103, score.getIntExtra("MOCK_EXAMS_PAGERID", 0));

        Screens.click(Screens.withText(root, "查看解析"));
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("9502", report.getStringExtra("reportID"));
        assertEquals("MOCK_REPORT", report.getStringExtra("tag"));
    }

    @Test
    public void noContestShowsTheEmptyPage() throws Exception {
        Screens.login("10094");
        MyMockPageActivity activity = Robolectric.buildActivity(MyMockPageActivity.class).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        TestServer.await(() -> Screens.texts(root).contains("暂无模考信息"));
    }

    @Test
    public void theScoreShowsThePlaceOrThatThereIsNone() throws Exception {
        Screens.login("10091");
        Intent intent = new Intent().putExtra("MOCK_EXAMS_PAGERID", 1103);
        MockReportActivity activity = Robolectric.buildActivity(MockReportActivity.class, intent).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        TestServer.await(() -> Screens.texts(root).contains("66/100分"));
        assertTrue(Screens.texts(root).contains("第2名，共3人参加"));

        // This switches to the user with no score for paper 1104. The new activity gets its own
        // root variable because the lambda needs an effectively final one.
        Screens.login("10094");
        intent = new Intent().putExtra("MOCK_EXAMS_PAGERID", 1104);
        activity = Robolectric.buildActivity(MockReportActivity.class, intent).setup().get();
        final View empty = activity.findViewById(android.R.id.content);
        TestServer.await(() -> Screens.texts(empty).contains("暂无成绩"));
    }
}
