/*
 * Tests the student's own question list with three server users. User 10001 has answered and
 * unanswered questions, 10002 has none, and 10003 has no class. Each test goes through open, which
 * logs in through TGConfig and waits until a chosen TextView shows an expected text, because the
 * screen fills its views only after the server replies. stateOf lays the list out and scans its
 * rows for a question to read that row's state. Clicking a row must open ProblemDetailActivity,
 * and the empty page's button must open ProblemAskActivity.
 */
package com.zalvetra.activity;

import static com.zalvetra.MineClicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.utils.TGConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 我的答疑：报班学员看到自己的问题与解答状态；没报班的学员看到“只对报班学员开放”；没有问题时提示去提问。
 */
@RunWith(RobolectricTestRunner.class)
public class ProblemListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /** 以 userId 登录后打开列表，等到出现 id 为 shown 的文字 text */
    private static ProblemListActivity open(String userId, int shown, String text) throws Exception {
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId(userId);
        final ProblemListActivity activity = Robolectric.buildActivity(ProblemListActivity.class).setup().get();
        // The view id and text passed by the caller decide which outcome is awaited: btn_right
        // reading "提问" for an enrolled student, the refusal on tv_blank_title, or the prompt on
        // tv_default_title for an empty list.
        TestServer.await(() -> text.equals(((TextView) activity.findViewById(shown)).getText().toString()));
        return activity;
    }

    /** 按数据顺序（新提的在前）找到内容为 content 的一行，返回其状态文字 */
    private static String stateOf(RecyclerView list, String content) {
        // Rows exist only after layout, and only rows attached within the 1080x5000 area are
        // searched. A question placed below that height would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (content.equals(((TextView) row.findViewById(R.id.tv_problem)).getText().toString())) {
                return ((TextView) row.findViewById(R.id.tv_answer_state)).getText().toString();
            }
        }
        // Throwing instead of returning null makes a missing row fail the test with its content in
        // the message.
        throw new AssertionError("no row " + content);
    }

    @Test
    public void studentSeesOwnQuestionsWithStateAndOpensDetail() throws Exception {
        ProblemListActivity activity = open("10001", R.id.btn_right, "提问");
        // btn_right may already read "提问" before it turns visible, so the test waits a second
        // time, this time for its visibility.
        TestServer.await(() -> activity.findViewById(R.id.btn_right).getVisibility() == View.VISIBLE);
        RecyclerView list = activity.findViewById(R.id.answer_recyclerview);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_right).getVisibility());
        assertEquals("已解答", stateOf(list, "直播结束后去哪里看回放？"));
        assertEquals("未解答", stateOf(list, "做错的题在哪里可以再练？"));

        // getChildAt(0) depends on the layout done inside stateOf above. Without that layout there
        // would be no attached child to click.
        click(list.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProblemDetailActivity.class.getName(), next.getComponent().getClassName());
        // 新提的问题在前，其 id 最大，至少是数据里的 1402
        assertTrue(next.getIntExtra("problemId", 0) >= 1402);
    }

    @Test
    public void studentWithoutClassIsTurnedAway() throws Exception {
        ProblemListActivity activity = open("10003", R.id.tv_blank_title, "本功能只对报班学员开放，暂时还不能提问哦！");

        // Besides the refusal text, the top-right ask button must stay hidden for a student
        // without a class.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_right).getVisibility());
    }

    @Test
    public void emptyListOffersToAsk() throws Exception {
        ProblemListActivity activity = open("10002", R.id.tv_default_title, "学贵知疑,学习疑难问老师");

        // btn_nonet is reused as the empty page's button, so its text is checked before it is
        // clicked.
        Button ask = activity.findViewById(R.id.btn_nonet);
        assertEquals("去提问", ask.getText().toString());
        click(ask);
        assertEquals(ProblemAskActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
