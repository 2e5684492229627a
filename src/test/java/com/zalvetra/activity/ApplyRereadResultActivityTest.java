/*
 * Opens the result screen directly with the extras the list screen sends, restate, remark and
 * REAPPLYREADID, and checks both outcomes. State 2 shows the reviewer's remark, and 我知道了 starts
 * the apply screen for result. State 1 finishes the screen and sets the application's known flag
 * on the stub server.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.server.StubServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 申请结果: a refused application with the reviewer's words and a way to apply again; an approved
 * one is acknowledged on the server with 我知道了.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyRereadResultActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    /**
     * Uses the same three extra keys the list screen passes, so the screen is tested without going
     * through the list.
     */
    private static ApplyRereadResultActivity open(int restate, String remark, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyRereadResultActivity.class);
        intent.putExtra("restate", restate);
        intent.putExtra("remark", remark);
        intent.putExtra("REAPPLYREADID", id);
        return Robolectric.buildActivity(ApplyRereadResultActivity.class, intent).setup().get();
    }

    @Test
    public void aRefusalShowsTheReasonAndLeadsToANewApplication() throws Exception {
        Screens.login("10002", "13800000002");
        // 2 is the refused state, the same value the list test pairs with 申请被拒.
        ApplyRereadResultActivity activity = open(2, "考试成绩截图不清晰，请重新上传", 1601);
        List<String> texts = Screens.texts(activity.findViewById(android.R.id.content));
        assertTrue(texts.contains("申请结果"));
        assertTrue(texts.contains("您的申请被拒绝了"));
        assertTrue(texts.contains("考试成绩截图不清晰，请重新上传"));

        Screens.click(activity.findViewById(R.id.btn_i_know));
        assertEquals(ApplyRereadActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void anApprovalIsAcknowledged() throws Exception {
        Screens.login("10001", "13800000001");
        // 1 with an empty remark is the approved state; 1602 has to be an id in the server's
        // rereads for the find below to return a record.
        ApplyRereadResultActivity activity = open(1, "", 1602);
        assertTrue(Screens.texts(activity.findViewById(android.R.id.content)).contains("您的申请已经通过"));

        Screens.click(activity.findViewById(R.id.btn_i_know));
        // isFinishing is checked right after the click while the known flag is awaited, so the
        // screen closes whether or not the server has answered yet.
        assertTrue(activity.isFinishing());
        TestServer.await(() -> server.data.find("rereads", "id", 1602).get("known").getAsBoolean());
    }
}
