/*
 * Checks WaitLiveListActivity, which lists the lessons passed in the "waitLiveList" extra, and the
 * handout button on each row. Each test parses a LiveClassDetailBean from JSON, stores handout
 * rows in local course data under the same id as each ClassId, and makes TGPDFDownloadService
 * bindable. It also points storage at the app's files directory. A row whose handout status is 4
 * opens HandoutCacheActivity. Otherwise the click starts a download, which is kept in
 * TGPDFDownloadService.tsPdfdownloaderHashMap keyed by its URL.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.been.LiveClassDetailBean;
import com.zalvetra.provider.TgCourseData;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.service.TGPDFDownloadService;
import com.zalvetra.service.ZYPdfDownloader;
import com.zalvetra.utils.TGConfig;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 待直播列表: the upcoming lessons handed over by the live class detail, each with its time; the
 * handout of one already downloaded opens the handout cache.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitLiveListActivityTest {

    @Test
    public void listsTheLessonsItWasGivenAndOpensADownloadedHandout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric starts no service for bindService. Registering this intent with the
        // service's binder lets the activity's bind receive it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, TGPDFDownloadService.class),
                new ComponentName(app, TGPDFDownloadService.class), Robolectric.setupService(TGPDFDownloadService.class).onBind(null));
        // Internal storage under filesDir keeps handout files inside the test's sandbox.
        TGConfig.setExternalStorage(false);
        TGConfig.setinnerStorage(app.getFilesDir().getAbsolutePath());
        TgCourseData handout = new TgCourseData();
        // serverId 706 equals the second lesson's ClassId, so that row finds this record.
        handout.serverId = 706;
        handout.downloadPdfUrl = "/files/handouts/904.pdf";
        handout.insert(app);
        // Status 4 is set directly, with no download, and the test treats it as a downloaded
        // handout.
        TgDataApi.updatePdfCursorStatus(app, 706, 4);
        LiveClassDetailBean bean = new Gson().fromJson("{\"ClassList\":["
                + "{\"ClassId\":\"703\",\"ClassName\":\"归纳概括\",\"PlayTime\":\"12-22 19:00-21:00\",\"Statue\":\"0\"},"
                + "{\"ClassId\":\"706\",\"ClassName\":\"冲刺串讲二\",\"PlayTime\":\"12-28 19:00-21:00\",\"Statue\":\"0\"}]}",
                LiveClassDetailBean.class);
        Intent intent = new Intent(app, WaitLiveListActivity.class)
                .putExtra("waitLiveList", new ArrayList<>(bean.ClassList));
        WaitLiveListActivity activity = Robolectric.buildActivity(WaitLiveListActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);
        assertTrue(Screens.texts(root).contains("待直播列表"));
        assertTrue(Screens.texts(root).contains("归纳概括"));
        assertTrue(Screens.texts(root).contains("12-28 19:00-21:00"));

        View row = Screens.row(root, "冲刺串讲二");
        // The downloaded row's button reads 查看讲义 before it is tapped.
        assertTrue(Screens.texts(row).contains("查看讲义"));
        Screens.click(row.findViewById(R.id.btn_right));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HandoutCacheActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aMissingHandoutIsNotSavedAndTheNextStillDownloads() throws Exception {
        // Before: the server's 404 page was saved as the handout and shown as 查看讲义
        Application app = RuntimeEnvironment.getApplication();
        Screens.bind(TGPDFDownloadService.class);
        TGConfig.setExternalStorage(false);
        TGConfig.setinnerStorage(app.getFilesDir().getAbsolutePath());
        // This URL names no file, which the test treats as missing on the server. It becomes 708's
        // handout URL and the key of its downloader.
        String missing = TestServer.get().url() + "/files/handouts/708.pdf";
        for (int id : new int[]{708, 709}) {
            TgCourseData handout = new TgCourseData();
            handout.serverId = id;
            // 709 gets a file the server serves, so its download can complete.
            handout.downloadPdfUrl = id == 708 ? missing : TestServer.get().url() + "/files/handouts/903.pdf";
            handout.insert(app);
        }
        LiveClassDetailBean bean = new Gson().fromJson("{\"ClassList\":["
                + "{\"ClassId\":\"708\",\"ClassName\":\"冲刺串讲三\",\"PlayTime\":\"12-29 19:00-21:00\",\"Statue\":\"0\"},"
                + "{\"ClassId\":\"709\",\"ClassName\":\"冲刺串讲四\",\"PlayTime\":\"12-30 19:00-21:00\",\"Statue\":\"0\"}]}",
                LiveClassDetailBean.class);
        Intent intent = new Intent(app, WaitLiveListActivity.class).putExtra("waitLiveList", new ArrayList<>(bean.ClassList));
        View root = Robolectric.buildActivity(WaitLiveListActivity.class, intent).setup().get().findViewById(android.R.id.content);

        Screens.click(Screens.row(root, "冲刺串讲三").findViewById(R.id.btn_right));
        // The downloader is looked up by the same URL the record holds.
        ZYPdfDownloader download = TGPDFDownloadService.tsPdfdownloaderHashMap.get(missing);
        // Waits until the attempt is no longer in DOWNLOAD, whatever state it ends in.
        TestServer.await(() -> download.getStatus() != ZYPdfDownloader.DOWNLOAD);
        // The failed download must neither mark 708 as status 4 nor leave a file at its local
        // path.
        assertNotEquals(4, TgDataApi.getCursorData(app, 708).downloadPdfStatus);
        assertFalse(new File(TgDataApi.getCursorData(app, 708).localPdfPath).exists());
        // a failed download no longer counts as running, so the next handout starts
        Screens.click(Screens.row(root, "冲刺串讲四").findViewById(R.id.btn_right));
        // The second handout must start and reach status 4 after the first one failed.
        TestServer.await(() -> TgDataApi.getCursorData(app, 709).downloadPdfStatus == 4);
    }
}
