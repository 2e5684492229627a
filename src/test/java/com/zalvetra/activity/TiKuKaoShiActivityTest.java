/*
 * Exercises TiKuKaoShiActivity, the question screen, for special practice, saved past papers,
 * smart brushing, an empty special and a logged-out start. Tests log in by writing TGConfig
 * statics through loginAs. They build the activity with an intent whose "tag" picks where
 * questions come from, and start waits until the total count shows. Answers are given through
 * choose, and results are read back from the server's examReports and tikuPapers lists. Server
 * data is shared across the whole class, so counts are compared to a value read earlier in the
 * same test.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvetra.MineClicks;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.adapter.questionadapter.KaoShiViewPagerAdapter;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.server.StubServer;
import com.zalvetra.utils.TGConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * 做题：专项练习取题、作答、交卷后打开报告；保存做题记录后继续作答；不保存退出删掉生成的卷；没有题目显示空页。
 * 学员 10002，记录只在 tiku.json 的 examReports、tikuPapers 里。
 */
@RunWith(RobolectricTestRunner.class)
public class TiKuKaoShiActivityTest {
    /**
     * Kept so tests can read the server's stored lists directly.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    /**
     * Login is set straight in TGConfig, with no login screen. The auth key is "key" plus the id,
     * for example "key10002".
     */
    private static void loginAs(String userId) {
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId(userId);
        TGConfig.setUserAuthKey("key" + userId);
    }

    /**
     * Returns only once tv_total_num has text, that is, once the questions are loaded. A test that
     * expects no questions must build the activity itself, since this would wait for text that
     * never comes.
     */
    private static ActivityController<TiKuKaoShiActivity> start(Intent intent) throws Exception {
        ActivityController<TiKuKaoShiActivity> controller = Robolectric.buildActivity(TiKuKaoShiActivity.class, intent).setup();
        TextView total = controller.get().findViewById(R.id.tv_total_num);
        TestServer.await(() -> total.getText().length() > 0);
        return controller;
    }

