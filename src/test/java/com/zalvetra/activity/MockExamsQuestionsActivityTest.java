/*
 * Runs the mock exam answering screen on paper 1104 against the stub server. open() logs a user in
 * through Screens and can append that user's id to the paper's signedUp array before building the
 * activity. Each test uses its own user id, so sign-up and report records do not clash between
 * tests. The stub keeps an in-progress attempt per user under mockAttempts and writes a report
 * under mockReports on hand-in. The tests read both collections only while holding the lock on
 * server.data.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvetra.MineClicks;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.server.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 模考答题: a signed-up user gets the paper (省考 1104, 90 minutes), answers, opens the answer card
 * and hands in, which records the judged answers and opens the test report; when the time is up the
 * paper is handed in by itself; one not signed up gets no paper; a hand-in the server refuses keeps
 * the screen open.
 */
@RunWith(RobolectricTestRunner.class)
public class MockExamsQuestionsActivityTest {
    /**
     * Shared by open(), report() and the tests to reach the stub's data.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    private static MockExamsQuestionsActivity open(String user, boolean signUp) {
        Screens.login(user);
        // Sign-up is done by editing the stub's data directly instead of through the contest
        // screen. The id is stored as a number, the form that is read back with getAsInt.
        if (signUp) {
            synchronized (server.data) {
                server.data.find("mockExams", "paperId", 1104).getAsJsonArray("signedUp").add(Integer.parseInt(user));
            }
        }
        Intent intent = new Intent().putExtra("MOCK_EXAMS_PAGERID", 1104);
        return Robolectric.buildActivity(MockExamsQuestionsActivity.class, intent).setup().get();
    }

    /**
     * Scans every report for one that matches both the user id and paper 1104. It returns null
     * when the user has none, which the refused hand-in test relies on.
     */
    private static JsonObject report(int userId) {
        synchronized (server.data) {
            for (JsonElement e : server.data.list("mockReports")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("userId").getAsInt() == userId && r.get("paperId").getAsInt() == 1104) {
                    return r;
                }
            }
        }
        return null;
    }

    @Test
    public void answersHandsInAndOpensTheReport() throws Exception {
        final MockExamsQuestionsActivity activity = open("10095", true);
        final TextView total = activity.findViewById(R.id.tv_total_num);
        // The total label reads "/2" only once the two-question paper has loaded.
        TestServer.await(() -> "/2".equals(total.getText().toString()));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_current_num)).getText().toString());
        assertEquals("2027省考第一次模考", ((TextView) activity.findViewById(R.id.tv_special_titile)).getText().toString());
        assertTrue(Screens.texts(activity.findViewById(android.R.id.content)).contains("【单选题】一年有几个季度"));
        // Idling the main looper lets the countdown refresh the time label.
        shadowOf(Looper.getMainLooper()).idle();
        TextView time = activity.findViewById(R.id.tv_total_time);
        // The pattern accepts 01:20:00 through 01:39:59, which brackets the countdown of a
        // 90-minute paper that has just started. The label text is passed as the failure message.
        assertTrue(time.getText().toString(), time.getText().toString().matches("01:[23]\\d:\\d\\d"));

        // 第 1 题选 C（对），随即翻到第 2 题
        View page = Screens.withText(activity.findViewById(android.R.id.content), "【单选题】一年有几个季度");
        // Climbs from the question text up through its parents until it reaches a view that
        // contains this page's option list, because the text view itself does not contain it.
        while (page.findViewById(R.id.rlv_kaoshi_options) == null) {
            page = (View) page.getParent();
        }
        final RecyclerView options = page.findViewById(R.id.rlv_kaoshi_options);
        // The option rows are laid out asynchronously, so the test waits until all four exist
        // before clicking.
        TestServer.await(() -> options.getChildCount() == 4);
        // Child index 2 is the third option, C.
        options.getChildAt(2).performClick();
        final TextView current = activity.findViewById(R.id.tv_current_num);
        // Choosing an answer moves to the next question by itself, and the current-number label
        // turning to 2 confirms it.
        TestServer.await(() -> "2".equals(current.getText().toString()));

        MineClicks.click(activity.findViewById(R.id.iv_datika));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_datika).getVisibility());
        // Only question 1 was answered, so the answer card reports that one of the two is still
        // open.
        assertEquals("你还有1道题没有完成，确定交卷么", ((TextView) activity.findViewById(R.id.tv_mock_datika_des)).getText().toString());

        MineClicks.click(activity.findViewById(R.id.tv_mock_tijiao));
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MockTestReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1104, next.getIntExtra("MOCK_EXAMS_PAGERID", 0));
        // Handing in opens the report screen for the same paper and closes the answering screen.
        assertTrue(activity.isFinishing());

        JsonArray answers = report(10095).getAsJsonArray("answers");
        assertEquals("C", answers.get(0).getAsJsonObject().get("reply").getAsString());
        // A judge of 1 marks the answered question right. The unanswered second question gets 0.
        assertEquals(1, answers.get(0).getAsJsonObject().get("judge").getAsInt());
        assertEquals(0, answers.get(1).getAsJsonObject().get("judge").getAsInt());
        synchronized (server.data) {
            // A successful hand-in removes the user's in-progress attempt from the stub.
            assertNull(server.data.find("mockAttempts", "userId", 10095));
        }
    }

    @Test
    public void whenTheTimeIsUpThePaperIsHandedIn() throws Exception {
        // 10096 开考于 2026-12-15 09:00（data/mockexam.json），90 分钟早已过去
        final MockExamsQuestionsActivity activity = open("10096", true);
        // No user action is needed. Opening the screen alone leads to the automatic hand-in, which
        // shows up as a started activity.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("考试时间到，正在为你交卷", Screens.toast());
        assertEquals(MockTestReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Both questions are recorded in the report even though none was answered.
        assertEquals(2, report(10096).getAsJsonArray("answers").size());
    }

    @Test
    public void oneNotSignedUpGetsNoPaper() throws Exception {
        final MockExamsQuestionsActivity activity = open("10097", false);
        // For a user who is not signed up, the screen shows only the network toast, so the test
        // polls for that text.
        TestServer.await(() -> "亲，请检查网络".equals(Screens.toast()));
        // The total label stays empty because no paper was loaded.
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_total_num)).getText().toString());
        synchronized (server.data) {
            // No attempt is created for a user who is not signed up.
            assertNull(server.data.find("mockAttempts", "userId", 10097));
        }
    }

    @Test
    public void aRefusedHandInKeepsTheScreen() throws Exception {
        final MockExamsQuestionsActivity activity = open("10098", true);
        final TextView total = activity.findViewById(R.id.tv_total_num);
        TestServer.await(() -> "/2".equals(total.getText().toString()));
        // 报名在交卷前被撤下：服务端不收这份卷
        synchronized (server.data) {
            JsonArray signedUp = server.data.find("mockExams", "paperId", 1104).getAsJsonArray("signedUp");
            for (int i = signedUp.size() - 1; i >= 0; i--) {
                if (signedUp.get(i).getAsInt() == 10098) {
                    signedUp.remove(i);
                }
            }
        }
        MineClicks.click(activity.findViewById(R.id.iv_datika));
        MineClicks.click(activity.findViewById(R.id.tv_mock_tijiao));
        // 进度框关上即服务端已答复
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The refused hand-in leaves no report behind, starts no screen and keeps the activity
        // open.
        assertNull(report(10098));
    }

    @Test
    public void aCollectedQuestionShowsAsCollected() throws Exception {
        // Before: the menu showed 收藏 for a question already collected, and a tap removed it.
        synchronized (server.data) {
            // Adds a collection record for user 10099 with sbjId 10 before the paper loads, so the
            // screen gets that question as already collected.
            JsonObject mine = new JsonObject();
            mine.addProperty("userId", 10099);
            mine.addProperty("sbjId", 10);
            server.data.list("subjectCollections").add(mine);
        }
        final MockExamsQuestionsActivity activity = open("10099", true);
        final TextView total = activity.findViewById(R.id.tv_total_num);
        TestServer.await(() -> "/2".equals(total.getText().toString()));
        Screens.click(activity.findViewById(R.id.iv_more));
        // The more button opens a PopupWindow, which is read back through the application's
        // shadow.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("已收藏", ((TextView) menu.findViewById(R.id.tv_correct_collect)).getText().toString());
        // A tap asks before it removes the collection
        Screens.click(menu.findViewById(R.id.ll_collect));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
