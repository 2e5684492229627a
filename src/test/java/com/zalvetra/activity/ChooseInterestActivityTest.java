/*
 * Tests the exam chooser, which lists the exams in a JSON string stored through TGConfig and
 * checks the one whose ExamID equals the stored exam id. The first test stores two exams with 1430
 * saved and taps the other one. It then checks result code 2 with DirName and DirID, the new id
 * and name written back to TGConfig, and that the screen finishes. The second builds the screen
 * without storing exams first and expects an empty list and back to close it.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvetra.MineClicks;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.utils.TGConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Choosing the exam: the exams the home stored, the saved one checked; a tap returns the choice
 * (result 2) and stores it; with nothing stored the list is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseInterestActivityTest {

    /**
     * Starts the shared server; neither test reads its data.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    @Test
    public void listsTheStoredExamsWithTheSavedOneCheckedAndATapReturnsAndStoresTheChoice() {
        // Ids are strings in the stored JSON, and its order is the row order: 初级会计 (19) first, 国考
        // (1430) second.
        TGConfig.setKeMuXinXi("[{\"ExamID\":\"19\",\"ExamName\":\"初级会计\"},{\"ExamID\":\"1430\",\"ExamName\":\"国考\"}]");
        TGConfig.setExamID("1430");
        ChooseInterestActivity activity = Robolectric.buildActivity(ChooseInterestActivity.class).setup().get();

        ListView list = activity.findViewById(R.id.list_view_intersted);
        assertEquals(2, list.getAdapter().getCount());
        // setup() has laid the list out, so both rows are already children and getChildAt returns
        // them.
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("初级会计", ((TextView) first.findViewById(R.id.tv_examName)).getText().toString());
        // Unchecked rows hide the mark as INVISIBLE, not GONE; only the row for the saved 1430
        // shows it.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.iv_choose).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_choose).getVisibility());

        list.performItemClick(first, 0, 0);

        ShadowActivity shadow = shadowOf(activity);
        // The screen answers with result code 2, not RESULT_OK, so a caller must test for 2.
        assertEquals(2, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("初级会计", result.getStringExtra("DirName"));
        assertEquals("19", result.getStringExtra("DirID"));
        assertEquals("19", TGConfig.getExamID());
        assertEquals("初级会计", TGConfig.getExamName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoStoredExamsTheListIsEmptyAndBackCloses() {
        ChooseInterestActivity activity = Robolectric.buildActivity(ChooseInterestActivity.class).setup().get();

        assertEquals(0, ((ListView) activity.findViewById(R.id.list_view_intersted)).getAdapter().getCount());
        MineClicks.click(activity.findViewById(R.id.iv_back));
        // ButterKnife 的点击开关在主线程恢复，后面的测试才能再点
        shadowOf(Looper.getMainLooper()).idle();
        // Checked after the idle, once the click has run.
        assertTrue(activity.isFinishing());
    }
}
