/*
 * Opens the learning record screen as logged-in user 10001 and checks its fixed layout: the title
 * text and a tab layout with exactly two tabs, 真题 first and 练习 second. The server is started once
 * for the class, though this test waits for no answer from it.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 学习记录: its title and the two record tabs (真题, 练习), each a page of records.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningRecordActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    @Test
    public void showsTheTitleAndTheTwoRecordTabs() {
        Screens.login("10001", "13800000001");
        LearningRecordActivity activity = Robolectric.buildActivity(LearningRecordActivity.class).setup().get();
        assertEquals("学习记录", ((TextView) activity.findViewById(R.id.tv_datika_title)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tab_record);
        // The count and the order of the tabs are both pinned by these checks.
        assertEquals(2, tabs.getTabCount());
        assertEquals("真题", tabs.getTabAt(0).getText().toString());
        assertEquals("练习", tabs.getTabAt(1).getText().toString());
    }
}
