/*
 * Exercises the paper list behind the stage-test entry, driven by user id and PaperType. start
 * builds the same launch intent the personal-center entry sends and returns the controller, so
 * each test can destroy its activity. list waits until papers appear beyond the header and footer
 * rows, then lays the RecyclerView out so rows can be read. The tests cover per-paper button
 * states with start opening TiKuKaoShiActivity, a finished saved paper handed in with its report
 * opened, a re-export after the PDF is deleted, and an empty page for a paper type with no papers.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.server.StubServer;
import com.zalvetra.utils.TGConfig;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 试卷列表（我的 > 阶段测评）：各卷按学员的作答状态显示开始/继续/交卷/重做，开始进入做题；
 * 已做完保存的卷直接交卷并打开报告；导出的 PDF 不在了，刷新后又可导出；没有试卷显示空页。
 */
@RunWith(RobolectricTestRunner.class)
public class ProvinceQuestionActivityTest {
    /**
     * Kept from startServer so the tests can read the stub server's stored records directly.
     */
    private static StubServer server;

    /**
     * TemporaryFolder gives each test a fresh directory, used below as inner storage for exported
     * PDFs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    /** 如“我的”页的阶段测评入口 */
    private static ActivityController<ProvinceQuestionActivity> start(String userId, String paperType) throws Exception {
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId(userId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProvinceQuestionActivity.class);
        // PaperType is the only extra the tests vary: "5" lists two papers and "8" lists none.
        intent.putExtra("PROVINCESORT", 0);
        intent.putExtra("special_name", "阶段测评");
        intent.putExtra("SubjectID", "-20");
        intent.putExtra("PaperType", paperType);
        return Robolectric.buildActivity(ProvinceQuestionActivity.class, intent).setup();
    }

    private static RecyclerView list(ProvinceQuestionActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.x_recyclerview_question_set);
        // 下拉头和加载更多的尾行之外有了试卷（两份）
        TestServer.await(() -> list.getAdapter().getItemCount() > 2);
        // Rows exist only after layout. The 1920-pixel height fits the header and both papers, so
        // getChildAt(1) and getChildAt(2) are the papers.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void papersShowTheirStateAndStartOpensThePaper() throws Exception {
        ActivityController<ProvinceQuestionActivity> controller = start("10001", "5");
        ProvinceQuestionActivity activity = controller.get();
        assertEquals("阶段测评", ((TextView) activity.findViewById(R.id.tv_datika_title)).getText().toString());
        RecyclerView list = list(activity);
        // 第 0 行是列表的下拉头
        View first = list.getChildAt(1);
        View second = list.getChildAt(2);
        assertEquals("2026年第一次阶段测评", text(first, R.id.title_name));
        assertEquals("开始", text(first, R.id.tv_start));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_export).getVisibility());
        assertEquals("2026年第二次阶段测评", text(second, R.id.title_name));
        assertEquals("重做", text(second, R.id.tv_start));
        assertEquals(View.GONE, second.findViewById(R.id.tv_export).getVisibility());

        // For a paper shown as "开始", the started intent must carry PaperID 1201, tag moni_linian
        // and operateStatus 0.
        first.findViewById(R.id.tv_start).performClick();
        Intent paper = shadowOf(activity).getNextStartedActivity();
        assertEquals(TiKuKaoShiActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals(1201, paper.getIntExtra("PaperID", 0));
        assertEquals("moni_linian", paper.getStringExtra("tag"));
        assertEquals(0, paper.getIntExtra("operateStatus", -1));
        // Destroying the controller ends this activity's lifecycle before the next test builds
        // another one.
        controller.destroy();
    }

    @Test
    public void aFinishedSavedPaperIsHandedInAndItsReportOpens() throws Exception {
        // User 10003's first paper shows "交卷", so pressing its button hands the paper in rather
        // than opening it.
        ActivityController<ProvinceQuestionActivity> controller = start("10003", "5");
        ProvinceQuestionActivity activity = controller.get();
        View first = list(activity).getChildAt(1);
        assertEquals("交卷", text(first, R.id.tv_start));

        first.findViewById(R.id.tv_start).performClick();
        // Handing in goes through the server before the report opens, so the test waits for a
        // started intent. peek leaves that intent queued for getNextStartedActivity.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("9010", report.getStringExtra("reportID"));
        // The stored record for report 9010 must now have status 1, which shows the hand-in
        // reached the server and not just the screen.
        JsonObject record = server.data.find("examReports", "id", 9010);
        assertEquals(1, record.get("status").getAsInt());
        controller.destroy();
    }

    @Test
    public void anExportedPaperWhosePdfIsGoneReadsExportAgainAfterARefresh() throws Exception {
        // External storage is turned off and inner storage points at the temporary folder, so the
        // exported PDF lands where the test can delete it.
        TGConfig.setExternalStorage(false);
        TGConfig.setinnerStorage(folder.getRoot().getAbsolutePath());
        Screens.inFront(ProvinceQuestionActivity.class);
        ActivityController<ProvinceQuestionActivity> controller = start("10001", "5");
        View first = list(controller.get()).getChildAt(1);
        first.findViewById(R.id.tv_export).performClick();
        // Export finishes asynchronously; a non-empty path from TGConfig.getPdf("1201") is the
        // sign that paper 1201's PDF was saved.
        TestServer.await(() -> !TGConfig.getPdf("1201").isEmpty());
        assertEquals("已导出", text(first, R.id.tv_export));

        // 导出的 PDF 被删了：列表刷新（如交卷回来）后这一行又是“导出”，可以再导出
        assertTrue(new File(TGConfig.getPdf("1201")).delete());
        // The refresh string is posted on the default EventBus, and list() is called again to wait
        // and redo layout, so first is re-read from the refreshed rows instead of the old view.
        EventBus.getDefault().post("refresh_tag");
        first = list(controller.get()).getChildAt(1);
        assertEquals("2026年第一次阶段测评", text(first, R.id.title_name));
        assertEquals("导出", text(first, R.id.tv_export));
        controller.destroy();
    }

    @Test
    public void noPaperShowsTheEmptyPage() throws Exception {
        // With type "8" the list never gets past its header and footer, so list() would wait in
        // vain. The test waits for the blank title to be shown instead.
        ActivityController<ProvinceQuestionActivity> controller = start("10001", "8");
        TextView blank = controller.get().findViewById(R.id.tv_blank_title);
        TestServer.await(blank::isShown);
        assertEquals("暂无数据", blank.getText().toString());
        controller.destroy();
    }
}
