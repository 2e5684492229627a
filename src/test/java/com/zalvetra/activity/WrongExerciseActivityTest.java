/*
 * Tests WrongExerciseActivity in the "cuiti" mode, which pages through the questions a student got
 * wrong in one knowledge point. start logs in through TGConfig and builds the activity with
 * specialID, level and name. layout gives views a 1080x1920 size so RecyclerView and ViewPager
 * create children, and swipe moves the ViewPager by fake drags. Handing in stores a "wrong" report
 * in the server's examReports, and later starts read those reports. That is why the first test's
 * second start sees no questions.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvetra.MineClicks;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.server.StubServer;
import com.zalvetra.utils.TGConfig;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 错题练习（按知识点）：列出该点最近做错的题，作答后显示解析；做完提交，做对的题不再算错题。学员 10003，知识点“判断推理”。
 * 多选题点了选项不提交就划走，回来仍可作答（学员 10086，知识点“常识判断”）。
 */
@RunWith(RobolectricTestRunner.class)
public class WrongExerciseActivityTest {
    /**
     * Kept so tests can read and change the server's report list.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    /**
     * Student 10003 with knowledge point 303, "判断推理".
     */
    private static ActivityController<WrongExerciseActivity> start() {
        return start("10003", "303", "判断推理");
    }

    private static ActivityController<WrongExerciseActivity> start(String user, String specialId, String name) {
        // Login is written straight into TGConfig, with the auth key "key" plus the id.
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId(user);
        TGConfig.setUserAuthKey("key" + user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrongExerciseActivity.class);
        intent.putExtra("tag", "cuiti");
        intent.putExtra("specialID", specialId);
        intent.putExtra("SpecialLevel", 1);
        intent.putExtra("special_name", name);
        return Robolectric.buildActivity(WrongExerciseActivity.class, intent).setup();
    }

    /**
     * Exact specs in both dimensions give a fixed 1080x1920 size. Without a layout, getChildAt
     * returns null.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * A swipe over most of the pager's width, on to the next question (1) or back (-1). Robolectric
     * draws no frames, so the pager's settling scroll is run to its end here as frames would.
     */
    private static void swipe(ViewPager pager, int direction) {
        // A fake drag needs a laid-out pager width. With direction 1 and a width of 1080 the drag
        // is -864 px, which moves to the next page; -1 gives +864 px, which moves back.
        pager.beginFakeDrag();
        pager.fakeDragBy(-direction * 0.8f * pager.getWidth());
        pager.endFakeDrag();
        // Moving the clock ahead 1 s lets the settle animation's time pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll is what a drawn frame would call. After the clock has moved, it applies
        // the scroller's end position so the pager can finish settling.
        pager.computeScroll();
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWrongQuestionAnsweredRightLeavesTheWrongList() throws Exception {
        ActivityController<WrongExerciseActivity> controller = start();
        WrongExerciseActivity activity = controller.get();
        TextView total = activity.findViewById(R.id.tv_total_num);
        TestServer.await(() -> total.getText().length() > 0);
        // 10003 has one wrong question under 303.
        assertEquals("/1", total.getText().toString());
        assertEquals("判断推理", ((TextView) activity.findViewById(R.id.tv_special_titile)).getText().toString());

        // 选“错误”（B，正确答案），显示解析
        ViewPager pager = activity.findViewById(R.id.vp_tikukaoshi_content);
        layout(pager);
        View page = pager.getChildAt(0);
        RecyclerView options = page.findViewById(R.id.rlv_kaoshi_options);
        layout(options);
        // Option index 1 is "B".
        options.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_new_jiexi).getVisibility());
        assertEquals("B", ((TextView) page.findViewById(R.id.tv_right_answer1)).getText().toString());
        // 考点是题目所在知识点的名字
        layout(page);
        assertTrue(Screens.texts(page.findViewById(R.id.rlv_jiexi)).contains("判断推理"));

