/*
 * Checks the reread application list against the stub server. For user 10002 it waits for the
 * rows, checks course, time and state, and taps a row, which starts the result screen with that
 * application's state, id and remark. For user 10003 it waits for the empty text and finds that
 * the apply screen was started for result.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalvetra.TestServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * 重读申请列表: the user's applications with their state, a row opening its result; with none, the
 * apply screen opens by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyRereadListActivityTest {

    /**
     * Only starts the shared server; neither test reads its data, so the reference is not kept.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    @Test
    public void listsTheApplicationsAndOpensAResult() throws Exception {
        Screens.login("10002", "13800000002");
        ApplyRereadListActivity activity = Robolectric.buildActivity(ApplyRereadListActivity.class).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        // Waiting for the state text means the rows are on screen, so the texts read next come
        // from the same loaded list.
        TestServer.await(() -> Screens.texts(root).contains("申请被拒"));
        List<String> texts = Screens.texts(root);
        assertTrue(texts.contains("2027国考笔试系统班"));
        assertTrue(texts.contains("2026-12-05 14:20:00"));

        // The click goes to the parent of the state label, the row that holds it, since the row
        // carries the listener.
        Screens.click((View) Screens.withText(root, "申请被拒").getParent());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyRereadResultActivity.class.getName(), result.getComponent().getClassName());
        // restate 2 goes with the refused label 申请被拒; the id 1601 and the remark belong to the
        // same application.
        assertEquals(2, result.getIntExtra("restate", -1));
        assertEquals(1601, result.getIntExtra("REAPPLYREADID", -1));
        assertEquals("考试成绩截图不清晰，请重新上传", result.getStringExtra("remark"));
    }

    @Test
    public void noApplicationsOpensTheApplyScreen() throws Exception {
        Screens.login("10003", "13800000003");
        ApplyRereadListActivity activity = Robolectric.buildActivity(ApplyRereadListActivity.class).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        TestServer.await(() -> Screens.texts(root).contains("您还没有申请过任何重读课程"));
        // Once the empty text shows, the list screen has already started the apply screen for
        // result.
        ShadowActivity.IntentForResult apply = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ApplyRereadActivity.class.getName(), apply.intent.getComponent().getClassName());
    }
}
