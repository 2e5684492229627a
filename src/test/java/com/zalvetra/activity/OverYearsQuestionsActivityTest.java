/*
 * Tests the past-papers menu. With a login, the test waits for the provinces the server lists,
 * lays the list out and clicks a province to check the extras of the paper list it opens. Without
 * a login, it checks that the login button is shown and that no province rows exist. Each test
 * destroys its controller at the end.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 历年真题（题库首页菜单）：列出有真题的省份，点一个省份进入它的真题试卷列表。
 */
@RunWith(RobolectricTestRunner.class)
public class OverYearsQuestionsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    @Test
    public void listsProvincesWithPapersAndOpensTheirPapers() throws Exception {
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId("10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverYearsQuestionsActivity.class);
        intent.putExtra("SubjectID", "-20");
        intent.putExtra("PaperType", "2");
        ActivityController<OverYearsQuestionsActivity> controller = Robolectric.buildActivity(OverYearsQuestionsActivity.class, intent).setup();
        OverYearsQuestionsActivity activity = controller.get();

        RecyclerView provinces = activity.findViewById(R.id.rlv_provinces);
        // Polls for any row first, then asserts the exact count of two.
        TestServer.await(() -> provinces.getAdapter().getItemCount() > 0);
        // 上海没有真题，不列
        assertEquals(2, provinces.getAdapter().getItemCount());
        // Measuring and laying out the list creates its child views; without this, getChildAt
        // would return null.
        provinces.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        provinces.layout(0, 0, 1080, 1920);
        // Beijing is the second row, at child index 1.
        View beijing = provinces.getChildAt(1);
        assertEquals("北京", ((TextView) beijing.findViewById(R.id.tv_province)).getText().toString());

        beijing.performClick();
        Intent papers = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProvinceQuestionActivity.class.getName(), papers.getComponent().getClassName());
        // The paper list receives the province's sort number 11 and its name, plus the PaperType
        // and SubjectID passed to this screen, unchanged.
        assertEquals(11, papers.getIntExtra("PROVINCESORT", 0));
        assertEquals("北京", papers.getStringExtra("special_name"));
        assertEquals("2", papers.getStringExtra("PaperType"));
        assertEquals("-20", papers.getStringExtra("SubjectID"));
        controller.destroy();
    }

    @Test
    public void loggedOutShowsTheLoginPage() throws Exception {
        TGConfig.setIsLogin(false);
        ActivityController<OverYearsQuestionsActivity> controller = Robolectric.buildActivity(OverYearsQuestionsActivity.class).setup();
        assertEquals(true, controller.get().findViewById(R.id.btn_login).isShown());
        // A logged-out screen has an adapter but loads no provinces into it.
        assertEquals(0, ((RecyclerView) controller.get().findViewById(R.id.rlv_provinces)).getAdapter().getItemCount());
        controller.destroy();
    }
}
