/*
 * Exercises the free-class detail screen, opened with a class id and name in its extras, against
 * the shared test server and the lesson rows the app stores through TgDataApi. The first test
 * walks one path end to end: the class loads, a lesson row is tapped and plays, the handout button
 * sends a guest to login, the same button downloads the PDF after login, and a third tap opens the
 * handout cache. The second test seeds a resume row in the "dianbo" table and checks that leaving
 * the page before the server answers leaves that row as it was.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.VideoView;

import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.database.TgOpenHelper;
import com.zalvetra.provider.TgCourseData;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.service.TGDownloadService;
import com.zalvetra.service.TGPDFDownloadService;
import com.zalvetra.utils.TGConfig;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 免费课详情: the class it was given with its lessons, a lesson playing from the video server; the
 * handout asks a guest to log in, downloads from the server and, once downloaded, opens the
 * handout cache that lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeClassDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started once and shared by both tests in the class.
        TestServer.get();
    }

    @Test
    public void showsTheLessonsPlaysOneAndOpensTheHandouts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both download services are bound before the activity is built, ahead of the handout
        // download further down.
        Screens.bind(TGDownloadService.class);
        Screens.bind(TGPDFDownloadService.class);
        // Starting as a guest is what makes the first handout tap lead to the login screen instead
        // of a download.
        Screens.logout();
        // The storage root is set before the activity is built, ahead of the download that fills
        // localPdfPath.
        TGConfig.setinnerStorage(app.getFilesDir().getAbsolutePath());
        Intent intent = new Intent(app, FreeClassDetailActivity.class)
                .putExtra("PARAS_ClassId", "1201").putExtra("PARAS_ClassName", "行测数量关系免费课");
        FreeClassDetailActivity activity = Robolectric.buildActivity(FreeClassDetailActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);
        // Lesson 12012 being stored shows the class answer has been handled; idling the main
        // looper afterwards lets the views bind the loaded data before they are read.
        TestServer.await(() -> TgDataApi.getCursorData(app, 12012) != null);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("行测数量关系免费课", activity.tvName.getText().toString());
        assertEquals("主讲老师：王老师", activity.tvTeachers.getText().toString());
        assertTrue(Screens.texts(root).contains("数字推理入门"));
        assertTrue(Screens.texts(root).contains("王老师  1课时"));
        assertEquals(2, activity.listViewVedio.getCount());

        // Position 1 is the row whose video lives under fc12012, as the path check below confirms.
        activity.listViewVedio.performItemClick(null, 1, 1);
        // The player has no id of its own here, so it is read as the first child of the video
        // container in the item view.
        VideoView video = (VideoView) ((ViewGroup) activity.videoItemView.findViewById(R.id.fl_video_container)).getChildAt(0);
        assertEquals(TestServer.get().url() + "/files/fc12012/low.m3u8", shadowOf(video).getVideoPath());

        Screens.click(activity.btn_handouts_download);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen gets goToPageType 0 from this entry point; -1 is only the default that
        // would show the extra is missing.
        assertEquals(0, next.getIntExtra("goToPageType", -1));

        // 讲义下载 fetches the handout from the server stand-in; 讲义缓存 then lists it
        Screens.login("10002");
        Screens.click(activity.btn_handouts_download);
        // Status 4 is the same value HandoutCacheActivityTest gives the handouts that the cache
        // lists, so the test polls until the row reaches it.
        TestServer.await(() -> TgDataApi.getCursorData(app, 0).downloadPdfStatus == 4);
        TgCourseData handout = TgDataApi.getCursorData(app, 0);
        // A byte-for-byte comparison with the file under stubs/server proves the download wrote
        // exactly what the server served.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/handouts/高分上岸秘籍.pdf").toPath()),
                Files.readAllBytes(new File(handout.localPdfPath).toPath()));
        // With the handout present, a third tap opens the cache screen instead of downloading
        // again.
        Screens.click(activity.btn_handouts_download);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HandoutCacheActivity.class.getName(), next.getComponent().getClassName());
        // The cache is built from the very intent the tap started, and its list must hold just
        // this one handout.
        HandoutCacheActivity cache = Robolectric.buildActivity(HandoutCacheActivity.class, next).setup().get();
        assertEquals(1, ((ListView) cache.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void leavingBeforeALessonPlaysKeepsTheResumePoint() throws Exception {
        // 课程还没播放就离开页面，上次保存的续播点（第几课、进度）被改写为 0
        Application app = RuntimeEnvironment.getApplication();
        // Writing straight through TgOpenHelper seeds a saved resume point: lesson 12012 of class
        // 1201 at play time 90000 and position 2.
        SQLiteDatabase db = new TgOpenHelper(app).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("class_id", "1201");
        row.put("lesson_id", "12012");
        row.put("play_time", 90000);
        row.put("play_position", 2);
        db.insert("dianbo", null, row);
        Intent intent = new Intent(app, FreeClassDetailActivity.class)
                .putExtra("PARAS_ClassId", "1201").putExtra("PARAS_ClassName", "行测数量关系免费课");
        // the server answers (and the lesson resumes) only after the user has left
        FreeClassDetailActivity activity;
        // The activity is created and paused while this thread holds the lock on the server's
        // data, so no server answer can be handled before the pause.
        synchronized (TestServer.get().data) {
            activity = Robolectric.buildActivity(FreeClassDetailActivity.class, intent).setup().pause().get();
        }
        // The seeded row is read back by class id; both values must be unchanged after the pause.
        try (Cursor saved = db.query("dianbo", null, "class_id=?", new String[]{"1201"}, null, null, null)) {
            saved.moveToFirst();
            assertEquals(90000, saved.getInt(saved.getColumnIndex("play_time")));
            assertEquals(2, saved.getInt(saved.getColumnIndex("play_position")));
        }
        // Once the lock is released the server answers, and the wait for both lessons lets that
        // pending request finish before the test ends.
        TestServer.await(() -> activity.listViewVedio.getCount() == 2);
    }
}
