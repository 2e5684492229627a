/*
 * Builds the cache-download screen without extras or a server, checks its title, then clicks each
 * of its two rows in turn and reads which screen each one started.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.zalvetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 缓存下载: its two rows open the video cache and the handout cache.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadCacheActivityTest {

    @Test
    public void opensTheVideoAndTheHandoutCaches() {
        DownloadCacheActivity activity = Robolectric.buildActivity(DownloadCacheActivity.class).setup().get();
        assertEquals("缓存下载", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // start caused by the handout row.
        Screens.click(activity.findViewById(R.id.item_class_cache));
        assertEquals(ClassCacheActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Screens.click(activity.findViewById(R.id.item_handouts_cache));
        assertEquals(HandoutCacheActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
