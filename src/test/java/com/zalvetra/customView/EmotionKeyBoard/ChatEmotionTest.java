/*
 * Runs a received chat line through EmotionUtils.getReceiveEmotionString and then
 * SpanStringUtils.getEmotionContent, and checks both the resulting text and the ImageSpan it
 * carries.
 */
package com.zalvetra.customView.EmotionKeyBoard;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A chat line received with the live room's emotion tags shows the emotion pictures; unknown
 * names stay as text.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatEmotionTest {

    @Test
    public void receivedEmotionTagsBecomePictures() {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        // One IMG tag naming emotion.smile.gif, and one bracketed name that no emotion matches.
        String received = "老师<IMG src=\"emotion\\emotion.smile.gif\" custom=\"false\">好【不认识】";
        Spanned shown = SpanStringUtils.getEmotionContent(RuntimeEnvironment.getApplication(), tv,
                EmotionUtils.getReceiveEmotionString(received));

        // The IMG tag becomes 【你好】, which runs from index 2, right after 老师, to 6; 【不认识】 stays
        // plain text, so there is exactly one ImageSpan.
        assertEquals("老师【你好】好【不认识】", shown.toString());
        ImageSpan[] images = shown.getSpans(0, shown.length(), ImageSpan.class);
        assertEquals(1, images.length);
        assertEquals(2, shown.getSpanStart(images[0]));
        assertEquals(6, shown.getSpanEnd(images[0]));
    }
}
