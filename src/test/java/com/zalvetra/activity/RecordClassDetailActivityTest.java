/*
 * Tests the recorded-lesson list for one class. login sets TGConfig's login flag from whether the
 * auth key is empty, so an empty key stands for an expired login, and open launches the screen
 * with a title and class id. texts collects every shown TextView's text in a view tree, and row
 * finds the item_class_detail view holding a given text, so rows are found without explicit
 * layout. The first test plays a lesson, checks the batch-download extras, then fakes a partial
 * watch in MediaPlayerActivity and reopens the list to read the watched percentage. The other
 * tests cover a class the user has not joined and an expired login.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalvetra.MineClicks;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.been.LuBoAndHuiFangListBean;
import com.zalvetra.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 录播课节列表: a joined class's recorded lessons, playing one (then showing how much of it was
 * watched) and passing the list on to the batch download; a class the user has not joined shows
 * the empty page; an expired login shows the page whose button leads to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordClassDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    private static void login(String userTableId, String authKey) {
        // The user is logged in only when authKey is non-empty; an empty key still sets the user
        // id.
        TGConfig.setIsLogin(!authKey.isEmpty());
        TGConfig.setUserTableId(userTableId);
        TGConfig.setUserAuthKey(authKey);
    }

    private static RecordClassDetailActivity open(String title, String classId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordClassDetailActivity.class);
        intent.putExtra("PARAS_TITLE", title);
        intent.putExtra("PARAS_ClassId", classId);
        return Robolectric.buildActivity(RecordClassDetailActivity.class, intent).setup().get();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // isShown is checked on every node, so text in hidden branches is skipped, and a hidden
        // ViewGroup stops the descent there.
        if (view.isShown() && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static View row(View view, String name) {
        // The search is depth-first in child order and returns the first item_class_detail view
        // whose shown texts contain name, or null if there is none.
        if (view.getId() == R.id.item_class_detail && texts(view).contains(name)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsTheLessonsPlaysOneAndPassesThemToTheBatchDownload() throws Exception {
        login("10001", "key10001");
        RecordClassDetailActivity activity = open("行测精讲", "601");
        final View root = activity.findViewById(android.R.id.content);
        // Waiting for the second lesson's name makes sure both lessons are bound before the
        // screen's texts are read.
        TestServer.await(() -> texts(root).contains("资料分析速算"));
        List<String> shown = texts(root);
        assertTrue(shown.contains("行测精讲"));
        assertTrue(shown.contains("数量关系入门"));
        assertTrue(shown.contains("未观看"));

        row(root, "数量关系入门").performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("数量关系入门", play.getStringExtra("lessonName"));
        assertEquals(801, play.getIntExtra("lesson_id", 0));
        // The video path is the server URL followed by the lesson's path ending in low.m3u8.
        assertEquals(TestServer.get().url() + "/files/rec801/low.m3u8", play.getStringExtra("strVideoPath"));

        MineClicks.click(activity.findViewById(R.id.tv_more_download));
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadMoreListActivity.class.getName(), more.getComponent().getClassName());
        // ALL_CLASS carries the whole lesson list. Index 1 is the second lesson, with its TSTopUrl
        // still relative.
        ArrayList<LuBoAndHuiFangListBean.ClassList> all = more.getParcelableArrayListExtra("ALL_CLASS");
        assertEquals(2, all.size());
        assertEquals("资料分析速算", all.get(1).ClassName);
        assertEquals("files/rec802", all.get(1).TSTopUrl);

        // paused at 0:45 of 2:00 and closed: the lesson shows how much of it was watched
        ActivityController<MediaPlayerActivity> player = Robolectric.buildActivity(MediaPlayerActivity.class, play).setup();
        // The VideoView is the first child of the player's video container, found through
        // videoItemView.
        VideoView video = (VideoView) ((ViewGroup) player.get().videoItemView.findViewById(R.id.fl_video_container)).getChildAt(0);
        // The duration is 120000 ms (2:00) and the seek goes to 45000 ms (0:45). 45000 / 120000 =
        // 37.5%, which appears below rounded as "观看38%".
        shadowOf(video).setDuration(120000);
        video.seekTo(45000);
        // The player is run down through pause, stop and destroy before the list is reopened, so
        // the progress recorded during that shutdown is what the new list reads.
        player.pause().stop().destroy();
        // A new list activity is opened, so the watched state comes from a fresh load rather than
        // the first screen's rows.
        final View again = open("行测精讲", "601").findViewById(android.R.id.content);
        TestServer.await(() -> texts(again).contains("资料分析速算"));
        assertTrue(texts(row(again, "数量关系入门")).contains("观看38%"));
        // The lesson that was not played must still read "未观看".
        assertTrue(texts(row(again, "资料分析速算")).contains("未观看"));
    }

    @Test
    public void aClassNotJoinedShowsTheEmptyPage() throws Exception {
        login("10002", "key10002");
        // User 10002 has not joined class 602, so the empty page appears instead of lessons.
        RecordClassDetailActivity activity = open("申论写作", "602");
        final View root = activity.findViewById(android.R.id.content);
        TestServer.await(() -> activity.findViewById(R.id.layout_default).getVisibility() == View.VISIBLE);
        assertTrue(texts(root).contains("您还没有课程"));
        // For this case the default page hides both its button and the list.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_default).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerview).getVisibility());
    }

    @Test
    public void anExpiredLoginLeadsToTheLoginScreen() throws Exception {
        // The empty auth key leaves isLogin false, which is how the expired login is produced.
        login("10001", "");
        RecordClassDetailActivity activity = open("行测精讲", "601");
        // The wait is on the button being shown, which requires it and all its parents to be
        // visible.
        TestServer.await(() -> activity.findViewById(R.id.btn_default).isShown());
        TextView button = activity.findViewById(R.id.btn_default);
        assertEquals("立即登录", button.getText().toString());

        MineClicks.click(button);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(4, login.getIntExtra("goToPageType", -1));
    }
}
