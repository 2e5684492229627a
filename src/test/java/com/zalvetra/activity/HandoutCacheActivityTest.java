/*
 * Seeds download records through the content resolver at TgDataApi.CONTENT_URI and checks the
 * handout cache screen built over them. Each record points at a real empty file in a temporary
 * folder, so deleting a handout can be checked on disk. The test runs in order. It first checks
 * the empty cache, then inserts three records, of which the two with status 4 are listed. A tap
 * then opens the PDF viewer, and in edit mode selecting the first row and clearing removes both
 * the record and its file.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.database.been.XiaZaiJiLu.XiaZaiColumns;
import com.zalvetra.provider.TgDataApi;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 讲义缓存: the finished handouts are listed by file name, a tap opens the PDF, and in edit mode a
 * selected handout is deleted with its file; with none the empty page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HandoutCacheActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Creates an empty name.pdf and inserts a record pointing at it with the given server id and
     * status and a size of 1024; the file is returned so a test can check whether it still exists.
     */
    private File handout(int serverId, String name, int pdfStatus) throws Exception {
        File pdf = folder.newFile(name + ".pdf");
        ContentValues v = new ContentValues();
        v.put(XiaZaiColumns.SERVER_ID, serverId);
        v.put(XiaZaiColumns.NAME, name);
        v.put(XiaZaiColumns.TEACHER_NAME, "王老师");
        v.put(XiaZaiColumns.DOWNLOAD_PDF, pdfStatus);
        v.put(XiaZaiColumns.LOCAL_PDF_PATH, pdf.getAbsolutePath());
        v.put(XiaZaiColumns.TOTAL_PDF_SIZE, 1024);
        RuntimeEnvironment.getApplication().getContentResolver().insert(TgDataApi.CONTENT_URI, v);
        return pdf;
    }

    @Test
    public void listsOpensAndDeletesTheFinishedHandouts() throws Exception {
        // This activity is built before any record exists, so the empty page must show.
        HandoutCacheActivity empty = Robolectric.buildActivity(HandoutCacheActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_default).getVisibility());
        assertTrue(Screens.texts(empty.findViewById(R.id.layout_default)).contains("还没有缓存的讲义"));

        File first = handout(8301, "言语理解讲义", 4);
        File second = handout(8302, "判断推理讲义", 4);
        // Status 1 differs from the 4 of the other two records, and this one must be left out,
        // giving a count of two.
        handout(8303, "数量关系讲义", 1);
        HandoutCacheActivity activity = Robolectric.buildActivity(HandoutCacheActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_default).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("言语理解讲义", ((TextView) row.findViewById(R.id.tv_class_name)).getText().toString());

        // Outside edit mode, a tap opens the file with a view intent typed as a PDF.
        list.performItemClick(row, 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());

        // Edit mode turns the same tap into a selection, and tv_clear then deletes what is
        // selected.
        Screens.click(activity.findViewById(R.id.btn_compile));
        list.performItemClick(row, 0, 0);
        Screens.click(activity.findViewById(R.id.tv_clear));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("判断推理讲义", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_class_name)).getText().toString());
        // Only the selected record's file is deleted from disk; the other listed file stays.
        assertFalse(first.exists());
        assertTrue(second.exists());
        // Once the delete is done, the clear bar is hidden again.
        assertEquals(View.GONE, activity.findViewById(R.id.item_clear).getVisibility());
    }
}
