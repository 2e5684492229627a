/*
 * Writes zero-filled files of known size into the app's internal cache, external cache and files
 * folders, then checks DataCleanManager's total size text and its clearing. The 1 MB internal file
 * and the 0.5 MB external file add up to the 1.50MB shown. Clearing removes both but keeps the
 * cache folder and the files under getFilesDir, and the size then reads 0K.
 */
package com.zalvetra.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DataCleanManagerTest {

    private static File write(File dir, String name, int bytes) throws IOException {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
        return file;
    }

    @Test
    public void settingsShowsTheSizeOfBothCachesAndClearingEmptiesThem() throws Exception {
        // Marked mounted so the external cache folder is available to write into.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        File inner = write(context.getCacheDir(), "image_manager_disk_cache/a.0", 1024 * 1024);
        File outer = write(context.getExternalCacheDir(), "TGImg/AppStartNews.jpg", 512 * 1024);
        File kept = write(context.getFilesDir(), "downloads/7/output.m3u8", 4096);

        assertEquals("1.50MB", DataCleanManager.getTotalCacheSize(context));

        DataCleanManager.clearAllCache(context);

        assertFalse(inner.exists());
        assertFalse(outer.exists());
        assertTrue(context.getCacheDir().isDirectory());
        assertTrue(kept.exists());
        assertEquals("0K", DataCleanManager.getTotalCacheSize(context));
    }

    @Test
    public void formatsSizesAsTheCacheListsShowThem() {
        // 1000 bytes, under a kilobyte, print as 0K, while 2048 bytes give 2.00KB; the larger
        // units also take two decimals.
        assertEquals("0K", DataCleanManager.getFormatSize(1000));
        assertEquals("2.00KB", DataCleanManager.getFormatSize(2048));
        assertEquals("1.50MB", DataCleanManager.getFormatSize(1.5 * 1024 * 1024));
        assertEquals("3.00GB", DataCleanManager.getFormatSize(3.0 * 1024 * 1024 * 1024));
    }
}
