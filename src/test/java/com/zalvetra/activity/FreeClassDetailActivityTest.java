package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.provider.TgCourseData;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.service.TGDownloadService;
import com.zalvetra.service.TGPDFDownloadService;
import com.zalvetra.utils.TGConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 免费课详情: the class it was given with its lessons, a lesson playing from the video server; the
 * handout asks a guest to log in and, once downloaded, opens the handout cache.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeClassDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    private static void bind(Application app, Class<?> service, IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service), new ComponentName(app, service), binder);
    }

    @Test
    public void showsTheLessonsPlaysOneAndOpensTheHandouts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        bind(app, TGDownloadService.class, Robolectric.setupService(TGDownloadService.class).onBind(null));
        bind(app, TGPDFDownloadService.class, Robolectric.setupService(TGPDFDownloadService.class).onBind(null));
        Screens.logout();
        TGConfig.setinnerStorage(app.getFilesDir().getAbsolutePath());
        Intent intent = new Intent(app, FreeClassDetailActivity.class)
                .putExtra("PARAS_ClassId", "1201").putExtra("PARAS_ClassName", "行测数量关系免费课");
        FreeClassDetailActivity activity = Robolectric.buildActivity(FreeClassDetailActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);
        TestServer.await(() -> TgDataApi.getCursorData(app, 12012) != null);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("行测数量关系免费课", activity.tvName.getText().toString());
        assertEquals("主讲老师：王老师", activity.tvTeachers.getText().toString());
        assertTrue(Screens.texts(root).contains("数字推理入门"));
        assertTrue(Screens.texts(root).contains("王老师  1课时"));
        assertEquals(2, activity.listViewVedio.getCount());

        activity.listViewVedio.performItemClick(null, 1, 1);
        VideoView video = (VideoView) ((ViewGroup) activity.videoItemView.findViewById(R.id.fl_video_container)).getChildAt(0);
        assertEquals(TestServer.get().url() + "/files/fc12012/low.m3u8", shadowOf(video).getVideoPath());

        Screens.click(activity.btn_handouts_download);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("goToPageType", -1));

        Screens.login("10002");
        TgCourseData handout = new TgCourseData();
        handout.insert(app);
        TgDataApi.updatePdfCursorStatus(app, 0, 4);
        Screens.click(activity.btn_handouts_download);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HandoutCacheActivity.class.getName(), next.getComponent().getClassName());
    }
}
