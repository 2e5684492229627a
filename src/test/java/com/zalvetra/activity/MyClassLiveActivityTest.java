/*
 * Opens the live class screen for two class ids and works through both of its tab pages. The pages
 * are found by fragment class through Screens.page and searched by row text through Screens.row.
 * The first test prepares download conditions in TGConfig, with inner storage in a temporary
 * folder and mobile-data downloads allowed. It binds the download service and sends a connectivity
 * broadcast before opening, then follows a replay into the media player and checks that the chosen
 * quality's video path is served by the stub server. The second test has a nickname set, so its
 * live tap goes straight to the room.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.zalvetra.MineClicks;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.fragment.MyClassLivingFragment;
import com.zalvetra.fragment.MyClassPlayBackFragment;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.service.TGDownloadService;
import com.zalvetra.utils.TGConfig;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 直播班, opened from 我的课程详情: the class's lives that are not over (a tap enters the live
 * room, through the nickname screen while the user has none), then the replays of the ended ones
 * (a tap plays it, 下载视频 downloads an HLS one); a class with no replay shows the empty page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyClassLiveActivityTest {

    /**
     * Gives downloads a fresh directory for each test, deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    private static MyClassLiveActivity open(String classId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClassLiveActivity.class);
        intent.putExtra("classid", classId);
        intent.putExtra("classname", name);
        return Robolectric.buildActivity(MyClassLiveActivity.class, intent).setup().get();
    }

    @Test
    public void livesThenReplaysOfTheClass() throws Exception {
        Screens.login("10001", "13800000001");
        TGConfig.setExamID("1");
        // An empty nickname makes the live tap detour through the nickname screen.
        TGConfig.setNickName("");
        TGConfig.setExternalStorage(false);
        TGConfig.setinnerStorage(folder.getRoot().getAbsolutePath());
        TGConfig.set4gDawnload(true);
        // The service is bound and the connectivity broadcast sent before the screen opens, so
        // both are in place when the replay page is built.
        Screens.bind(TGDownloadService.class);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        MyClassLiveActivity activity = open("601", "行测精讲");

        final View living = Screens.page(activity, MyClassLivingFragment.class);
        TestServer.await(() -> Screens.texts(living).contains("言语理解第一讲"));
        assertTrue(Screens.texts(living).contains("暂未开始"));
        // Ended lives are absent from this page; 判断推理第一讲 shows up only among the replays.
        assertFalse(Screens.texts(living).contains("判断推理第一讲"));

        MineClicks.click(Screens.row(living, "言语理解第一讲"));
        Intent nick = shadowOf(activity).getNextStartedActivity();
        assertEquals(NickNameSettingActivity.class.getName(), nick.getComponent().getClassName());
        assertEquals("701", nick.getStringExtra("LiveId"));
        assertEquals("言语理解第一讲", nick.getStringExtra("LiveName"));

        TabLayout tabs = activity.findViewById(R.id.tab_playlist_layout);
        assertEquals("回放", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        final View replays = Screens.page(activity, MyClassPlayBackFragment.class);
        TestServer.await(() -> Screens.texts(replays).contains("判断推理第一讲")
                && TgDataApi.getCursorData(activity, 702) != null);
        assertFalse(Screens.texts(replays).contains("言语理解第一讲"));
        assertTrue(Screens.texts(replays).contains("下载视频"));

        // 下载视频: the mp4 replay starts no download, the HLS one downloads to the end
        TestServer.await(() -> TgDataApi.getCursorData(activity, 709) != null);
        MineClicks.click(Screens.row(replays, "判断推理第一讲").findViewById(R.id.tv_left));
        MineClicks.click(Screens.row(replays, "资料分析第一讲").findViewById(R.id.tv_left));
        TestServer.await(() -> Screens.texts(Screens.row(replays, "资料分析第一讲")).contains("下载完成"));
        assertEquals(0, TgDataApi.getCursorData(activity, 702).downloadStatus);
        assertTrue(Screens.texts(Screens.row(replays, "判断推理第一讲")).contains("下载视频"));

        MineClicks.click(Screens.row(replays, "判断推理第一讲"));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(702, play.getIntExtra("lesson_id", 0));
        assertEquals("判断推理第一讲", play.getStringExtra("lessonName"));
        // Only the end of the path is checked here, not its host part.
        assertTrue(play.getStringExtra("strVideoPath").endsWith("/files/lesson.mp4"));

        // 高清 plays the replay's line path on the video server, a file the stand-in serves
        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, play).setup().get();
        player.videoItemView.findViewById(R.id.tv_play_type).performClick();
        ((ViewGroup) player.videoItemView.findViewById(R.id.ll_play_types)).getChildAt(2).performClick();
        String high = shadowOf((VideoView) ((ViewGroup) player.videoItemView.findViewById(R.id.fl_video_container))
                .getChildAt(0)).getVideoPath();
        assertEquals(TestServer.get().url() + "/files/lesson.mp4", high);
        // A 200 response proves the stub server actually serves this path, not just that the
        // string matches.
        assertEquals(200, ((HttpURLConnection) new URL(high).openConnection()).getResponseCode());
    }

    @Test
    public void aLiveNowEntersTheRoomAndNoReplayShowsTheEmptyPage() throws Exception {
        Screens.login("10001", "13800000001");
        TGConfig.setExamID("1");
        TGConfig.setNickName("小明");
        MyClassLiveActivity activity = open("603", "行测冲刺");

        final View living = Screens.page(activity, MyClassLivingFragment.class);
        TestServer.await(() -> Screens.texts(living).contains("直播中"));
        MineClicks.click(Screens.row(living, "直播中"));
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveNewActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("小明", room.getStringExtra("NickName"));
        assertEquals("705", room.getStringExtra("LiveId"));
        // The room receives the Num value held by the stub data for live 705.
        assertEquals("62813705", room.getStringExtra("Num"));

        ((TabLayout) activity.findViewById(R.id.tab_playlist_layout)).getTabAt(1).select();
        final View replays = Screens.page(activity, MyClassPlayBackFragment.class);
        TestServer.await(() -> Screens.texts(replays).contains("该班级下还没有课程"));
        // The empty replay page also hides its default button.
        assertEquals(View.GONE, replays.findViewById(R.id.btn_default).getVisibility());
        // Clears the nickname set above so it is not left behind for later tests.
        TGConfig.setNickName("");
    }
}
