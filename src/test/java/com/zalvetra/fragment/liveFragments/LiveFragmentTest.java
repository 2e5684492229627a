/*
 * Opens the main screen's 直播 tab for logged-in user 10001 under Robolectric and checks both pages
 * of its view pager once their lists have filled from the shared test server. The helpers give a
 * RecyclerView a fixed size before a row is looked up, and read a TextView from that row. Clicks
 * are checked through the Intents Robolectric records for MainActivity, taken in the order they
 * were started.
 */
package com.zalvetra.fragment.liveFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvetra.MineClicks;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.activity.LeyuHtmlActivity;
import com.zalvetra.activity.MainActivity;
import com.zalvetra.activity.NickNameSettingActivity;
import com.zalvetra.utils.TGConfig;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 直播 tab of the main screen: its pager holds the open classes and the logged-in user's own
 * class lives, grouped by class; a class live that is on air leads to the live room; 在线咨询 opens
 * the consult page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /**
     * A RecyclerView creates view holders only during layout, so without this exact 1080 by 10000
     * pass findViewHolderForAdapterPosition finds none.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 10000);
    }

    private static View row(RecyclerView rv, int position) {
        layout(rv);
        // Returns null for a position the layout did not reach, and the call then throws here.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOpenClassesAndTheUsersClassLives() throws Exception {
        // Set before MainActivity is built, so the 我的课程 page loads the classes of user 10001.
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId("10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LiveFragment live = (LiveFragment) main.getSupportFragmentManager().findFragmentByTag(LiveFragment.class.getSimpleName());
        main.showFragment(live);
        // Runs the pending main-looper work, including the transaction from showFragment, before
        // the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        layout(live.vp_elective);
        assertEquals(2, live.vp_elective.getAdapter().getCount());
        assertEquals("公开课", live.ta_eletive.getTabAt(0).getText().toString());
        assertEquals("我的课程", live.ta_eletive.getTabAt(1).getText().toString());

        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so position
        // 0 is the open-class page and position 1 the user's classes.
        final OpenClassFragment open = (OpenClassFragment) live.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_playlist + ":0");
        TestServer.await(() -> open.recyclerview.getAdapter().getItemCount() == 8);
        assertEquals("国考行测高分技巧公开课", text(row(open.recyclerview, 1), R.id.tv_title));

        // 在线咨询 opens the consult page on the server that tg.server names
        MineClicks.click(open.getView().findViewById(R.id.live_collect_data));
        Intent consult = shadowOf(main).getNextStartedActivity();
        assertEquals(LeyuHtmlActivity.class.getName(), consult.getComponent().getClassName());
        String page = consult.getStringExtra("web_url");
        assertTrue(page.startsWith(TestServer.get().url() + "/chat/chat/p.do?"));
        // Fetching the web_url of the started page shows that the server answers that path.
        assertEquals(200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());

        // 10001 is in classes 601 (three lives), 602 and 603 (two each); 705 of 603 is on air
        final MyClassFragment mine = (MyClassFragment) live.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_playlist + ":1");
        // Each class gives one header row and each live one row: 3 headers plus 3 + 2 + 2 lives
        // make 10. Class 603's header is therefore row 7, and its lives are rows 8 and 9.
        TestServer.await(() -> mine.recyclerview.getAdapter().getItemCount() == 3 + 7);
        assertEquals("行测冲刺", text(row(mine.recyclerview, 7), R.id.title));
        View onAir = row(mine.recyclerview, 8);
        assertEquals("冲刺串讲一", text(onAir, R.id.tv_title));
        assertEquals("直播中", text(onAir, R.id.tv_right));
        assertEquals(View.GONE, row(mine.recyclerview, 9).findViewById(R.id.tv_right).getVisibility());

        // Clicking the on-air live starts NickNameSettingActivity with the room number, the
        // service type and live id 705 as extras.
        row(mine.recyclerview, 8).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NickNameSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("62813705", next.getStringExtra("Num"));
        assertEquals("training", next.getStringExtra("ServiceType"));
        assertEquals("705", next.getStringExtra("LiveId"));
    }
}
