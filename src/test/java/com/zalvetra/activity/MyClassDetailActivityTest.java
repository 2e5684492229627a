/*
 * Tests the course detail screen, opened with a package id and a title in its intent. rows() scans
 * the RecyclerView's laid-out children and keeps those whose texts contain a class name, so two
 * rows with the same name are told apart by list order. Taps on a live row and a recorded row are
 * read back from Robolectric's record of started activities, to check which screen opens and with
 * which class id. A user without the course sees the default layout and a hidden list.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvetra.MineClicks;
import com.zalvetra.R;
import com.zalvetra.TestServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 我的课程详情（早先的一页式）: the live and the recorded classes of the course it was given, a
 * live one opening the live class detail and a recorded one its lessons; a course the user has
 * not bought shows the empty page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyClassDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    private static MyClassDetailActivity open(String packageId, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClassDetailActivity.class);
        intent.putExtra("PARAS_PackageId", packageId);
        intent.putExtra("PARAS_TITLE", title);
        return Robolectric.buildActivity(MyClassDetailActivity.class, intent).setup().get();
    }

    /** The list rows that show text, in list order. */
    private static List<View> rows(MyClassDetailActivity activity, String text) {
        // Only children that the RecyclerView has laid out are scanned. The h2000dp qualifier on
        // the class gives enough height for all rows.
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                out.add(list.getChildAt(i));
            }
        }
        return out;
    }

    @Test
    public void listsTheClassesOfTheCourseAndOpensEachKind() throws Exception {
        Screens.login("10001");
        MyClassDetailActivity activity = open("501", "2027国考笔试系统班");
        View root = activity.findViewById(android.R.id.content);
        TestServer.await(() -> Screens.texts(root).contains("申论写作"));
        assertTrue(Screens.texts(root).contains("2027国考笔试系统班"));
        List<View> xingCe = rows(activity, "行测精讲");
        // Each subject appears twice, a live class first and a recorded one second, which the
        // index checks below rely on.
        assertEquals(2, xingCe.size());
        assertEquals(2, rows(activity, "申论写作").size());
        assertTrue(Screens.texts(xingCe.get(0)).contains("直播"));
        assertTrue(Screens.texts(xingCe.get(1)).contains("录播"));
        assertTrue(Screens.texts(xingCe.get(1)).contains("2课时"));

        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // exactly its own start.
        MineClicks.click(xingCe.get(0));
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveClassDetailActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("601", live.getStringExtra("PARAS_ClassId"));
        assertEquals("行测精讲", live.getStringExtra("PARAS_TITLE"));

        // Index 1 picks the recorded row of 申论写作, which must open the recorded-class screen with
        // class id 602.
        MineClicks.click(rows(activity, "申论写作").get(1));
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordClassDetailActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("602", record.getStringExtra("PARAS_ClassId"));
    }

    @Test
    public void aCourseNotBoughtShowsTheEmptyPage() throws Exception {
        Screens.login("10002");
        MyClassDetailActivity activity = open("503", "事业单位公基精讲");
        TestServer.await(() -> activity.findViewById(R.id.layout_default).getVisibility() == View.VISIBLE);
        assertTrue(Screens.texts(activity.findViewById(android.R.id.content)).contains("该课程下还没有班级"));
        // The list must be GONE, not merely empty.
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerview).getVisibility());
    }
}
