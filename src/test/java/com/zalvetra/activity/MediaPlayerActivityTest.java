/*
 * Opens the player with a lesson name, video path, lesson id, video type and saved position in the
 * intent. It checks that the VideoView in the video container got the path, that the reported
 * position equals the saved one, and that the title shows the lesson name. The path is only read
 * back from Robolectric's VideoView shadow.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalvetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 播放器: a recording starts at the saved position under its lesson's name.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerActivityTest {

    @Test
    public void playsTheRecordingFromTheSavedPosition() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPlayerActivity.class)
                .putExtra("lessonName", "数量关系速解公开课").putExtra("strVideoPath", "http://127.0.0.1:9/files/lesson.mp4")
                .putExtra("lesson_id", 7105).putExtra("paras_videotype", 1).putExtra("currPosition", 60000);
        MediaPlayerActivity activity = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        // The VideoView is the first child of the fl_video_container view inside videoItemView.
        VideoView video = (VideoView) ((ViewGroup) activity.videoItemView.findViewById(R.id.fl_video_container)).getChildAt(0);
        assertEquals("http://127.0.0.1:9/files/lesson.mp4", shadowOf(video).getVideoPath());
        // The position read back equals the currPosition extra passed in the intent, 60000.
        assertEquals(60000, activity.videoItemView.getCurrentPosition());
        assertEquals("数量关系速解公开课", ((TextView) activity.videoItemView.findViewById(R.id.tv_video_title)).getText().toString());
    }
}
