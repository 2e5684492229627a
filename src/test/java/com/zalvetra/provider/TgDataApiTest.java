/*
 * Stores lesson rows with TgCourseData.insert and update and with the TgDataApi update methods,
 * then reads them back through TgDataApi's queries on the Robolectric application context. Video
 * and handout downloads each have their own status column. The queries sort rows by those codes
 * into downloading, waiting and done sets.
 */
package com.zalvetra.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Course and download records stored and read through the TgDataApi provider, as the download
 * services, cache screens and players use them.
 */
@RunWith(RobolectricTestRunner.class)
public class TgDataApiTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every row shares exam 1430 and class 77 and gets tsTopUrl v/<serverId>, so serverId alone
     * tells rows apart.
     */
    private void insert(int serverId, String name) {
        TgCourseData lesson = new TgCourseData();
        lesson.serverId = serverId;
        lesson.examId = 1430;
        lesson.classId = 77;
        lesson.name = name;
        lesson.teacherName = "王老师";
        lesson.tsTopUrl = "v/" + serverId;
        lesson.insert(context);
    }

    private static int count(Cursor cursor) {
        // The finally closes the cursor even if getCount throws.
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    @Test
    public void aCourseIsStoredAndWritingItAgainKeepsItsDownload() {
        assertFalse(TgDataApi.isCourseExist(context, 501, 1430, 77));
        insert(501, "第一节");
        assertTrue(TgDataApi.isCourseExist(context, 501, 1430, 77));
        TgDataApi.updateCursorStatus(context, 501, 4);
        TgDataApi.updateCursorLocalPath(context, 501, "/sd/501/output.m3u8");
        TgDataApi.updateCursorPlayTime(context, 501, 60000, 120000);

        // A lesson list writes its lessons again on every load, with what it knows.
        TgCourseData again = new TgCourseData();
        again.serverId = 501;
        again.examId = 1430;
        again.classId = 77;
        again.name = "第一节（新）";
        again.downloadPdfUrl = "/pdf/501.pdf";
        // A partly filled record: update changes the name and the handout URL. The checks below
        // show that teacher, playlist path, download status, local path and play times are kept
        // from before.
        again.update(context);

        TgCourseData stored = TgDataApi.getCursorData(context, 501);
        assertEquals("第一节（新）", stored.name);
        assertEquals("王老师", stored.teacherName);
        assertEquals("v/501", stored.tsTopUrl);
        assertEquals("/pdf/501.pdf", stored.downloadPdfUrl);
        assertEquals(4, stored.downloadStatus);
        assertEquals("/sd/501/output.m3u8", stored.localPath);
        assertEquals(60000, stored.playTime);
        assertEquals(120000, stored.totalTime);
        // A handout that was never fetched reads back as status 0 and an empty path, not null.
        assertEquals(0, stored.downloadPdfStatus);
        assertEquals("", stored.localPdfPath);
        assertNull(TgDataApi.getCursorData(context, 502));
    }

    @Test
    public void downloadsQueueByStatusAndADeletedHandoutCanBeFetchedAgain() {
        insert(1, "一");
        insert(2, "二");
        insert(3, "三");
        TgDataApi.updateCursorStatus(context, 1, 1);
        TgDataApi.updateCursorStatus(context, 3, 3);
        TgDataApi.updateCursorStatus(context, 2, 3);
        assertEquals(1, count(TgDataApi.getDownloading(context)));
        // Lesson 2 comes first among the waiting lessons although lesson 3 was set waiting before
        // it, so the order of status updates does not decide which comes first.
        assertEquals(2, TgDataApi.getFirstPaddingCourse(context).serverId);
        // The service starts again: what was downloading waits.
        TgDataApi.updatePauseStatus(context);
        assertEquals(0, count(TgDataApi.getDownloading(context)));
        assertEquals(3, count(TgDataApi.getPadding(context)));

        // Handout status 3 queues lesson 2's handout; status 4 later marks it done.
        TgDataApi.updatePdfCursorStatus(context, 2, 3);
        assertEquals(2, TgDataApi.getFirstPaddingPdfCourse(context).serverId);
        TgDataApi.updateCursorPdfLocalPath(context, 2, "/sd/pdf/2.pdf");
        TgDataApi.updatePdfCursorStatus(context, 2, 4);
        Cursor done = TgDataApi.getPdfDone(context);
        assertTrue(done.moveToFirst());
        assertEquals(2, done.getInt(done.getColumnIndex("server_id")));
        assertEquals("/sd/pdf/2.pdf", done.getString(done.getColumnIndex("local_pdf_path")));
        assertEquals(1, count(done));

        // Takes the handout out of the done set and resets its status and path, while the lesson
        // row stays with its name.
        TgDataApi.deletePdf(context, 2, "/sd/pdf/2.pdf");
        assertEquals(0, count(TgDataApi.getPdfDone(context)));
        TgCourseData lesson = TgDataApi.getCursorData(context, 2);
        assertEquals(0, lesson.downloadPdfStatus);
        assertEquals("", lesson.localPdfPath);
        assertEquals("二", lesson.name);
    }
}
