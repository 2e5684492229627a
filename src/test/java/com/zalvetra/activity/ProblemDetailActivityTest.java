/*
 * Checks the question-detail screen against the shared stub server. The test logs a student in
 * through TGConfig and opens the detail for problem 1401. It waits until the server's thread fills
 * the list with at least four rows, then lays the list out so those rows exist as child views. The
 * rows are read in order: the question, the teacher's reply with its "老师：" prefix, the follow-up,
 * and a second reply whose image list is visible while the question's image list is gone. Pressing
 * ask-again must start ProblemAskActivity with is_ask_again and the same problem id.
 */
package com.zalvetra.activity;

import static com.zalvetra.MineClicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
 * 问题详情：首问、老师回复与追问按先后显示，老师的回复带“老师：”；再次提问带上同一问题 id。
 */
@RunWith(RobolectricTestRunner.class)
public class ProblemDetailActivityTest {

    /**
     * Getting the server before any test means it is already running when the activity sends its
     * first request.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    @Test
    public void showsTheThreadAndAsksAgainAboutTheSameQuestion() throws Exception {
        // Login state, user id and nickname must be in TGConfig before the activity is built,
        // because the first row's user name is checked against the nickname set here.
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId("10001");
        TGConfig.setNickName("学员小张");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProblemDetailActivity.class);
        intent.putExtra("problemId", 1401);
        final ProblemDetailActivity activity = Robolectric.buildActivity(ProblemDetailActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The adapter fills asynchronously from the server reply, so waiting for at least four
        // items guarantees that every row read below exists.
        TestServer.await(() -> list.getAdapter().getItemCount() >= 4);

        // An explicit exact measure and layout binds the rows, so getChildAt returns views. The
        // 8000-pixel height leaves room for all four rows to be attached at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        assertEquals("问题详情", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Child 0 is the original question because the thread is shown in the order it was asked.
        View question = list.getChildAt(0);
        assertEquals("学员小张", ((TextView) question.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("直播结束后去哪里看回放？", text(question));
        assertEquals("老师：在我的班级中打开课程，选择回放即可。", text(list.getChildAt(1)));
        assertEquals("回放可以下载到手机上看吗？", text(list.getChildAt(2)));
        View reply = list.getChildAt(3);
        assertTrue(text(reply).startsWith("老师：可以"));
        // 老师回复里的图片显示出来
        assertEquals(View.VISIBLE, reply.findViewById(R.id.rv_problem_imgs).getVisibility());
        // The question row has no images, so the same image list id is gone there, while the reply
        // row shows it.
        assertEquals(View.GONE, question.findViewById(R.id.rv_problem_imgs).getVisibility());

        click(activity.findViewById(R.id.btn_ask));
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProblemAskActivity.class.getName(), ask.getComponent().getClassName());
        assertTrue(ask.getBooleanExtra("is_ask_again", false));
        assertEquals(1401, ask.getIntExtra("problemId", 0));
    }

    /**
     * Reads the content text of one row; the row must contain R.id.tv_problem_content, or the call
     * fails instead of returning a value.
     */
    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv_problem_content)).getText().toString();
    }
}
