/*
 * Drives the question-bank tab through a real MainActivity, with login and a user id stored before
 * the activity is built. The tests wait for the knowledge-point tree and the banner to load. They
 * then expand and collapse a first-level node, start practice from a second-level row, and check
 * the menu and banner launches. Launches made during startup are drained first, so each later
 * getNextStartedActivity reads the result of the click just before it. The second test replaces
 * the banner data to check which entry a click at position 0 follows.
 */
package com.zalvetra.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.activity.MainActivity;
import com.zalvetra.activity.MockExamsActivity;
import com.zalvetra.activity.OverYearsQuestionsActivity;
import com.zalvetra.activity.TiKuKaoShiActivity;
import com.zalvetra.been.AppBannerDataResult;
import com.zalvetra.utils.TGConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * 题库首页（MainActivity 的第一个标签）：题库轮播、功能菜单两页、专项练习的知识点树（展开下一级，点“练习”进入专项练习）。
 */
@RunWith(RobolectricTestRunner.class)
public class LineTestFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /**
     * Measures to 1080 wide and up to 4000 tall, then lays out at the measured height. This gives
     * the RecyclerView or ViewPager child views that getChildAt and findViewById can reach.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void showsTheBannerTheMenuAndTheSpecialTree() throws Exception {
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId("10001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The fragment is looked up by its tag in the activity's fragment manager. After setup()
        // its view exists.
        View root = activity.getSupportFragmentManager().findFragmentByTag("LineTestFragment").getView();

        RecyclerView tree = root.findViewById(R.id.rlv_xingce);
        TestServer.await(() -> tree.getAdapter().getItemCount() > 0);
        // Before anything is expanded, the tree has four first-level nodes.
        assertEquals(4, tree.getAdapter().getItemCount());
        Banner banner = root.findViewById(R.id.tiku_banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        TestServer.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        assertEquals(2, ((ViewPager) root.findViewById(R.id.vp_menu)).getAdapter().getCount());

        // 一级点展开出它的两个下一级
        layout(tree);
        assertEquals("言语理解与表达", ((TextView) tree.getChildAt(0).findViewById(R.id.tv_tree_name)).getText().toString());
        assertEquals("0/3", ((TextView) tree.getChildAt(0).findViewById(R.id.tv_tree_count)).getText().toString());
        // Clicking the first node inserts its two children right after it. The count goes from 4
        // to 6, and the view at index 1 becomes its first child.
        tree.getChildAt(0).performClick();
        assertEquals(6, tree.getAdapter().getItemCount());
        // The list is laid out again after the adapter change so that the inserted rows have
        // views.
        layout(tree);
        assertEquals("逻辑填空", ((TextView) tree.getChildAt(1).findViewById(R.id.tv_tree_name)).getText().toString());

        ShadowActivity shadow = shadowOf(activity);
        // The loop body is empty on purpose: each call removes one queued intent, and the loop
        // ends when the queue returns null.
        while (shadow.getNextStartedActivity() != null) {
            // 丢掉启动时打开的界面
        }
        tree.getChildAt(1).findViewById(R.id.tv_tree_action).performClick();
        Intent practice = shadow.getNextStartedActivity();
        assertEquals(TiKuKaoShiActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("special", practice.getStringExtra("tag"));
        // The practice intent carries the second-level node's id and its level, 2.
        assertEquals(3011, practice.getIntExtra("specialID", 0));
        assertEquals(2, practice.getIntExtra("SpecialLevel", 0));

        // 再点一次收起
        tree.getChildAt(0).performClick();
        // The count is back to 4 because the two inserted children are removed again.
        assertEquals(4, tree.getAdapter().getItemCount());

        // 菜单第一页：历年真题、智能刷题
        ViewPager menu = root.findViewById(R.id.vp_menu);
        // The menu pager has to be laid out before the views on its pages can be found through
        // findViewById.
        layout(menu);
        menu.findViewById(R.id.tv_linian).performClick();
        Intent years = shadow.getNextStartedActivity();
        assertEquals(OverYearsQuestionsActivity.class.getName(), years.getComponent().getClassName());
        assertEquals("2", years.getStringExtra("PaperType"));
        menu.findViewById(R.id.tv_brush_problem).performClick();
        assertEquals("intelligenBrush", shadow.getNextStartedActivity().getStringExtra("tag"));

        // 第一张轮播是模考大赛
        ((LineTestFragment) activity.getSupportFragmentManager().findFragmentByTag("LineTestFragment")).OnBannerClick(0);
        assertEquals(MockExamsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Null confirms that the banner click started exactly one screen and nothing else is
        // pending.
        assertNull(shadow.getNextStartedActivity());
        controller.destroy();
    }

    @Test
    public void aBannerEntryWithoutImageIsSkippedWhenClicked() throws Exception {
        // 第一条轮播没有图：之前点第一张图打开的是这条没图的（公开课列表），不是图上的模考大赛
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId("10001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        LineTestFragment fragment = (LineTestFragment) controller.get().getSupportFragmentManager().findFragmentByTag("LineTestFragment");
        ViewPager pages = (ViewPager) ((Banner) fragment.getView().findViewById(R.id.tiku_banner)).getChildAt(0);
        // Waits for the server's own banner data first, so it has already been applied before the
        // replacement below.
        TestServer.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        // The replacement has two entries: LinkType 2 with an empty NewImage, then LinkType 5 with
        // an image path. A click at position 0 has to resolve to the entry that has the image,
        // which is MockExamsActivity.
        fragment.showAdvertisingData(new Gson().fromJson("{\"Info\":[{\"LinkType\":2,\"NewImage\":\"\"},"
                + "{\"LinkType\":5,\"NewImage\":\"/files/banner.png\"}]}", AppBannerDataResult.class));
        ShadowActivity shadow = shadowOf(controller.get());
        while (shadow.getNextStartedActivity() != null) {
            // 丢掉启动时打开的界面
        }
        fragment.OnBannerClick(0);
        assertEquals(MockExamsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}
