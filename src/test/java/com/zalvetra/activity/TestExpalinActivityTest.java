/*
 * Drives the explanation screen through intents with different "tag" and "explain_tag" extras,
 * against the shared test server. The first test loads every explanation of report 9502 for paper
 * 1103, checks the page counters and title, jumps through the answer card to the third question
 * and opens the error report for it. The second expects a toast when report 9504 has no wrong
 * question. The third adds a collection record to the server's data, opens the collected questions
 * of point 3021, and checks that un-collecting asks first and removes the record only after
 * confirmation.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.server.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * 试题解析: all explanations of a paper report page by page, the answer card jumps to a question
 * and the error report starts from the question shown; a report with no wrong question says so;
 * the collected questions of a knowledge point can be un-collected.
 */
@RunWith(RobolectricTestRunner.class)
public class TestExpalinActivityTest {
    /**
     * Kept so the third test can add to and read the server's subjectCollections list.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    private static TestExpalinActivity open(Intent intent) {
        return Robolectric.buildActivity(TestExpalinActivity.class, intent).setup().get();
    }

    @Test
    public void allExplanationsPageByPageWithAnswerCardAndErrorReport() throws Exception {
        Screens.login("10091");
        final TestExpalinActivity activity = open(new Intent().putExtra("tag", "moni_linian")
                .putExtra("reportID", "9502").putExtra("PaperID", 1103).putExtra("explain_tag", "explain_all"));
        final TextView total = activity.findViewById(R.id.tv_total_num);
        // tv_total_num stays empty until the questions have loaded, so non-empty text is the
        // signal to stop waiting; "/3" then means three questions.
        TestServer.await(() -> total.getText().length() > 0);
        assertEquals("/3", total.getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_current_num)).getText().toString());
        assertEquals("2027国考第一次模考", ((TextView) activity.findViewById(R.id.tv_special_titile)).getText().toString());
        View root = activity.findViewById(android.R.id.content);
        // Screens.texts collects only TextViews that are shown, so this checks that the
        // explanation is visible on screen.
        assertTrue(Screens.texts(root).contains("人民代表大会制度是根本政治制度。"));

        Screens.click(activity.findViewById(R.id.iv_datika));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_datika).getVisibility());
        RecyclerView card = activity.findViewById(R.id.rlc_datika);
        // Measured and laid out by hand so the card's children exist; child 2 is the third
        // question, and tapping it hides the card and moves the counter to 3.
        card.measure(0, 0);
        card.layout(0, 0, 1000, 1000);
        assertEquals(3, card.getAdapter().getItemCount());
        card.getChildAt(2).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_datika).getVisibility());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_current_num)).getText().toString());

        Screens.click(activity.findViewById(R.id.iv_correct));
        Intent correct = shadowOf(activity).getNextStartedActivity();
        assertEquals(CorrectActivity.class.getName(), correct.getComponent().getClassName());
        // The error report starts from the question now shown, not the first one: subject 9 of
        // type 2, both passed as strings.
        assertEquals("9", correct.getStringExtra("SubjectID"));
        assertEquals("2", correct.getStringExtra("SubjectType"));
    }

    @Test
    public void aReportWithNoWrongQuestionSaysSo() throws Exception {
        Screens.login("10092");
        TestExpalinActivity activity = open(new Intent().putExtra("tag", "moni_linian")
                .putExtra("reportID", "9504").putExtra("PaperID", 1103).putExtra("explain_tag", "explain_no_all"));
        String text = activity.getString(R.string.no_cuoti_info);
        // Screens.toast reads R.id.message from the app's own toast layout and falls back to the
        // plain toast text.
        TestServer.await(() -> text.equals(Screens.toast()));
    }

    @Test
    public void collectedQuestionsOfAPointCanBeUncollected() throws Exception {
        Screens.login("10091");
        JsonObject mine = new JsonObject();
        mine.addProperty("userId", 10091);
        mine.addProperty("sbjId", 2004);
        // The server's data is read and changed under its own lock, since the server answers on
        // another thread while the test runs.
        synchronized (server.data) {
            server.data.list("subjectCollections").add(mine);
        }
        final TestExpalinActivity activity = open(new Intent().putExtra("tag", "shoucang")
                .putExtra("specialID", 3021).putExtra("SpecialLevel", 2));
        final TextView total = activity.findViewById(R.id.tv_total_num);
        TestServer.await(() -> total.getText().length() > 0);
        assertEquals("/1", total.getText().toString());
        assertEquals("数字推理", ((TextView) activity.findViewById(R.id.tv_special_titile)).getText().toString());

        // 取消后再点：仍先询问（之前直接在服务器上删掉了收藏）
        Screens.click(activity.findViewById(R.id.iv_shoucang));
        Dialog first = ShadowDialog.getLatestDialog();
        // Cancel on the first dialog must leave the record in place, and the next tap must raise a
        // new dialog.
        first.findViewById(R.id.btn_cancle).performClick();
        Screens.click(activity.findViewById(R.id.iv_shoucang));
        assertNotSame(first, ShadowDialog.getLatestDialog());
        synchronized (server.data) {
            assertTrue(server.data.list("subjectCollections").contains(mine));
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestServer.await(() -> "取消收藏".equals(Screens.toast()));
        synchronized (server.data) {
            for (JsonElement e : server.data.list("subjectCollections")) {
                JsonObject c = e.getAsJsonObject();
                // After confirming, no record may pair user 10091 with subject 2004.
                assertTrue(c.get("userId").getAsInt() != 10091 || c.get("sbjId").getAsInt() != 2004);
            }
        }
    }
}
