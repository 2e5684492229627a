/*
 * Opens LearningRecordActivity for a stored user and reads its two RecordFragment pages. The test
 * waits for server rows to appear, clicks a row by its title and checks the report intent. The
 * user id stored before launch selects the data: with 10001 both pages have rows, and with 10002
 * the first page shows the empty view.
 */
package com.zalvetra.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.activity.LearningRecordActivity;
import com.zalvetra.activity.TestReportActivity;
import com.zalvetra.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 学习记录的两页（RecordFragment）：真题页列交过卷的试卷，练习页列专项练习，点一条打开它的报告；没有记录显示空页。
 */
@RunWith(RobolectricTestRunner.class)
public class RecordFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /**
     * Stores the login flag and the user id, then builds and sets up the activity with the
     * SubjectID and PaperType extras.
     */
    private static ActivityController<LearningRecordActivity> start(String userId) {
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId(userId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningRecordActivity.class);
        intent.putExtra("SubjectID", "-20");
        intent.putExtra("PaperType", "7");
        return Robolectric.buildActivity(LearningRecordActivity.class, intent).setup();
    }

    /** 第 page 页（管理器里还可能有 Glide 的 fragment） */
    private static View pageView(LearningRecordActivity activity, int page) {
        // Keeps only RecordFragment instances, so page indexes 0 and 1 count record pages even
        // when other fragments sit in the manager.
        List<RecordFragment> pages = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecordFragment) {
                pages.add((RecordFragment) fragment);
            }
        }
        // Throws IndexOutOfBoundsException if that page's fragment has not been created yet.
        return pages.get(page).getView();
    }

    /** 第 page 页的记录列表 */
    private static RecyclerView page(LearningRecordActivity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.vp_record)).setCurrentItem(page);
        // The page is selected first so the ViewPager creates and attaches its fragment before
        // that fragment's view is looked up.
        return pageView(activity, page).findViewById(R.id.record_recyclerview);
    }

    /** 各行的试卷名（第 0 行是列表的下拉头） */
    private static String titles(RecyclerView list) {
        // The list is laid out on every call so rows that arrived since the last call get views.
        // Rows without tv_record_title, such as the pull header, are skipped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_record_title);
            if (title != null) {
                // Each title is followed by ';' so that contains() matches whole titles. For
                // example, "数字推理;" does not match a row titled "数字推理进阶".
                b.append(title.getText()).append(';');
            }
        }
        return b.toString();
    }

    /**
     * Returns the first laid-out row whose title equals the given text, relying on an earlier
     * titles() call for layout. It fails the test when no row matches.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_record_title);
            if (t != null && title.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void listsHandedInPapersAndPracticesAndOpensTheirReports() throws Exception {
        ActivityController<LearningRecordActivity> controller = start("10001");
        LearningRecordActivity activity = controller.get();

        RecyclerView papers = page(activity, 0);
        // titles() lays the list out again on each poll, until the handed-in paper shows up.
        TestServer.await(() -> titles(papers).contains("2026年第二次阶段测评;"));
        row(papers, "2026年第二次阶段测评").performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("moni_linian", report.getStringExtra("tag"));
        assertEquals("9001", report.getStringExtra("reportID"));

        RecyclerView practices = page(activity, 1);
        // 加载中的列表也有下拉头和加载尾两行
        TestServer.await(() -> titles(practices).contains("数字推理;"));
        row(practices, "数字推理").performClick();
        report = shadowOf(activity).getNextStartedActivity();
        // The tag follows the page: practices use special, and papers use moni_linian.
        assertEquals("special", report.getStringExtra("tag"));
        assertEquals("9002", report.getStringExtra("reportID"));
        controller.destroy();
    }

    @Test
    public void noRecordShowsTheEmptyPage() throws Exception {
        ActivityController<LearningRecordActivity> controller = start("10002");
        View view = pageView(controller.get(), 0);
        TextView blank = view.findViewById(R.id.tv_blank_title);
        // isShown checks the view and all its parents, so the wait ends only when the blank view
        // is actually on screen.
        TestServer.await(blank::isShown);
        assertEquals("暂无做题记录", blank.getText().toString());
        controller.destroy();
    }
}
