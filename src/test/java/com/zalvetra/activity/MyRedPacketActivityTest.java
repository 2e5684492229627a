/*
 * Checks the red-packet tabs against the stub server. The test waits for the usable list and reads
 * the texts of the whole screen, then selects the second and third tabs and waits for each tab's
 * own content to appear.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/**
 * 我的红包: the usable packets on the first tab, the used one on the second, and the empty text
 * of the expired tab.
 * The screen is tall enough for every row of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyRedPacketActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    @Test
    public void showsUsableUsedAndNoExpiredPackets() throws Exception {
        Screens.login("10001", "13800000001");
        MyRedPacketActivity activity = Robolectric.buildActivity(MyRedPacketActivity.class).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        // The invite packet's name is awaited as the sign that the usable list has been filled.
        TestServer.await(() -> Screens.texts(root).contains("邀请好友红包"));
        List<String> usable = Screens.texts(root);
        assertTrue(usable.contains("我的红包"));
        assertTrue(usable.contains("新人红包"));
        assertTrue(usable.contains("有效期：2099-06-30"));
        assertTrue(usable.contains("全部课程可用"));
        // In the screen's texts the amount comes two entries before the packet name, so the invite
        // packet must show 50.
        assertEquals("50", usable.get(usable.indexOf("邀请好友红包") - 2));
        assertFalse(usable.contains("模考奖励红包"));

        TabLayout tabs = activity.findViewById(R.id.tab_red_envelopes);
        assertEquals("已使用", tabs.getTabAt(1).getText().toString());
        // Selecting a tab loads its list again, so the used packet is awaited rather than read at
        // once.
        tabs.getTabAt(1).select();
        TestServer.await(() -> Screens.texts(root).contains("模考奖励红包"));

        tabs.getTabAt(2).select();
        TestServer.await(() -> Screens.texts(root).contains("您还没有已失效的红包"));
    }
}
