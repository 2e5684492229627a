/*
 * Inserts download records through the app's content provider and builds the video cache screen on
 * them. The first test starts on an empty table, then inserts three records with statuses 4, 2 and
 * 0 and gets two rows, so the status 0 record is the one left out. The second gives two finished
 * lessons real files in a temporary folder. It selects the first in edit mode and clears it, which
 * removes its row and its folder, while the other file stays.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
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
 * The video cache: lessons that were downloaded or are downloading are listed (not the ones
 * never downloaded), and with none the empty page shows; in edit mode a selected lesson is deleted
 * with its files.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassCacheActivityTest {

    /**
     * A fresh directory per test, removed afterwards, so deletions happen on a real disk and don't
     * reach other tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * For lessons whose files are never touched: the local path is empty.
     */
    private static void lesson(int serverId, String name, int status) {
        lesson(serverId, name, status, "");
    }

    /**
     * Writes one download row; teacher, zero sizes and not-expired are fixed, only id, name,
     * status and path vary.
     */
    private static void lesson(int serverId, String name, int status, String localPath) {
        ContentValues v = new ContentValues();
        v.put(XiaZaiColumns.SERVER_ID, serverId);
        v.put(XiaZaiColumns.NAME, name);
        v.put(XiaZaiColumns.TEACHER_NAME, "王老师");
        v.put(XiaZaiColumns.DOWNLOAD_STATUS, status);
        v.put(XiaZaiColumns.DOWNLOAD_SIZE, 0);
        v.put(XiaZaiColumns.TOTAL_SIZE, 0);
        v.put(XiaZaiColumns.IS_EXPIRE, 0);
        v.put(XiaZaiColumns.LOCAL_PATH, localPath);
        RuntimeEnvironment.getApplication().getContentResolver().insert(TgDataApi.CONTENT_URI, v);
    }

    @Test
    public void listsTheCachedLessonsAndShowsTheEmptyPageWithout() {
        // Built before any insert, so the table is still empty.
        ClassCacheActivity empty = Robolectric.buildActivity(ClassCacheActivity.class).setup().get();
        assertEquals("视频缓存", ((TextView) empty.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_cache_empty).getVisibility());

        lesson(8101, "言语理解第一讲", 4);
        lesson(8102, "判断推理第一讲", 2);
        // Three inserted, two listed: the status 0 lesson is not shown.
        lesson(8103, "数量关系第一讲", 0);
        ClassCacheActivity activity = Robolectric.buildActivity(ClassCacheActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_cache_empty).getVisibility());
        // A null convertView makes the adapter inflate a fresh row, independent of what the
        // ListView has laid out; position 0 is the first lesson inserted.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("言语理解第一讲", ((TextView) row.findViewById(R.id.tv_class_name)).getText().toString());
    }

    @Test
    public void deletesTheSelectedLessonAndItsFiles() throws Exception {
        // Each file sits in a folder named after its server id, so deleting a lesson can be seen
        // as the folder vanishing.
        File first = new File(folder.newFolder("8201"), "output.m3u8");
        File second = new File(folder.newFolder("8202"), "output.m3u8");
        assertTrue(first.createNewFile() && second.createNewFile());
        lesson(8201, "言语理解第一讲", 4, first.getAbsolutePath());
        lesson(8202, "判断推理第一讲", 4, second.getAbsolutePath());
        ClassCacheActivity activity = Robolectric.buildActivity(ClassCacheActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());

        // btn_compile switches to edit mode, in which the item click selects row 0 for tv_clear to
        // delete.
        Screens.click(activity.findViewById(R.id.btn_compile));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Screens.click(activity.findViewById(R.id.tv_clear));
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("判断推理第一讲", ((TextView) row.findViewById(R.id.tv_class_name)).getText().toString());
        // The first file's whole folder is gone, not just the file, while the second lesson's file
        // is left as it was.
        assertFalse(first.getParentFile().exists());
        assertTrue(second.exists());
    }
}
