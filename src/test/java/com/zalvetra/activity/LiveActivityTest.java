/*
 * Opens the live course screen with class 601 and its name in the intent extras, as a logged-in
 * user with exam id 1. The title comes straight from the class name extra, and the two tabs are
 * checked by their labels. The first tab's MyClassLivingFragment page is polled until the server's
 * lesson list has been rendered into it.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.fragment.MyClassLivingFragment;
import com.zalvetra.utils.TGConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 直播课程, opened with a class id and name: the title, the live and replay tabs, and the class's
 * lives that are not over on the first tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    @Test
    public void showsTheLivesOfTheClass() throws Exception {
        Screens.login("10001", "13800000001");
        // The exam id is set alongside the login before the activity is built, so both are in
        // place when the screen is created.
        TGConfig.setExamID("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class);
        intent.putExtra("classid", "601");
        intent.putExtra("classname", "行测精讲");
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();

        assertEquals("行测精讲", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tab_playlist_layout);
        assertEquals("直播", tabs.getTabAt(0).getText().toString());
        assertEquals("回放", tabs.getTabAt(1).getText().toString());
        // The page is looked up once and held in a final variable so the lambda below can poll its
        // texts.
        final View page = Screens.page(activity, MyClassLivingFragment.class);
        TestServer.await(() -> Screens.texts(page).contains("言语理解第一讲"));
        // The listed lesson has not started yet, so its row carries the not-started label.
        assertTrue(Screens.texts(page).contains("暂未开始"));
    }
}
