/*
 * Drives the question-correction screen under Robolectric against one stub server that the whole
 * class shares. Each test logs a user in, opens the screen with SubjectID and SubjectType extras,
 * and works its views. The first test checks that submitting is refused, then checks an accepted
 * report by reading the last entry the server stored under subjectCorrections. The second test
 * types past the description limit and reads back the box, the counter and the toast.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.server.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 题目纠错: without a range the report is refused; with a range and a description it reaches the
 * server and the screen closes. The description is cut at 200 characters.
 */
@RunWith(RobolectricTestRunner.class)
public class CorrectActivityTest {
    /**
     * Set once in startServer before any test runs; the first test reads the reports recorded
     * here.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    @Test
    public void aRangeIsNeededThenTheReportIsSent() throws Exception {
        Screens.login("10091");
        // Both extras are passed as strings, yet the stored report is expected to carry sbjId as
        // the number 8.
        Intent intent = new Intent().putExtra("SubjectID", "8").putExtra("SubjectType", "1");
        final CorrectActivity activity = Robolectric.buildActivity(CorrectActivity.class, intent).setup().get();
        assertEquals("题目纠错", ((TextView) activity.findViewById(R.id.tv_datika_title)).getText().toString());

        // Submitting before any range box is ticked must show the prompt and leave the screen
        // open.
        Screens.click(activity.findViewById(R.id.tv_correct_tijiao));
        assertEquals("请选择纠错范围", Screens.toast());
        assertFalse(activity.isFinishing());

        // The first and third boxes are ticked, and the range asserted below, 题干,答案, is two labels
        // joined by a comma.
        Screens.click(activity.findViewById(R.id.ckb_option1));
        Screens.click(activity.findViewById(R.id.ckb_option3));
        ((EditText) activity.findViewById(R.id.et_correct_content)).setText("答案应为 B");
        Screens.click(activity.findViewById(R.id.tv_correct_tijiao));
        // Finishing the screen is the condition handed to await; the toast and the stored report
        // are checked only after it.
        TestServer.await(activity::isFinishing);
        assertEquals("您的问题已提交", ShadowToast.getTextOfLatestToast());
        // Only the newest report, the last in the list, is read, so the check still holds if the
        // list already had entries.
        JsonArray sent = server.data.list("subjectCorrections");
        JsonObject last = sent.get(sent.size() - 1).getAsJsonObject();
        // userId comes from the login above and sbjId from the SubjectID extra.
        assertEquals(10091, last.get("userId").getAsInt());
        assertEquals(8, last.get("sbjId").getAsInt());
        assertEquals("题干,答案", last.get("range").getAsString());
        assertEquals("答案应为 B", last.get("content").getAsString());
    }

    @Test
    public void theDescriptionIsCutAt200Characters() throws Exception {
        Screens.login("10091");
        Intent intent = new Intent().putExtra("SubjectID", "8").putExtra("SubjectType", "1");
        CorrectActivity activity = Robolectric.buildActivity(CorrectActivity.class, intent).setup().get();
        StringBuilder text = new StringBuilder();
        // 230 characters is 30 more than the limit, so the box must drop the excess.
        for (int i = 0; i < 230; i++) {
            text.append('字');
        }
        EditText content = activity.findViewById(R.id.et_correct_content);
        content.setText(text);
        // The box keeps the first 200, the counter reads 200/200, and the toast text mentions the
        // limit.
        assertEquals(200, content.getText().length());
        assertEquals("200/200", ((TextView) activity.findViewById(R.id.tv_input_num)).getText().toString());
        assertTrue(Screens.toast().contains("200"));
    }
}
