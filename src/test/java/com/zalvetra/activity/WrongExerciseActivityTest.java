package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvetra.MineClicks;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.server.StubServer;
import com.zalvetra.utils.TGConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 错题练习（按知识点）：列出该点最近做错的题，作答后显示解析；做完提交，做对的题不再算错题。学员 10003，知识点“判断推理”。
 */
@RunWith(RobolectricTestRunner.class)
public class WrongExerciseActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    private static ActivityController<WrongExerciseActivity> start() {
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId("10003");
        TGConfig.setUserAuthKey("key10003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrongExerciseActivity.class);
        intent.putExtra("tag", "cuiti");
        intent.putExtra("specialID", "303");
        intent.putExtra("SpecialLevel", 1);
        intent.putExtra("special_name", "判断推理");
        return Robolectric.buildActivity(WrongExerciseActivity.class, intent).setup();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aWrongQuestionAnsweredRightLeavesTheWrongList() throws Exception {
        ActivityController<WrongExerciseActivity> controller = start();
        WrongExerciseActivity activity = controller.get();
        TextView total = activity.findViewById(R.id.tv_total_num);
        TestServer.await(() -> total.getText().length() > 0);
        assertEquals("/1", total.getText().toString());
        assertEquals("判断推理", ((TextView) activity.findViewById(R.id.tv_special_titile)).getText().toString());

        // 选“错误”（B，正确答案），显示解析
        ViewPager pager = activity.findViewById(R.id.vp_tikukaoshi_content);
        layout(pager);
        View page = pager.getChildAt(0);
        RecyclerView options = page.findViewById(R.id.rlv_kaoshi_options);
        layout(options);
        options.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_new_jiexi).getVisibility());
        assertEquals("B", ((TextView) page.findViewById(R.id.tv_right_answer1)).getText().toString());
        // 考点是题目所在知识点的名字
        layout(page);
        assertTrue(Screens.texts(page.findViewById(R.id.rlv_jiexi)).contains("判断推理"));

        // 在最后一题上再划一下到提交页，提交后离开
        pager.beginFakeDrag();
        pager.fakeDragBy(-200);
        pager.endFakeDrag();
        TestServer.await(() -> activity.findViewById(R.id.layout_commit_answers).getVisibility() == View.VISIBLE);
        MineClicks.click(activity.findViewById(R.id.tv_back_wrong_exercise));
        TestServer.await(activity::isFinishing);
        JsonObject last = null;
        for (JsonElement e : server.data.list("examReports")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == 10003) {
                last = e.getAsJsonObject();
            }
        }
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
}
