/*
 * Checks the question-bank search screen against the test server. search types a keyword and taps
 * the search button, and each test then waits for the list or the empty page. firstRow forces a
 * measure and layout of the RecyclerView so its rows exist, and returns the first question row,
 * which lets a test wait both for rows to appear and for them to be gone. Tapping a row opens
 * SearchDetailActivity with the question for a logged-in user, and LoginActivity for a guest.
 */
package com.zalvetra.activity;

import static com.zalvetra.MineClicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.utils.TGConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 题库搜索：按关键字列出题干含关键字的题，点题目打开详情；未登录先去登录；搜不到时显示空页。
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /**
     * Each call builds a new activity; the asserts before and after setText check that the search
     * button is enabled only once the field has text, before it is tapped.
     */
    private static SearchActivity search(String keyWord) throws Exception {
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_search);
        assertFalse(activity.findViewById(R.id.tv_search).isEnabled());
        input.setText(keyWord);
        assertTrue(activity.findViewById(R.id.tv_search).isEnabled());
        click(activity.findViewById(R.id.tv_search));
        return activity;
    }

    /** 第一道题的一行（第 0 行是下拉刷新头），还没有时为 null */
    private static View firstRow(RecyclerView list) {
        // Robolectric lays out nothing by itself, so the list is measured and laid out at a fixed
        // 1080 by 3000 on every call; without this getChildAt finds no rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        // Child 0 is the pull-to-refresh header, so child 1 is the first question; checking for
        // tv_search_content keeps any other child from counting as a row.
        View row = list.getChildAt(1);
        return row != null && row.findViewById(R.id.tv_search_content) != null ? row : null;
    }

    @Test
    public void findsQuestionsAndOpensOne() throws Exception {
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId("10001");
        final SearchActivity activity = search("填入横线");
        final RecyclerView list = activity.findViewById(R.id.search_xrecyclerview);
        // Polls because the results come back from the server asynchronously.
        TestServer.await(() -> firstRow(list) != null);

        View row = firstRow(list);
        assertEquals("依次填入横线处最恰当的一项：面对困难，他总能____，想出办法。",
                ((TextView) row.findViewById(R.id.tv_search_content)).getText().toString());
        assertEquals("逻辑填空", ((TextView) row.findViewById(R.id.tv_search_type)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_default).getVisibility());

        click(row);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), detail.getComponent().getClassName());
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question =
                (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX) detail.getSerializableExtra("question");
        // The detail screen gets the tapped question itself, 2001 with right answer A, as the
        // Serializable "question" extra.
        assertEquals(2001, question.getSbjId());
        assertEquals("A", question.getRightAnswer());

        // 再搜时旧的题立即清掉（之前还显示着，点它就读已清空的列表而闪退）
        ((EditText) activity.findViewById(R.id.et_search)).setText("量子力学");
        click(activity.findViewById(R.id.tv_search));
        // There is no wait here: the old rows must be gone right after the new search tap, before
        // any answer for the new keyword arrives.
        assertNull(firstRow(list));
    }

    @Test
    public void loggedOutUserIsSentToLogin() throws Exception {
        TGConfig.setIsLogin(false);
        TGConfig.setUserTableId("");
        final SearchActivity activity = search("北京");
        final RecyclerView list = activity.findViewById(R.id.search_xrecyclerview);
        TestServer.await(() -> firstRow(list) != null);

        click(firstRow(list));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(15, login.getIntExtra("goToPageType", 0));
    }

    @Test
    public void nothingFoundShowsTheEmptyPage() throws Exception {
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId("10001");
        final SearchActivity activity = search("量子力学");
        // For a keyword with no match the test waits for rl_default to show, then checks that the
        // list is hidden.
        TestServer.await(() -> activity.findViewById(R.id.rl_default).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.search_xrecyclerview).getVisibility());
    }
}
