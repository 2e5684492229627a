/*
 * Opens the explanation screen twice for report 9502, once with the wrong-only tag and once with
 * the all tag, and compares the question counts shown. total() builds the activity and waits for
 * the count label to fill. It also checks the paper title and the collect label, then returns the
 * count text.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 模考解析: the wrong-question explanations hold only the questions not answered right; all
 * explanations hold every question.
 */
@RunWith(RobolectricTestRunner.class)
public class MockExpalinActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    private static String total(String explainTag) throws Exception {
        // The report id is passed as a string extra, unlike the integer paper id the other mock
        // screens take.
        Intent intent = new Intent().putExtra("reportID", "9502").putExtra("explain_tag", explainTag);
        MockExpalinActivity activity = Robolectric.buildActivity(MockExpalinActivity.class, intent).setup().get();
        final TextView total = activity.findViewById(R.id.tv_total_num);
        TestServer.await(() -> total.getText().length() > 0);
        assertEquals("2027国考第一次模考", ((TextView) activity.findViewById(R.id.tv_special_titile)).getText().toString());
        assertEquals("收藏", ((TextView) activity.findViewById(R.id.tv_soucang)).getText().toString());
        return total.getText().toString();
    }

    @Test
    public void wrongOnlyOrAllQuestions() throws Exception {
        Screens.login("10091");
        // Wrong-only gives "/1" and all gives "/3", so one of the report's three questions was not
        // answered right.
        assertEquals("/1", total("explain_no_all"));
        assertEquals("/3", total("explain_all"));
    }
}
