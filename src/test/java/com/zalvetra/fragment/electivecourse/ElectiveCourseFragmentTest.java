/*
 * Stores a tag list in TGConfig before building MainActivity, and the 选课 tab then has one
 * ViewPager page per stored tag. The test shows that tab, checks the first page's courses and
 * launches, then the second page's empty state. Page fragments are found by the
 * FragmentPagerAdapter tag android:switcher:<pager id>:<position>. Each wait polls until the
 * server reply has filled the page.
 */
package com.zalvetra.fragment.electivecourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.activity.MainActivity;
import com.zalvetra.activity.MyClassListActivity;
import com.zalvetra.activity.TGHtmlActivity;
import com.zalvetra.activity.XuanKeSecondaryActivity;
import com.zalvetra.utils.TGConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 选课 tab of the main screen: one page per stored tag, each listing that tag's courses from the
 * server; a course with sub-packages opens the second list, another its page; a tag without
 * courses shows the empty page.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectiveCourseFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /**
     * Lays the view out at an exact 1080 by 10000, so all rows and the pager's current page get
     * views.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 10000);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for a visible TextView with exactly the given text. A parent that is not
     * VISIBLE hides its whole subtree, so text inside a hidden view does not count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            return text.equals(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void listsTheCoursesOfEachTagAndOpensThem() throws Exception {
        // Two tags with ids 1 and 3 are stored under the key pktg. The second tag's name becomes
        // the title of tab 1.
        TGConfig.setPkTgString("pktg", "{\"MsgCode\":\"001\",\"Info\":[{\"TagId\":1,\"TagName\":\"公务员\"},{\"TagId\":3,\"TagName\":\"教师招聘\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ElectiveCourseFragment fragment = main.mElectiveCourseFragment;
        // The tab is shown by hand and the looper idled, so its pager and tab layout exist before
        // they are read.
        main.showFragment(fragment);
        shadowOf(Looper.getMainLooper()).idle();
        layout(fragment.vp_elective);
        assertEquals(2, fragment.vp_elective.getAdapter().getCount());
        assertEquals("教师招聘", fragment.ta_eletive.getTabAt(1).getText().toString());

        final CourseFragment first = (CourseFragment) fragment.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_elective + ":0");
        // Expects 1 + 2 items: one row at position 0 that is not a course, plus the two courses of
        // tag 1.
        TestServer.await(() -> first.course_recyclerview.getAdapter().getItemCount() == 1 + 2);
        RecyclerView rv = first.course_recyclerview;
        layout(rv);
        View system = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2027国考笔试系统班", text(system, R.id.tv_class_name));
        // startsWith is used because more text follows the seat count in the same view.
        assertTrue(text(system, R.id.tv_student).startsWith("还剩37席位"));
        View regional = rv.findViewHolderForAdapterPosition(2).itemView;
        // The course with sub-packages shows its price as a range, with one decimal on each bound.
        assertEquals("¥480.0-¥880.0", text(regional, R.id.tv_price));

        regional.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(XuanKeSecondaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3201, next.getIntExtra("ElectiveId", 0));
        // elective_tag carries the TagId of the page's tag, 1 for the first stored tag.
        assertEquals(1, next.getIntExtra("elective_tag", 0));
        assertEquals("省考冲刺班（多地区）", next.getStringExtra("PARAS_TITLE"));
        system.performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(TGHtmlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3101", next.getStringExtra("web_pid"));

        // called directly: ButterKnife's click debounce is one flag for the whole JVM
        fragment.onClick(fragment.itemMyclass);
        assertEquals(MyClassListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Switching to page 1 and laying the pager out again makes it create the second tag's page
        // fragment.
        fragment.vp_elective.setCurrentItem(1);
        layout(fragment.vp_elective);
        final CourseFragment second = (CourseFragment) fragment.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_elective + ":1");
        // Tag 3 lists no courses, so the wait is for a visible 暂无数据 text somewhere under
        // fl_content.
        TestServer.await(() -> shows(second.fl_content, "暂无数据"));
    }
}
