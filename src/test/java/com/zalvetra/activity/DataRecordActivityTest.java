package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalvetra.R;
import com.zalvetra.TestServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 数据报告: the user's totals and each question type's count and rate; logged out, the login page
 * instead of the report.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRecordActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    @Test
    public void showsTheTotalsAndEachQuestionType() throws Exception {
        // 10097 handed in a past paper (2121 right, 2122 wrong) and a 逻辑填空 practice (both right) on
        // one day; a paper saved the next day, not handed in, does not count
        Screens.login("10097");
        DataRecordActivity activity = Robolectric.buildActivity(DataRecordActivity.class).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        TestServer.await(() -> activity.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        List<String> texts = Screens.texts(root);
        assertTrue(texts.contains("4道"));
        assertTrue(texts.contains("1天"));
        assertTrue(texts.contains("75%"));
        assertEquals("答题数量 2", texts.get(texts.indexOf("言语理解与表达") + 1));
        assertEquals("准确率 100.0%", texts.get(texts.indexOf("言语理解与表达") + 2));
        assertEquals("答题数量 1", texts.get(texts.indexOf("数量关系") + 1));
        assertEquals("准确率 0.0%", texts.get(texts.indexOf("数量关系") + 2));
        assertEquals("答题数量 0", texts.get(texts.indexOf("资料分析") + 1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_share).getVisibility());
    }

    @Test
    public void loggedOutShowsTheLoginPage() {
        DataRecordActivity activity = Robolectric.buildActivity(DataRecordActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_share).getVisibility());
        assertTrue(Screens.texts(activity.findViewById(R.id.fl_content)).contains("登录后才能查看哦"));
    }
}