    /**
     * Intent for a special practice, chosen by knowledge-point id and level.
     */
    private static Intent special(int specialId, int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TiKuKaoShiActivity.class);
        intent.putExtra("tag", "special");
        intent.putExtra("specialID", specialId);
        intent.putExtra("SpecialLevel", level);
        return intent;
    }

    /** 当前这道题的第 option 个选项 */
    private static void choose(TiKuKaoShiActivity activity, int option) {
        // The adapter's primary item is the page of the question now on screen.
        ViewPager pager = activity.findViewById(R.id.vp_tikukaoshi_content);
        View page = ((KaoShiViewPagerAdapter) pager.getAdapter()).getPrimaryItem();
        RecyclerView options = page.findViewById(R.id.rlv_kaoshi_options);
        // An exact width and an AT_MOST height give the option list room to create its rows;
        // without a layout, getChildAt(option) would be null.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, 1920);
        options.getChildAt(option).performClick();
    }

    /**
     * Walks all reports and keeps the last match, so the latest entry in list order wins. It
     * returns null when the student has none, and callers then fail on their first get.
     */
    private static JsonObject lastReport(String userId) {
        JsonObject found = null;
        for (JsonElement e : server.data.list("examReports")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    @Test
    public void specialPracticeIsAnsweredHandedInAndOpensTheReport() throws Exception {
        loginAs("10002");
        // Special 3011 at level 2 holds two questions, shown as "/2".
        ActivityController<TiKuKaoShiActivity> controller = start(special(3011, 2));
        TiKuKaoShiActivity activity = controller.get();
        assertEquals("/2", ((TextView) activity.findViewById(R.id.tv_total_num)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_current_num)).getText().toString());
        assertEquals("逻辑填空", ((TextView) activity.findViewById(R.id.tv_special_titile)).getText().toString());

        choose(activity, 0);
        MineClicks.click(activity.findViewById(R.id.tv_tijiao));
        // The activity finishes only after handing in, so once it is finishing the record can be
        // read from the server.
        TestServer.await(activity::isFinishing);

        // 交卷：第 1 题答对，第 2 题未答；报告页带这次的记录
        JsonObject report = lastReport("10002");
        // Status 1 is a handed-in record; the saved record in the next test has status 0.
        assertEquals(1, report.get("status").getAsInt());
        assertEquals("special", report.get("kind").getAsString());
        assertEquals(1, report.getAsJsonArray("answers").get(0).getAsJsonObject().get("judge").getAsInt());
        assertEquals(0, report.getAsJsonArray("answers").get(1).getAsJsonObject().get("judge").getAsInt());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestReportActivity.class.getName(), next.getComponent().getClassName());
        // The report screen must receive the id of the record just stored.
        assertEquals(report.get("id").getAsString(), next.getStringExtra("reportID"));
        assertEquals("special", next.getStringExtra("tag"));
        controller.destroy();
    }

    @Test
    public void aSavedPaperContinuesAtTheFirstUnansweredQuestion() throws Exception {
        loginAs("10002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TiKuKaoShiActivity.class);
        intent.putExtra("tag", "moni_linian");
        intent.putExtra("PaperID", 1201);
        // operateStatus 0 for the first entry. Switching it to 1 below makes the activity resume
        // the saved record.
        intent.putExtra("operateStatus", 0);
        ActivityController<TiKuKaoShiActivity> controller = start(intent);
        TiKuKaoShiActivity activity = controller.get();
        assertEquals("/3", ((TextView) activity.findViewById(R.id.tv_total_num)).getText().toString());
        // Option index 1 is stored as reply "B"; index 0 would be "A".
        choose(activity, 1);

        // 返回时问是否保存，选保存
        activity.onBackPressed();
        // The save question is the latest dialog, and btn_ok picks saving.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        TestServer.await(activity::isFinishing);
        JsonObject saved = lastReport("10002");
        // Status 0 marks a record that was saved but not handed in.
        assertEquals(0, saved.get("status").getAsInt());
        assertEquals(1201, saved.get("paperId").getAsInt());
        assertEquals("B", saved.getAsJsonArray("answers").get(0).getAsJsonObject().get("reply").getAsString());
        controller.destroy();

        // The same intent is reused with only operateStatus changed. Question 1 already has a
        // reply, so the resumed paper opens at question 2.
        intent.putExtra("operateStatus", 1);
        ActivityController<TiKuKaoShiActivity> again = start(intent);
        TestServer.await(() -> "2".equals(((TextView) again.get().findViewById(R.id.tv_current_num)).getText().toString()));
        again.destroy();
    }

    @Test
    public void leavingWithoutAnswersDeletesTheGeneratedPaper() throws Exception {
        loginAs("10002");
        // Starting special 303 generates a paper on the server. The count below is taken after
        // start, so it already includes that paper.
        ActivityController<TiKuKaoShiActivity> controller = start(special(303, 1));
        TiKuKaoShiActivity activity = controller.get();
        int papers = server.data.list("tikuPapers").size();
        MineClicks.click(activity.findViewById(R.id.btn_datika_back));
        TestServer.await(activity::isFinishing);
        // Leaving with no answers removes exactly one paper.
        assertEquals(papers - 1, server.data.list("tikuPapers").size());
        controller.destroy();
    }

    @Test
    public void aSpecialWithoutQuestionsShowsTheEmptyPage() throws Exception {
        loginAs("10002");
        // Built without start, because tv_total_num never gets text when there are no questions.
        ActivityController<TiKuKaoShiActivity> controller = Robolectric.buildActivity(TiKuKaoShiActivity.class, special(999, 1)).setup();
        TextView blank = controller.get().findViewById(R.id.tv_blank_title);
        TestServer.await(blank::isShown);
        assertEquals("暂无题目", blank.getText().toString());
        // 回复里没有 ListContainer：之前 get(0) 空指针，做题页闪退
        controller.get().showList(new Gson().fromJson("{\"MsgCode\":\"001\"}", TiKuKaoShiBean.class));
        assertTrue(blank.isShown());
        controller.destroy();
    }

    @Test
    public void smartBrushGivesTheSpecialQuestionsNotYetAnsweredRight() throws Exception {
        loginAs("10003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TiKuKaoShiActivity.class);
        intent.putExtra("tag", "intelligenBrush");
        // Smart brushing takes no special id, only the "intelligenBrush" tag and PaperType "9".
        intent.putExtra("PaperType", "9");
        ActivityController<TiKuKaoShiActivity> controller = start(intent);
        // 六道专项题里取前五道，从第一道开始
        assertEquals("/5", ((TextView) controller.get().findViewById(R.id.tv_total_num)).getText().toString());
        assertEquals("逻辑填空", ((TextView) controller.get().findViewById(R.id.tv_special_titile)).getText().toString());
        controller.destroy();
    }

    @Test
    public void loggedOutShowsTheLoginPageAndLoadsNothing() throws Exception {
        // The paper count is read before the activity is built; an equal count afterwards shows
        // that no paper was generated while logged out.
        TGConfig.setIsLogin(false);
        int papers = server.data.list("tikuPapers").size();
        ActivityController<TiKuKaoShiActivity> controller = Robolectric.buildActivity(TiKuKaoShiActivity.class, special(3011, 2)).setup();
        assertTrue(controller.get().findViewById(R.id.btn_login).isShown());
        // The timer stays INVISIBLE because no questions were loaded.
        assertEquals(View.INVISIBLE, controller.get().findViewById(R.id.tv_total_time).getVisibility());
        assertEquals(papers, server.data.list("tikuPapers").size());
        controller.destroy();
    }
}
