/*
 * Checks how PushTempActivity routes a push URI, with no server involved. For PushType 3 it must
 * start ActivePageActivity with the decoded LinkUrl under the extra "3" and JPUSH_TAG set, then
 * finish. An intent missing its data URI or its PushType must start nothing and still finish.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A push opens PushTempActivity with a URI: its PushType picks the screen, which is told it came
 * from a push, and the temporary page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTempActivityTest {

    @Test
    public void pushTypeThreeOpensTheLinkedPage() {
        Intent push = new Intent(Intent.ACTION_VIEW,
                Uri.parse("push://open?PushType=3&LinkUrl=http%3A%2F%2F127.0.0.1%2Factive%2Fa.html"));
        PushTempActivity activity = Robolectric.buildActivity(PushTempActivity.class, push).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/active/a.html", next.getStringExtra("3"));
        assertTrue(next.getBooleanExtra("JPUSH_TAG", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPushWithoutItsUriOrPushTypeOpensNothingAndCloses() {
        // 没有数据 URI 或没有 PushType 的推送让应用崩溃
        for (Intent push : new Intent[]{new Intent(Intent.ACTION_VIEW),
                new Intent(Intent.ACTION_VIEW, Uri.parse("push://open?LinkUrl=http%3A%2F%2F127.0.0.1%2Factive%2Fa.html"))}) {
            PushTempActivity activity = Robolectric.buildActivity(PushTempActivity.class, push).setup().get();
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertTrue(activity.isFinishing());
        }
    }
}
