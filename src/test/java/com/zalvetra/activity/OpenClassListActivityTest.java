/*
 * Tests the open-class list on the stub server. start waits for all eight rows, and row lays the
 * list out and returns the view at a position. Each test clicks a row and checks the row's new
 * label, the toast, or the intent it starts. Booking needs a login set in TGConfig beforehand;
 * without one the click leads to the login page instead.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.utils.TGConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 公开课表: the groups and the state of each live from the server, booking and cancelling an
 * upcoming one (login first), and where a live, an upcoming and an ended one lead.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenClassListActivityTest {
    // rows: 0 正在直播, 1 live 7101, 2 直播预告, 3 7102, 4 7103, 5 7104, 6 往期回放, 7 playback 7105
    private static final int LIVE = 1, UPCOMING_7102 = 3, UPCOMING_7103 = 4, ENDED = 7;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /**
     * Returns only once the adapter holds 8 items: the three group headers and the five lives in
     * the row map above.
     */
    private static OpenClassListActivity start() throws Exception {
        final OpenClassListActivity activity = Robolectric.buildActivity(OpenClassListActivity.class).setup().get();
        TestServer.await(() -> activity.recyclerview.getAdapter().getItemCount() == 8);
        return activity;
    }

    private static View row(OpenClassListActivity activity, int position) {
        RecyclerView rv = activity.recyclerview;
        // An exact height of 10000 gives room for all eight rows, so
        // findViewHolderForAdapterPosition finds a holder at every position. A row left out of the
        // layout would give null and then a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 10000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the toast's text from the R.id.message TextView inside its view.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void showsTheGroupsAndTheStateOfEachLive() throws Exception {
        OpenClassListActivity activity = start();
        assertEquals("公开课", activity.tvTitle.getText().toString());
        assertEquals("正在直播", text(row(activity, 0), R.id.title));
        View live = row(activity, LIVE);
        assertEquals("国考行测高分技巧公开课", text(live, R.id.tv_title));
        assertEquals("直播中", text(live, R.id.tv_right));
        assertEquals("236人关注", text(live, R.id.tv_followers));
        View upcoming = row(activity, UPCOMING_7103);
        assertEquals("预约", text(upcoming, R.id.tv_right));
        assertEquals(View.GONE, upcoming.findViewById(R.id.tv_followers).getVisibility());
        View ended = row(activity, ENDED);
        assertEquals("回放", text(ended, R.id.tv_right));
        assertEquals("查看回放", text(ended, R.id.tv_time));
    }

    @Test
    public void aLoggedInUserBooksAnUpcomingLiveAndCancelsItAgain() throws Exception {
        // The login flag and user id are set before the activity is built, so the click books
        // instead of opening the login page.
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId("10003");
        final OpenClassListActivity activity = start();

        row(activity, UPCOMING_7103).performClick();
        // The row is fetched again inside the poll because the adapter rebinds it once the server
        // has answered; the first view could still hold the old label.
        TestServer.await(() -> "已预约".equals(text(row(activity, UPCOMING_7103), R.id.tv_right)));
        assertEquals("预约成功", toast());

        // A second click on a booked row cancels the booking and turns the label back to 预约.
        row(activity, UPCOMING_7103).performClick();
        TestServer.await(() -> "预约".equals(text(row(activity, UPCOMING_7103), R.id.tv_right)));
        assertEquals("取消预约", toast());
    }

    @Test
    public void bookingWithoutLoginOpensTheLoginPage() throws Exception {
        OpenClassListActivity activity = start();
        row(activity, UPCOMING_7102).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login page is opened with goToPageType 0, and the row stays unbooked.
        assertEquals(0, next.getIntExtra("goToPageType", -1));
        assertEquals("预约", text(row(activity, UPCOMING_7102), R.id.tv_right));
    }

    @Test
    public void aLiveAsksForANicknameOnceThenOpensTheLiveRoom() throws Exception {
        OpenClassListActivity activity = start();
        row(activity, LIVE).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NickNameSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("live.zalvetra.example", next.getStringExtra("Domain"));
        assertEquals("62813057", next.getStringExtra("Num"));
        assertEquals("7101", next.getStringExtra("LiveId"));
        assertTrue(next.getBooleanExtra("isOpen", false));

        // Once a nickname is stored, the same click skips the nickname page and opens the live
        // room with that name.
        TGConfig.setNickName("小周");
        row(activity, LIVE).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("小周", next.getStringExtra("NickName"));
        assertEquals("5120", next.getStringExtra("Code"));
        assertEquals("webcast", next.getStringExtra("ServiceType"));
    }

    @Test
    public void anEndedLivePlaysItsRecording() throws Exception {
        OpenClassListActivity activity = start();
        row(activity, ENDED).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), next.getComponent().getClassName());
        // The recording's path is the server's base url followed by /files/lesson.mp4.
        assertEquals(TestServer.get().url() + "/files/lesson.mp4", next.getStringExtra("strVideoPath"));
        assertEquals("数量关系速解公开课", next.getStringExtra("lessonName"));
        assertEquals(7105, next.getIntExtra("lesson_id", 0));
        // A click on an ended live starts only the player, with no second intent behind it.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
