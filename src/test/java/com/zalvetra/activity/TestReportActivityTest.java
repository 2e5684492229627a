/*
 * Drives TestReportActivity against the test server for two kinds of report. Each test logs in a
 * student, builds the activity through open with a report id and a tag, and waits until the
 * server's reply has filled the screen. It then checks the ring texts, the answer card or
 * knowledge tree, and the intent started by the explanation button. The tag decides the layout:
 * "MOCK_REPORT" gives a percentage ring and leads to MockExpalinActivity, while "special" gives a
 * count ring and leads to TestExpalinActivity.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 测试报告: a mock report shows the correct rate and a coloured answer card and leads to the mock
 * explanations; a special report shows the right count and its knowledge-point tree, which opens
 * a level on a tap, and leads to TestExpalinActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class TestReportActivityTest {

    /**
     * Fetched once per class, so the server exists before any activity sends a request. The return
     * value is not needed here.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /**
     * setup runs the whole start of the lifecycle, so the report request has already been sent
     * when the caller gets the activity. The "reportID" and "tag" extras are the only inputs.
     */
    private static TestReportActivity open(String reportId, String tag) {
        Intent intent = new Intent().putExtra("reportID", reportId).putExtra("tag", tag);
        return Robolectric.buildActivity(TestReportActivity.class, intent).setup().get();
    }

    @Test
    public void mockReportShowsTheRateAndTheCardAndOpensTheMockExplanations() throws Exception {
        Screens.login("10091");
        final TestReportActivity activity = open("9502", "MOCK_REPORT");
        final TextView title = activity.findViewById(R.id.tv_report_title);
        // The title is filled only when the reply arrives, so while it is empty the other views
        // are not yet valid.
        TestServer.await(() -> title.getText().length() > 0);
        assertEquals("2027国考第一次模考", title.getText().toString());
        assertEquals("正确率", ((TextView) activity.findViewById(R.id.tv_ring_des)).getText().toString());
        // The assessment below says 3 questions with 2 right. 2/3 is 66.67, and the ring shows
        // "66", not "67", so the rate is cut off rather than rounded.
        assertEquals("66", ((TextView) activity.findViewById(R.id.tv_ring_num)).getText().toString());
        assertEquals("%", ((TextView) activity.findViewById(R.id.tv_unit)).getText().toString());

        RecyclerView card = activity.findViewById(R.id.rlv_result);
        // A RecyclerView creates no child views until it is measured and laid out; without this,
        // getChildAt would return null.
        card.measure(0, 0);
        card.layout(0, 0, 1000, 1000);
        assertEquals(3, card.getAdapter().getItemCount());
        TextView third = card.getChildAt(2).findViewById(R.id.tv_datika_option);
        assertEquals("3", third.getText().toString());
        // Text colour differs per card item: item 3 uses color_666666, while item 1 (checked next)
        // uses color_white.
        assertEquals(activity.getResources().getColor(R.color.color_666666), third.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.color_white),
                ((TextView) card.getChildAt(0).findViewById(R.id.tv_datika_option)).getCurrentTextColor());
        ListView assessment = activity.findViewById(R.id.lst_assessment);
        assertEquals("全卷共3题，答对2题，用时2400秒", assessment.getAdapter().getItem(0));

        // The plain explanation button passes the same report id and "explain_no_all".
        Screens.click(activity.findViewById(R.id.tv_baogao_jiexi));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MockExpalinActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9502", next.getStringExtra("reportID"));
        assertEquals("explain_no_all", next.getStringExtra("explain_tag"));
    }

    @Test
    public void specialReportShowsTheRightCountAndTheKnowledgeTree() throws Exception {
        Screens.login("10001");
        final TestReportActivity activity = open("9002", "special");
        final View root = activity.findViewById(android.R.id.content);
        // The knowledge point name shows up anywhere under the content view only once the special
        // report has loaded.
        TestServer.await(() -> Screens.texts(root).contains("数量关系"));
        assertEquals("答对", ((TextView) activity.findViewById(R.id.tv_ring_des)).getText().toString());
        // For a special report the ring switches from a percentage to a count of right answers,
        // with 题 as its unit.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_ring_num)).getText().toString());
        assertEquals("题", ((TextView) activity.findViewById(R.id.tv_unit)).getText().toString());
        assertTrue(Screens.texts(root).contains("答对1/2题"));
        RecyclerView tree = activity.findViewById(R.id.rlv_situation);
        // Before any tap, only the top-level knowledge point is in the tree.
        assertEquals(1, tree.getAdapter().getItemCount());

        // The tap goes to the label's parent row, not to the TextView itself.
        Screens.click((View) Screens.withText(root, "数量关系").getParent());
        tree.measure(0, 0);
        tree.layout(0, 0, 1000, 1000);
        // Opening the node adds its child, so the count goes from 1 to 2. The fresh layout creates
        // the new row's view for the text check.
        assertEquals(2, tree.getAdapter().getItemCount());
        assertTrue(Screens.texts(tree).contains("数字推理"));

        Screens.click(activity.findViewById(R.id.tv_baogao_all_jiexi));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestExpalinActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("special", next.getStringExtra("tag"));
        assertEquals("explain_all", next.getStringExtra("explain_tag"));
        // A default of -1 tells an absent extra apart from a present one: PaperID is sent, with
        // the value 0.
        assertEquals(0, next.getIntExtra("PaperID", -1));
    }
}
