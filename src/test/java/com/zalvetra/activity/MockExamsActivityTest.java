/*
 * Exercises the mock contest page against the stub server, setting the login state through Screens
 * before opening the activity with a paper id extra. The page loads its details asynchronously, so
 * each test polls a text view for the expected label before acting. The stub's mockExams record
 * for a paper holds a signedUp array of user ids, which the server itself extends on sign-up. The
 * tests read that array only while holding the lock on server.data.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.server.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 模考大赛: the contest shows without login and signing up asks for it; a signed-in user signs up
 * and is then offered the exam, which the button starts; after the exam the report button opens
 * the contest's score.
 */
@RunWith(RobolectricTestRunner.class)
public class MockExamsActivityTest {
    /**
     * Shared with the signedUp helper and the sign-up check to reach the stub's data.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    private static MockExamsActivity open(int paperId) {
        // The intent has no component of its own. buildActivity supplies the activity class.
        Intent intent = new Intent().putExtra("MOCK_EXAMS_PAGERID", paperId);
        return Robolectric.buildActivity(MockExamsActivity.class, intent).setup().get();
    }

    /**
     * Counts the ids in the paper's signedUp array. The join-count label is compared with the
     * stub's current data instead of a fixed number, so the test does not depend on what other
     * tests have added.
     */
    private static int signedUp(int paperId) {
        synchronized (server.data) {
            return server.data.find("mockExams", "paperId", paperId).getAsJsonArray("signedUp").size();
        }
    }

    @Test
    public void showsTheContestWithoutLoginAndSigningUpAsksForIt() throws Exception {
        Screens.logout();
        final MockExamsActivity activity = open(1104);
        final TextView title = activity.findViewById(R.id.tv_model_test_title);
        // The title stays empty until the contest details arrive, so any text at all means the
        // answer has been applied.
        TestServer.await(() -> title.getText().length() > 0);
        assertEquals("2027省考第一次模考", title.getText().toString());
        assertEquals("省考模考大赛", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已有" + signedUp(1104) + "人报名", ((TextView) activity.findViewById(R.id.tv_joincount)).getText().toString());
        assertEquals("立即报名", ((TextView) activity.findViewById(R.id.tv_mock_sing_up)).getText().toString());
        // For this contest the purchase view is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_purchase).getVisibility());

        // Without a login, the sign-up button starts the login screen instead of signing the user
        // up.
        Screens.click(activity.findViewById(R.id.tv_mock_sing_up));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signsUpThenStartsTheExam() throws Exception {
        Screens.login("10093");
        final MockExamsActivity activity = open(1104);
        final TextView button = activity.findViewById(R.id.tv_mock_sing_up);
        // Waits for the label that a logged-in user who has not yet signed up sees.
        TestServer.await(() -> "立即报名".equals(button.getText().toString()));

        Screens.click(button);
        // After sign-up succeeds, the same button turns into the exam-start button and a success
        // toast is shown.
        TestServer.await(() -> "开始考试".equals(button.getText().toString()));
        assertEquals("报名成功", Screens.toast());
        boolean found = false;
        synchronized (server.data) {
            for (JsonElement e : server.data.find("mockExams", "paperId", 1104).getAsJsonArray("signedUp")) {
                // The |= keeps found true once any entry matches. The loop runs through every
                // entry.
                found |= e.getAsInt() == 10093;
            }
        }
        assertTrue(found);

        // Drains any intent started so far, so the later peek only sees what the second click
        // starts.
        shadowOf(activity).getNextStartedActivity();
        Screens.click(button);
        // Starting the exam goes through a request, so the test polls for the started intent
        // instead of reading it at once.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent exam = shadowOf(activity).getNextStartedActivity();
        assertEquals(MockExamsQuestionsActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(1104, exam.getIntExtra("MOCK_EXAMS_PAGERID", 0));
    }

    @Test
    public void afterTheExamTheReportButtonOpensTheScore() throws Exception {
        Screens.login("10091");
        final MockExamsActivity activity = open(1103);
        final TextView button = activity.findViewById(R.id.tv_mock_sing_up);
        // Waiting for the 查看解析 label ensures the page has loaded in its after-exam state before
        // the report button is tapped.
        TestServer.await(() -> "查看解析".equals(button.getText().toString()));

        Screens.click(activity.findViewById(R.id.tv_mock_report));
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(MockReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(1103, report.getIntExtra("MOCK_EXAMS_PAGERID", 0));
    }
}
