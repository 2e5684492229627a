/*
 * Hands in a past paper through Screens.handIn, then opens TiKuKaoShiReportActivity for the
 * returned report id. It walks from the report to the wrong-question explanation and back. The
 * back button works in two steps: the first hides the explanation and shows ll_baogao again, and
 * the second finishes the activity.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.TestServer;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 答题报告（TiKuKaoShiReportActivity）：交卷后按报告ID显示用时与答题卡，错题解析逐题显示答错的题，返回回到报告。
 */
@RunWith(RobolectricTestRunner.class)
public class TiKuKaoShiReportActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    @Test
    public void showsTheReportOfAHandedInPaperAndItsWrongQuestion() throws Exception {
        Screens.login("10172");
        // Paper 1203 is handed in with a time of "95" and two answers. 95 seconds is shown below
        // as 00:01:35. Question 2's reply "A" differs from the right answer "B".
        String report = Screens.handIn(1203, "95", Screens.answer(2121, "1", "C"), Screens.answer(2122, "2", "A"));

        Intent intent = new Intent().putExtra("reportID", report).putExtra("tag", "moni_linian");
        TiKuKaoShiReportActivity activity = Robolectric.buildActivity(TiKuKaoShiReportActivity.class, intent).setup().get();
        TextView time = activity.findViewById(R.id.tv_total_time);
        TestServer.await(() -> time.getText().length() > 0);
        assertEquals("00:01:35", time.getText().toString());
        RecyclerView card = activity.findViewById(R.id.rlv_result);
        card.measure(0, 0);
        card.layout(0, 0, 1000, 1000);
        assertEquals(2, card.getAdapter().getItemCount());
        assertTrue(Screens.texts(card).containsAll(Arrays.asList("1", "2")));

        Screens.click(activity.findViewById(R.id.tv_baogao_jiexi));
        TextView total = activity.findViewById(R.id.tv_total_num);
        TestServer.await(() -> total.getText().length() > 0);
        // Only the one wrong question is paged, so the total is "/1" even though two were
        // answered.
        assertEquals("/1", total.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_baogao).getVisibility());
        View page = activity.findViewById(R.id.vp_jiexi_content);
        assertEquals("B", ((TextView) page.findViewById(R.id.tv_right_answer)).getText().toString());
        assertEquals("A", ((TextView) page.findViewById(R.id.tv_user_answer)).getText().toString());
        assertEquals("回答错误", ((TextView) page.findViewById(R.id.tv_result)).getText().toString());

        // The first back leaves the explanation and shows the report again; the second back closes
        // the screen.
        Screens.click(activity.findViewById(R.id.btn_datika_back));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_baogao).getVisibility());
        Screens.click(activity.findViewById(R.id.btn_datika_back));
        assertTrue(activity.isFinishing());
    }
}
