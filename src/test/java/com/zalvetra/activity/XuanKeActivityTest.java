/*
 * Drives the course-selection screen under Robolectric with TestServer readied. Each test sets the
 * chosen exam in TGConfig, builds XuanKeActivity with setup(), and then reads its views and the
 * intents it starts. The first test walks one path in order: list, drawer filter, package tap,
 * exam edit, then 我的班级, so each step starts from the state the step before it left. Layout and the
 * drawer's slide are forced by hand with names() and settle(), because no frames are drawn. The
 * offline test removes the active network before the activity is built.
 */
package com.zalvetra.activity;

import static com.zalvetra.activity.Screens.click;
import static com.zalvetra.activity.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.utils.TGConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 选课: the chosen exam's packages; a subject chosen in the drawer filters them; a package,
 * the exam edit and 我的班级 open their screens; offline the placeholder shows.
 */
@RunWith(RobolectricTestRunner.class)
public class XuanKeActivityTest {

    /**
     * Runs before each test, so both tests start with exam 1431, named 省考, already chosen; the
     * first test expects that name in the header.
     */
    @Before
    public void chooseExam() throws Exception {
        TestServer.get();
        TGConfig.setExamID("1431");
        TGConfig.setExamName("省考");
    }

    /**
     * Builds the activity through create, start and resume from an explicit intent with no extras,
     * so the exam it shows comes only from TGConfig.
     */
    private static XuanKeActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XuanKeActivity.class);
        return Robolectric.buildActivity(XuanKeActivity.class, intent).setup().get();
    }

    /** Runs the drawer's slide to its end (the test draws no frames). */
    private static void settle(DrawerLayout drawer) {
        // Twenty steps of 50 ms move the main looper clock a full second; computeScroll after each
        // step lets the drawer advance its scroller, which otherwise only moves while drawing.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    /** Names of the listed packages, the list laid out first. */
    private static List<String> names(RecyclerView rv) {
        // Measuring and laying out at 1080 by 10000 pixels makes the list attach a view for every
        // item; without it getChildCount() stays 0. Rows lacking tv_class_name are skipped, so the
        // one extra item counted in the test below yields no name.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 10000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_class_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void listsThePackagesFiltersThemAndOpensWhatIsTapped() throws Exception {
        XuanKeActivity activity = start();
        RecyclerView rv = activity.findViewById(R.id.recyclerview);
        GridView subjects = activity.findViewById(R.id.grid_view_exam);
        // The adapter holds one row more than the three packages, and the drawer grid holds two
        // subjects; waiting on both counts keeps the assertions after it from reading a list that
        // is not filled yet.
        TestServer.await(() -> rv.getAdapter().getItemCount() == 1 + 3 && subjects.getCount() == 2);
        assertEquals("省考", ((TextView) activity.findViewById(R.id.tv_examName)).getText().toString());
        assertEquals(Arrays.asList("省考行测系统班", "省考申论系统班", "省考行测冲刺班"), names(rv));

        // 筛选：科目 申论
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // btn_screen opens the drawer on the END side; settle() has to run first, because
        // isDrawerOpen stays false until the slide finishes.
        click(activity.findViewById(R.id.btn_screen));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        // Position 1 picks the second subject, 申论; the choice only applies once btn_ok is tapped,
        // and that tap also closes the drawer.
        subjects.performItemClick(subjects.getChildAt(1), 1, 1);
        click(activity.findViewById(R.id.btn_ok));
        settle(drawer);
        // After the filter the adapter holds the extra row plus the one 申论 package.
        TestServer.await(() -> rv.getAdapter().getItemCount() == 1 + 1);
        assertEquals(Arrays.asList("省考申论系统班"), names(rv));

        // Tapping a package starts TGHtmlActivity with that package's id in web_pid, here 3302.
        row(rv, "省考申论系统班").performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(TGHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("3302", page.getStringExtra("web_pid"));

        // 编辑考试方向：选择页答 2 和 DirName
        click(activity.findViewById(R.id.iv_edit));
        // iv_edit starts ChooseInterestActivity for a result; receiveResult hands back result code
        // 2 with DirName, and the header shows 国考 straight after, with no await in between.
        Intent choose = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChooseInterestActivity.class.getName(), choose.getComponent().getClassName());
        shadowOf(activity).receiveResult(choose, 2, new Intent().putExtra("DirName", "国考"));
        assertEquals("国考", ((TextView) activity.findViewById(R.id.tv_examName)).getText().toString());

        // item_myclass opens MyClassListActivity with a plain start, not for a result.
        click(activity.findViewById(R.id.item_myclass));
        assertEquals(MyClassListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineItShowsTheNoNetworkPlaceholder() {
        // The active network is cleared before start(), so the activity is already offline when it
        // is created.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        XuanKeActivity activity = start();
        // Offline, the placeholder layout is shown with the 网络不给力 title, and the list is GONE
        // rather than just empty.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_default).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerview).getVisibility());
        assertEquals("网络不给力", ((TextView) activity.findViewById(R.id.tv_default_title)).getText().toString());
    }
}
