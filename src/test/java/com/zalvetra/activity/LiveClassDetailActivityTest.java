/*
 * Drives the one-page live class detail screen, opened through open() with a class id and title,
 * against the test server and the lesson rows kept through TgDataApi. Class 601 has two replays
 * and one upcoming lesson, class 603 has a lesson live now, and class 602 is one that user 10002
 * has not joined. Taps go through MineClicks and the resulting intents are read from the
 * activity's shadow, so each check sees which screen would open and with what extras. Every test
 * runs with the h2000dp screen qualifier.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvetra.MineClicks;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.been.LiveClassDetailBean;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.service.TGPDFDownloadService;
import com.zalvetra.utils.TGConfig;

import java.util.ArrayList;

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
 * 直播班详情（早先的一页式）: the lesson live now (entering its room), the entry to the upcoming
 * lessons and the replays of the class it was given (a tap plays one, batch download takes them,
 * 下载讲义 downloads a replay's handout into the cache); a class the user has not joined shows the
 * empty page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LiveClassDetailActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /**
     * Puts the class id and title extras on the intent and runs the activity through setup; each
     * call makes a new activity.
     */
    private static LiveClassDetailActivity open(String classId, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveClassDetailActivity.class);
        intent.putExtra("PARAS_ClassId", classId);
        intent.putExtra("PARAS_TITLE", title);
        return Robolectric.buildActivity(LiveClassDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheUpcomingEntryAndTheReplaysOfTheClass() throws Exception {
        Screens.login("10001");
        TGConfig.setExamID("1");
        // External storage is turned off and inner storage points at the temporary folder, so any
        // handout file is written inside it.
        TGConfig.setExternalStorage(false);
        TGConfig.setinnerStorage(folder.getRoot().getAbsolutePath());
        LiveClassDetailActivity activity = open("601", "行测精讲");
        View root = activity.findViewById(android.R.id.content);
        // Waits for both replay rows and for lesson 702 to be stored, because the taps below rely
        // on the stored lessons.
        TestServer.await(() -> Screens.texts(root).contains("判断推理第一讲")
                && Screens.texts(root).contains("资料分析第一讲") && TgDataApi.getCursorData(activity, 702) != null);
        assertTrue(Screens.texts(root).contains("行测精讲"));
        // No lesson of class 601 is live, so the live entry stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.item_living).getVisibility());

        MineClicks.click(Screens.row(root, "判断推理第一讲"));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The tapped replay passes its lesson id 702 as an int, together with its name.
        assertEquals(702, play.getIntExtra("lesson_id", 0));
        assertEquals("判断推理第一讲", play.getStringExtra("lessonName"));

        MineClicks.click(activity.findViewById(R.id.item_wait_live));
        Intent wait = shadowOf(activity).getNextStartedActivity();
        assertEquals(WaitLiveListActivity.class.getName(), wait.getComponent().getClassName());
        // The upcoming lessons are passed as one serializable list, which here holds a single
        // lesson.
        ArrayList<LiveClassDetailBean.ClassList> upcoming =
                (ArrayList<LiveClassDetailBean.ClassList>) wait.getSerializableExtra("waitLiveList");
        assertEquals(1, upcoming.size());
        assertEquals("言语理解第一讲", upcoming.get(0).ClassName);

        MineClicks.click(activity.findViewById(R.id.tv_more_download));
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadMoreListActivity.class.getName(), more.getComponent().getClassName());
        // Batch download receives every replay of the class as a parcelable list, two here.
        assertEquals(2, more.getParcelableArrayListExtra("ALL_CLASS").size());
    }

    @Test
    public void aReplaysHandoutDownloadsAndTheCacheListsIt() throws Exception {
        Screens.login("10001");
        TGConfig.setExamID("1");
        TGConfig.setExternalStorage(false);
        TGConfig.setinnerStorage(folder.getRoot().getAbsolutePath());
        // The PDF download service is bound before the handout tap below.
        Screens.bind(TGPDFDownloadService.class);
        LiveClassDetailActivity first = open("601", "行测精讲");
        // This first opening only serves to store lessons 702 and 709; the rows themselves are
        // checked on later openings.
        TestServer.await(() -> TgDataApi.getCursorData(first, 702) != null && TgDataApi.getCursorData(first, 709) != null);

        // back on the page the rows show what the stored lessons say
        View root = open("601", "行测精讲").findViewById(android.R.id.content);
        TestServer.await(() -> Screens.texts(root).contains("下载讲义"));
        // The 资料分析 row has no handout and says so, while the row of lesson 702 offers the
        // download.
        assertTrue(Screens.texts(Screens.row(root, "资料分析第一讲")).contains("暂无讲义"));
        // btn_right in the 判断推理 row starts the handout download, and lesson 702 is then polled
        // until its status reaches 4.
        MineClicks.click(Screens.row(root, "判断推理第一讲").findViewById(R.id.btn_right));
        TestServer.await(() -> TgDataApi.getCursorData(first, 702).downloadPdfStatus == 4);

        // A third opening must show 查看讲义 for the downloaded handout, and the cache screen must
        // list it under the name "902".
        View after = open("601", "行测精讲").findViewById(android.R.id.content);
        TestServer.await(() -> Screens.texts(Screens.row(after, "判断推理第一讲")).contains("查看讲义"));
        HandoutCacheActivity cache = Robolectric.buildActivity(HandoutCacheActivity.class).setup().get();
        ListView list = cache.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("902", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_class_name)).getText().toString());
    }

    @Test
    public void theLessonLiveNowEntersItsRoom() throws Exception {
        Screens.login("10001");
        TGConfig.setExamID("1");
        // The nickname is set beforehand because the intent that opens the room must carry it.
        TGConfig.setNickName("小明");
        LiveClassDetailActivity activity = open("603", "行测冲刺");
        View root = activity.findViewById(android.R.id.content);
        TestServer.await(() -> Screens.texts(root).contains("冲刺串讲一"));
        assertTrue(Screens.texts(root).contains("直播中"));

        MineClicks.click(activity.findViewById(R.id.item_living));
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveNewActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("小明", room.getStringExtra("NickName"));
        assertEquals("冲刺串讲一", room.getStringExtra("LiveName"));
        // The room number comes from the server's lesson data, not from the class id.
        assertEquals("62813705", room.getStringExtra("Num"));
        // Opening the live room also leaves lesson 705 stored, with a handout URL on the test
        // server.
        TestServer.await(() -> TgDataApi.getCursorData(activity, 705) != null);
        assertEquals(TestServer.get().url() + "/files/handouts/904.pdf", TgDataApi.getCursorData(activity, 705).downloadPdfUrl);
    }

    @Test
    public void aClassNotJoinedShowsTheEmptyPage() throws Exception {
        // User 10002 has not joined class 602, so the empty page shows with its message and the
        // upcoming entry stays hidden.
        Screens.login("10002");
        LiveClassDetailActivity activity = open("602", "申论写作");
        TestServer.await(() -> activity.findViewById(R.id.layout_default).getVisibility() == View.VISIBLE);
        assertTrue(Screens.texts(activity.findViewById(android.R.id.content)).contains("该班级下还没有课节"));
        assertEquals(View.GONE, activity.findViewById(R.id.item_wait_live).getVisibility());
    }
}
