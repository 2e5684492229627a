/*
 * Opens the course detail screen with PARAS_PackageId and PARAS_TITLE and checks its two pages.
 * The live page waits for the server's classes. A row tap then starts MyClassLiveActivity, and the
 * export notes label inside the row starts ExportNotesActivity. Selecting the second tab shows the
 * recorded page, whose row starts RecordClassDetailActivity. Each started intent is taken off the
 * queue before the next tap, so every check sees only the latest start.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.zalvetra.MineClicks;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.fragment.MyClassLiveFragment;
import com.zalvetra.fragment.MyClassRecordFragment;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 我的课程详情, opened from 我的课程: the course's live classes on the first page, its recorded
 * classes on the second; a live class opens its lives and replays, its 导出笔记 the class's
 * handouts, a recorded class its lessons.
 * The screen is tall enough for every row of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ClassDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /**
     * The package id travels as a string; 501 is the course id the reread test also stores for
     * this course.
     */
    private static ClassDetailActivity open(String packageId, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class);
        intent.putExtra("PARAS_TITLE", title);
        intent.putExtra("PARAS_PackageId", packageId);
        return Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
    }

    @Test
    public void livePageThenRecordedPageOpenTheirClasses() throws Exception {
        Screens.login("10001", "13800000001");
        ClassDetailActivity activity = open("501", "2027国考笔试系统班");
        assertEquals("2027国考笔试系统班", ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        final View live = Screens.page(activity, MyClassLiveFragment.class);
        // 申论写作 comes after 行测精讲, so once it shows, the whole list is there for the reads below.
        TestServer.await(() -> Screens.texts(live).contains("申论写作"));
        List<String> shown = Screens.texts(live);
        // Both classes appear here labelled 直播课; the label 录播课 belongs only to the recorded page.
        assertTrue(shown.contains("行测精讲"));
        assertTrue(shown.contains("直播课"));
        assertFalse(shown.contains("录播课"));

        MineClicks.click(Screens.row(live, "行测精讲"));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyClassLiveActivity.class.getName(), open.getComponent().getClassName());
        // The live screen gets classid as the string "601", while the notes screen below gets the
        // same key as the int 601.
        assertEquals("601", open.getStringExtra("classid"));
        assertEquals("行测精讲", open.getStringExtra("classname"));

        // The export notes label has its own click, separate from the row's, so it opens a
        // different screen.
        MineClicks.click(Screens.row(live, "行测精讲").findViewById(R.id.tv_export_notes));
        Intent notes = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExportNotesActivity.class.getName(), notes.getComponent().getClassName());
        assertEquals(601, notes.getIntExtra("classid", 0));

        TabLayout tabs = activity.findViewById(R.id.tab_playlist_layout);
        assertEquals("录播", tabs.getTabAt(1).getText().toString());
        // Selecting tab 1 brings up the recorded fragment, whose classes load from the server
        // again.
        tabs.getTabAt(1).select();
        final View recorded = Screens.page(activity, MyClassRecordFragment.class);
        TestServer.await(() -> Screens.texts(recorded).contains("录播课"));
        // The recorded row shows its lesson count, 2课时.
        assertTrue(Screens.texts(recorded).contains("2课时"));

        MineClicks.click(Screens.row(recorded, "申论写作"));
        Intent lessons = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordClassDetailActivity.class.getName(), lessons.getComponent().getClassName());
        // PARAS_ClassId is the string "602", the id of 申论写作.
        assertEquals("602", lessons.getStringExtra("PARAS_ClassId"));
        assertEquals("申论写作", lessons.getStringExtra("PARAS_TITLE"));
    }
}
