/*
 * Checks the study-record list. The test logs in a fresh user, hands in two papers through the
 * Screens helpers, then opens QuestionsActivity with subject and paper-type extras. Rows arrive
 * from the server and exist only after layout, so the wait re-measures and re-lays the list on
 * every poll until the first paper's row appears. Clicking the second paper's row must open
 * TiKuKaoShiReportActivity with the report id returned by that hand-in and the tag study_record.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 学习记录（QuestionsActivity）：学员交过卷的试卷一行一份，点一行打开它的报告。
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    @Test
    public void listsHandedInPapersAndOpensTheReportOfARow() throws Exception {
        Screens.login("10171");
        Screens.handIn(1201, "30", Screens.answer(2101, "1", "B"));
        // The report id returned by the second hand-in is kept so it can be matched against the id
        // the clicked row passes on.
        String second = Screens.handIn(1202, "30", Screens.answer(2111, "1", "C"));
        Intent intent = new Intent().putExtra("SubjectID", "-20").putExtra("PaperType", "7");
        QuestionsActivity activity = Robolectric.buildActivity(QuestionsActivity.class, intent).setup().get();
        assertEquals("学习记录", ((TextView) activity.findViewById(R.id.tv_datika_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.x_recyclerview);
        TestServer.await(() -> {
            // Layout sits inside the await lambda because a layout done before the data arrives
            // would leave no rows. Repeating it on every poll picks up rows as soon as the adapter
            // holds them.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return Screens.withText(list, "2026年第一次阶段测评") != null;
        });
        // Once the first paper's row is found, the second paper's title must be among the list's
        // texts too.
        assertTrue(Screens.texts(list).contains("2026年第二次阶段测评"));

        Screens.row(list, "2026年第二次阶段测评").performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(TiKuKaoShiReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(second, report.getStringExtra("reportID"));
        assertEquals("study_record", report.getStringExtra("tag"));
    }
}
