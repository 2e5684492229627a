package com.zalvetra.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.zalvetra.R;
import com.zalvetra.TestServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * 我的课程详情, opened from 我的课程: the course's live classes, then its recorded ones; a course
 * the user has not bought lists nothing.
 * The screen is tall enough for every row of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ClassDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    private static ClassDetailActivity open(String packageId, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class);
        intent.putExtra("PARAS_TITLE", title);
        intent.putExtra("PARAS_PackageId", packageId);
        return Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheLiveThenTheRecordedClassesOfTheCourse() throws Exception {
        MineScreens.login("10001", "13800000001");
        ClassDetailActivity activity = open("501", "2027国考笔试系统班");
        final View root = activity.findViewById(android.R.id.content);
        TestServer.await(() -> MineScreens.texts(root).contains("申论写作"));
        List<String> live = MineScreens.texts(root);
        assertTrue(live.contains("2027国考笔试系统班"));
        assertTrue(live.contains("行测精讲"));
        assertTrue(live.contains("直播课"));

        TabLayout tabs = activity.findViewById(R.id.tab_class_detail);
        tabs.getTabAt(1).select();
        TestServer.await(() -> MineScreens.texts(root).contains("录播课"));
        assertFalse(MineScreens.texts(root).contains("直播课"));
    }

    @Test
    public void aCourseNotBoughtListsNothing() throws Exception {
        MineScreens.login("10002", "13800000002");
        ClassDetailActivity activity = open("502", "省考行测冲刺班");
        final View root = activity.findViewById(android.R.id.content);
        TestServer.await(() -> MineScreens.texts(root).contains("该课程下还没有直播班"));
        assertFalse(MineScreens.texts(root).contains("行测冲刺"));
    }
}
