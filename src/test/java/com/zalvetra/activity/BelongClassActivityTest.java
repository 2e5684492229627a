/*
 * Walks the three-level directory picker. The first screen loads the directory tree from the stub
 * server into two RecyclerViews, level 1 and the level-2 children of the selected level-1 entry.
 * Tapping a level-2 row starts the second screen for result with that row's id as parent_id. The
 * test builds the second screen from that intent, taps a level-3 row and feeds its result back to
 * the first, which finishes carrying all three ids and the name. The second test swaps in an empty
 * directory list and expects two empty lists and no toast.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.server.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * 所属课程: the first page shows the top two levels of the directory and opens the third level of
 * the chosen one; the chosen third level comes back with all three ids and its name.
 */
@RunWith(RobolectricTestRunner.class)
public class BelongClassActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /**
     * Under Robolectric a RecyclerView binds no rows until it is measured and laid out; forcing
     * 1080 by 10000 pixels binds every row of these short lists, so
     * findViewHolderForAdapterPosition returns a holder rather than null.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 10000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Title label of a directory row.
     */
    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void choosingThreeLevelsReturnsTheirIdsAndName() throws Exception {
        final BelongClassFirstActivity first = Robolectric.buildActivity(BelongClassFirstActivity.class).setup().get();
        // Two level-1 entries once loaded; level 2 then shows the two children of the first entry,
        // which is selected without a tap.
        TestServer.await(() -> first.rvLevel1.getAdapter().getItemCount() == 2);
        assertEquals("公务员", text(row(first.rvLevel1, 0)));
        assertEquals(2, first.rvLevel2.getAdapter().getItemCount());
        assertEquals("申论", text(row(first.rvLevel2, 1)));

        // Selecting the second level-1 entry swaps level 2 to its one child; selecting the first
        // again restores it, so the rest of the walk runs under level-1 id 11.
        row(first.rvLevel1, 1).performClick();
        assertEquals(1, first.rvLevel2.getAdapter().getItemCount());
        assertEquals("公共基础知识", text(row(first.rvLevel2, 0)));
        row(first.rvLevel1, 0).performClick();

        // The first level-2 entry has id 21, passed to the level-3 screen as parent_id.
        row(first.rvLevel2, 0).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(BelongClassSecondActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(21, forResult.intent.getIntExtra("parent_id", 0));

        // The second screen gets the extras of the intent the first one started, as the system
        // would deliver them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BelongClassSecondActivity.class)
                .putExtras(forResult.intent);
        final BelongClassSecondActivity second = Robolectric.buildActivity(BelongClassSecondActivity.class, intent).setup().get();
        final RecyclerView rvLevel3 = second.findViewById(R.id.rv_level3);
        TestServer.await(() -> rvLevel3.getAdapter().getItemCount() == 3);
        assertEquals("数量关系", text(row(rvLevel3, 2)));
        // Row 1 is 判断推理 with id 32; one tap sets RESULT_OK and finishes the screen.
        row(rvLevel3, 1).performClick();
        assertTrue(second.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        Intent picked = shadowOf(second).getResultIntent();
        assertEquals(32, picked.getIntExtra("THREE_DIRECTORY_ID", 0));
        assertEquals("判断推理", picked.getStringExtra("DIRECTORY_NAME"));

        // Handing the level-3 result back makes the first screen finish with its own level-1 and
        // level-2 ids, 11 and 21, beside the level-3 id 32 and the name.
        shadowOf(first).receiveResult(forResult.intent, Activity.RESULT_OK, picked);
        assertTrue(first.isFinishing());
        Intent result = shadowOf(first).getResultIntent();
        assertEquals(11, result.getIntExtra("ONE_DIRECTORY_ID", 0));
        assertEquals(21, result.getIntExtra("TWO_DIRECTORY_ID", 0));
        assertEquals(32, result.getIntExtra("THREE_DIRECTORY_ID", 0));
        assertEquals("判断推理", result.getStringExtra("DIRECTORY_NAME"));
    }

    @Test
    public void anEmptyDirectoryShowsTwoEmptyLists() throws Exception {
        // 目录为空（"001"、Info 为空）时取第一项越界，页面误报“亲，请检查网络”
        StubServer server = TestServer.get();
        // Kept so the finally block can put the original directories back, since the stub server
        // is shared with every later test.
        JsonElement directories = server.data.list("directories");
        // The swap is made holding the data object's monitor, so it is serialized with any other
        // code that locks the same object.
        synchronized (server.data) {
            server.data.root.add("directories", new JsonArray());
        }
        try {
            BelongClassFirstActivity first = Robolectric.buildActivity(BelongClassFirstActivity.class).setup().get();
            // The progress dialog shown on start hides once the request is over, whatever its
            // outcome, so it marks the moment to check.
            Dialog progress = ShadowDialog.getLatestDialog();
            TestServer.await(() -> !progress.isShowing());
            assertEquals(0, first.rvLevel1.getAdapter().getItemCount());
            assertEquals(0, first.rvLevel2.getAdapter().getItemCount());
            assertNull(Screens.toast());
        } finally {
            // Restored in finally so a failing assertion still leaves the shared directories in
            // place for the rest of the run.
            synchronized (server.data) {
                server.data.root.add("directories", directories);
            }
        }
    }
}
