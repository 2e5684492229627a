package com.zalvetra.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TGCommonUtilsTest {

    @Test
    public void downloadsGoWhereTheStorageSettingSays() {
        Context context = RuntimeEnvironment.getApplication();
        File files = context.getFilesDir();
        TGConfig.setinnerStorage(files.getAbsolutePath());

        // phone storage: videos under downloads/<serverId>, handouts in the named folder
        File video = TGCommonUtils.createTsVideoDir(context, "", "7");
        assertEquals(new File(files, "downloads/7"), video);
        assertTrue(video.isDirectory());
        File pdf = TGCommonUtils.createPdfDir(context, "pdf");
        assertEquals(new File(files, "pdf"), pdf);
        assertTrue(pdf.isDirectory());

        // a lesson that already has a local path keeps its folder
        File earlier = new File(files, "old/9");
        assertEquals(earlier, TGCommonUtils.createTsVideoDir(context, earlier + "/output.m3u8", "9"));

        // the card is chosen but there is none: nothing to download to
        TGConfig.setExternalStorage(true);
        assertNull(TGCommonUtils.getCurrSelectPath());
        assertNull(TGCommonUtils.createTsVideoDir(context, "", "7"));
        assertNull(TGCommonUtils.createPdfDir(context, "pdf"));
    }
}