        // 在最后一题上再划一下到提交页，提交后离开
        pager.beginFakeDrag();
        // A short drag past the last question is enough. No page follows, so the activity shows
        // layout_commit_answers.
        pager.fakeDragBy(-200);
        pager.endFakeDrag();
        TestServer.await(() -> activity.findViewById(R.id.layout_commit_answers).getVisibility() == View.VISIBLE);
        MineClicks.click(activity.findViewById(R.id.tv_back_wrong_exercise));
        TestServer.await(activity::isFinishing);
        JsonObject last = null;
        for (JsonElement e : server.data.list("examReports")) {
            // userId is read as a number here, while TiKuKaoShiActivityTest reads it as a string.
            if (e.getAsJsonObject().get("userId").getAsInt() == 10003) {
                last = e.getAsJsonObject();
            }
        }
        // The submitted report has kind "wrong" and judge 1, and the second start below then finds
        // no wrong questions.
        assertEquals("wrong", last.get("kind").getAsString());
        assertEquals(1, last.getAsJsonArray("answers").get(0).getAsJsonObject().get("judge").getAsInt());
        controller.destroy();

        // 再进来已没有错题
        ActivityController<WrongExerciseActivity> again = start();
        TextView blank = again.get().findViewById(R.id.tv_blank_title);
        TestServer.await(blank::isShown);
        assertEquals("暂无题目", blank.getText().toString());
        again.destroy();
    }

    @Test
    public void aMultipleChoiceLeftWithoutCommitIsStillOpenOnReturn() throws Exception {
        // 学员 10086 在“常识判断”有三道错题，第一道是多选（四大发明，A,B,D）；这条记录只为本例加上
        JsonObject wrong = new JsonParser().parse("{id: 9603, userId: 10086, paperId: 0, title: '常识判断', kind: 'special',"
                + " status: 1, totalUseTime: '30', createTime: '2026-12-12 10:00:00', specialId: 304, answers: ["
                + "{sbjId: 2102, defineNo: '1', reply: 'A', judge: 2, timeUse: 10}, {sbjId: 2111, defineNo: '2', reply: 'B', judge: 2, timeUse: 10},"
                + " {sbjId: 2112, defineNo: '3', reply: 'A', judge: 2, timeUse: 10}]}").getAsJsonObject();
        // Locked on server.data because server threads read the same object.
        synchronized (server.data) {
            server.data.list("examReports").add(wrong);
        }
        // finally removes the added record even when an assertion fails, so later tests never see
        // it.
        try {
            ActivityController<WrongExerciseActivity> controller = start("10086", "304", "常识判断");
            WrongExerciseActivity activity = controller.get();
            TextView total = activity.findViewById(R.id.tv_total_num);
            TestServer.await(() -> total.getText().length() > 0);
            assertEquals("/3", total.getText().toString());
            ViewPager pager = activity.findViewById(R.id.vp_tikukaoshi_content);
            View page = pager.getChildAt(0);
            RecyclerView options = page.findViewById(R.id.rlv_kaoshi_options);
            layout(options);

            // 点了“造纸术”没提交，划到第三题再回来（这页重建）：题仍没作答，提交钮在、解析不显示
            options.getChildAt(0).performClick();
            swipe(pager, 1);
            swipe(pager, 1);
            assertEquals(2, pager.getCurrentItem());
            // A null parent shows that the first page's view left the pager while it was on the
            // third question.
            assertNull(page.getParent());
            swipe(pager, -1);
            swipe(pager, -1);
            assertEquals(0, pager.getCurrentItem());
            layout(options);
            // The earlier click without commit must leave the question unanswered: commit still
            // visible, explanation hidden.
            assertEquals(View.VISIBLE, page.findViewById(R.id.btn_commit).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.rl_new_jiexi).getVisibility());

            // 选 A、B、D 提交，显示解析
            options.getChildAt(0).performClick();
            options.getChildAt(1).performClick();
            options.getChildAt(3).performClick();
            page.findViewById(R.id.btn_commit).performClick();
            assertEquals(View.GONE, page.findViewById(R.id.btn_commit).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.rl_new_jiexi).getVisibility());
            assertEquals("A,B,D", ((TextView) page.findViewById(R.id.tv_right_answer1)).getText().toString());
            controller.destroy();
        } finally {
            synchronized (server.data) {
                server.data.list("examReports").remove(wrong);
            }
        }
    }
}
