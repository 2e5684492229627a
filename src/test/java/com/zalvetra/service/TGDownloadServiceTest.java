/*
 * Runs TGDownloadService against the shared test server. The start helper sets the static video
 * cdn, a temporary inner storage and downloads on any network, then creates the service,
 * broadcasts a connectivity change and returns the service's binder. Each test inserts a lesson,
 * asks the binder to download it and waits on its downloadStatus in the provider. That status
 * becomes 4 once the playlist and segments are stored, and 2 when the playlist cannot be fetched.
 */
package com.zalvetra.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.zalvetra.TestServer;
import com.zalvetra.application.TGApplication;
import com.zalvetra.database.been.XiaZaiJiLu.XiaZaiColumns;
import com.zalvetra.provider.TgCourseData;
import com.zalvetra.provider.TgDataApi;
import com.zalvetra.utils.TGConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Video download: a lesson's HLS playlist and its segments are stored under the chosen storage
 * and the lesson is marked finished; a lesson without a playlist is paused.
 */
@RunWith(RobolectricTestRunner.class)
public class TGDownloadServiceTest {
    /**
     * A fresh folder for each test, which JUnit deletes afterwards, so each download starts in an
     * empty storage root.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Read when the instance is made, before start changes it, so restoreCdn can put the static
     * value back for later tests.
     */
    private final String cdn = TGApplication.aliCdn;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    @After
    public void restoreCdn() {
        TGApplication.aliCdn = cdn;
    }

    /**
     * Video server cdn (as the launcher's config sets it), storage chosen, downloads allowed on any
     * network, the service created and told the network is up.
     */
    private TGDownloadService.DownloadBinder start(String cdn) throws Exception {
        TGApplication.aliCdn = cdn;
        TGConfig.setExternalStorage(false);
        TGConfig.setinnerStorage(folder.getRoot().getAbsolutePath());
        TGConfig.set4gDawnload(true);
        TGDownloadService service = Robolectric.buildService(TGDownloadService.class).create().get();
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast before download is called.
        shadowOf(Looper.getMainLooper()).idle();
        return (TGDownloadService.DownloadBinder) service.onBind(new Intent(context, TGDownloadService.class));
    }

    private void insert(int serverId, String tsTopUrl) {
        TgCourseData lesson = new TgCourseData();
        lesson.serverId = serverId;
        lesson.examId = 1430;
        lesson.classId = 601;
        lesson.name = "课节" + serverId;
        lesson.tsTopUrl = tsTopUrl;
        lesson.insert(context);
    }

    @Test
    public void storesThePlaylistAndItsSegmentsAndMarksTheLessonFinished() throws Exception {
        // The cdn ends in a slash and lesson 88101's tsTopUrl is files/rec801, so its files are
        // fetched under the server's /files/ path.
        TGDownloadService.DownloadBinder binder = start(TestServer.get().url() + "/");
        insert(88101, "files/rec801");
        binder.download(88101);
        TestServer.await(() -> TgDataApi.getCursorData(context, 88101).downloadStatus == 4);

        TgCourseData stored = TgDataApi.getCursorData(context, 88101);
        File playlist = new File(stored.localPath);
        // The playlist goes to downloads/<serverId>/output.m3u8 under the inner storage set in
        // start.
        assertEquals(new File(folder.getRoot(), "downloads/88101/output.m3u8"), playlist);
        String text = new String(Files.readAllBytes(playlist.toPath()), StandardCharsets.UTF_8);
        // The stored playlist names its segments by index only, 0.ts to 2.ts, and these resolve
        // next to the playlist file.
        assertEquals("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n"
                + "#EXTINF:2.0,\n0.ts\n#EXTINF:2.0,\n1.ts\n#EXTINF:2.0,\n2.ts\n#EXT-X-ENDLIST\n", text);
        for (int i = 0; i < 3; i++) {
            // Each stored segment must match, byte for byte, the server's lowN.ts under
            // stubs/server/files, read relative to the working directory.
            assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/low" + i + ".ts").toPath()),
                    Files.readAllBytes(new File(playlist.getParentFile(), i + ".ts").toPath()));
        }
        try (Cursor row = context.getContentResolver().query(TgDataApi.CONTENT_URI, null,
                XiaZaiColumns.SERVER_ID + "=?", new String[]{"88101"}, null)) {
            row.moveToFirst();
            // Three segments of 376 bytes give 1128 for both the downloaded and the total size.
            assertEquals(3 * 376, row.getLong(row.getColumnIndex(XiaZaiColumns.DOWNLOAD_SIZE)));
            assertEquals(3 * 376, row.getLong(row.getColumnIndex(XiaZaiColumns.TOTAL_SIZE)));
        }
    }

    @Test
    public void aLessonWhosePlaylistIsMissingIsPaused() throws Exception {
        // The server stand-in answers 404 outside /files/.
        TGDownloadService.DownloadBinder binder = start(TestServer.get().url() + "/nothing/");
        insert(88102, "rec88102");
        binder.download(88102);
        TestServer.await(() -> TgDataApi.getCursorData(context, 88102).downloadStatus == 2);
        // The binder reports the pause as 300 while the provider holds 2, so the two use different
        // codes.
        assertEquals(300, binder.getDownloadStatus(88102));
        assertFalse(new File(folder.getRoot(), "downloads/88102/output.m3u8").exists());
    }
}
