package com.zalvetra.media.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.zalvetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The lesson player: play starts the given stream at the saved time, a speed stream counts its
 * position times its speed (what the screens save), and the end of a lesson is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayViewTest {

    @Test
    public void speedStreamsCountInOriginalTimeAndTheEndIsReported() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoPlayView player = new VideoPlayView(activity);
        activity.setContentView(player);
        final int[] completed = new int[1];
        player.setOnComplete(new VideoPlayView.OnCompleteListener() {
            @Override
            public void onComplete() {
                completed[0]++;
            }
        });
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(R.id.fl_video_container)).getChildAt(0);
        ShadowVideoView shadow = shadowOf(video);

        player.setTitle("第一节").play("http://cdn.example/1/low.m3u8", 60000);
        player.setPlayTypeUrl("http://cdn.example/1/high", "http://cdn.example/1/mid",
                "http://cdn.example/1/x15", "http://cdn.example/1/x2");
        assertEquals("http://cdn.example/1/low.m3u8", shadow.getVideoPath());
        assertEquals(60000, player.getCurrentPosition());
        assertTrue(video.isPlaying());

        // switch to the 2x stream: the same moment of the lesson is half as far into it
        player.findViewById(R.id.tv_play_type).performClick();
        ((ViewGroup) player.findViewById(R.id.ll_play_types)).getChildAt(4).performClick();
        assertEquals("http://cdn.example/1/x2", shadow.getVideoPath());
        assertEquals(2.0, player.getPlayBeishu(), 0);
        assertEquals(30000, player.getCurrentPosition());

        player.seekTo(90000, true);
        assertEquals(45000, player.getCurrentPosition());

        shadow.getOnCompletionListener().onCompletion(null);
        assertEquals(1, completed[0]);
    }
}
