/*
 * Starts SavePlayRecordService with the extras the player sends on pause and waits until the
 * service stops itself. Those extras are the lesson id, the play and total time in milliseconds,
 * and the video type. For a user the server knows, the record reaches the server's userLearns list
 * and none is put in the phone's playtime table. For an unknown user the upload is refused, and
 * each lesson's time stays in playtime.
 */
package com.zalvetra.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvetra.TestServer;
import com.zalvetra.database.TgOpenHelper;
import com.zalvetra.server.StubServer;
import com.zalvetra.utils.TGConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The play record that the player sends when a lesson pauses: a logged-in user's record is kept
 * by the server, and none stays in the phone's "playtime" table.
 */
@RunWith(RobolectricTestRunner.class)
public class SavePlayRecordServiceTest {

    @Test
    public void aLessonPausedAt45SecondsIsRecordedOnTheServerAndNotKeptOnThePhone() throws Exception {
        StubServer server = TestServer.get();
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId("10001");
        TGConfig.setUserAuthKey("key10001");
        Context context = RuntimeEnvironment.getApplication();
        Intent paused = new Intent(context, SavePlayRecordService.class).putExtra("paras_lessonid", "801")
                .putExtra("paras_play_time", 45000).putExtra("paras_total_time", 120000).putExtra("paras_videotype", 1);
        SavePlayRecordService service = Robolectric.buildService(SavePlayRecordService.class, paused)
                .create().startCommand(0, 1).get();
        // The upload runs asynchronously; the results are checked only after the service has
        // called stopSelf.
        TestServer.await(() -> shadowOf(service).isStoppedBySelf());

        JsonObject record = null;
        // Keeps the last entry that matches both user 10001 and lesson 801, so a later duplicate
        // in the list would be the one checked.
        for (JsonElement e : server.data.list("userLearns")) {
            if ("10001".equals(e.getAsJsonObject().get("UserId").getAsString())
                    && "801".equals(e.getAsJsonObject().get("LessonId").getAsString())) {
                record = e.getAsJsonObject();
            }
        }
        assertTrue(record != null);
        assertEquals(45000, record.get("PlayTime").getAsInt());
        assertEquals(120000, record.get("TotalTime").getAsInt());
        try (Cursor rows = new TgOpenHelper(context).getReadableDatabase()
                .query("playtime", null, "video_id=?", new String[]{"801"}, null, null, null)) {
            // No row: an accepted upload leaves no local copy of the time for lesson 801.
            assertEquals(0, rows.getCount());
        }
    }

    @Test
    public void twoLessonsPausedTogetherAreBothKeptWhenTheServerRefuses() throws Exception {
        // Before: the first lesson's play record was lost; the second lesson's values were saved in its place
        TestServer.get();
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId("99999"); // a login the server no longer knows: it refuses the upload
        TGConfig.setUserAuthKey("k");
        Context context = RuntimeEnvironment.getApplication();
        Intent first = new Intent(context, SavePlayRecordService.class).putExtra("paras_lessonid", "802")
                .putExtra("paras_play_time", 30000).putExtra("paras_total_time", 120000).putExtra("paras_videotype", 1);
        // Copies all of first's extras and overrides only lesson id and play time, so 803 shares
        // total time 120000 and video type 1.
        Intent second = new Intent(first).putExtra("paras_lessonid", "803").putExtra("paras_play_time", 60000);
        ServiceController<SavePlayRecordService> service = Robolectric.buildService(SavePlayRecordService.class, first)
                .create().startCommand(0, 1);
        // The second start, id 2, reaches the same service before it stops, so two records are in
        // flight at once and each must keep its own lesson and time.
        service.withIntent(second).startCommand(0, 2);
        TestServer.await(() -> shadowOf(service.get()).isStoppedBySelf());

        for (String[] lesson : new String[][]{{"802", "30000"}, {"803", "60000"}}) {
            try (Cursor rows = new TgOpenHelper(context).getReadableDatabase()
                    .query("playtime", new String[]{"play_time"}, "video_id=?", new String[]{lesson[0]}, null, null, null)) {
                assertTrue(lesson[0], rows.moveToFirst());
                // play_time is read as text, so the expected values are compared as strings.
                assertEquals(lesson[1], rows.getString(0));
            }
        }
    }
}
