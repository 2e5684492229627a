/*
 * Opens the on-demand class detail screen with a PARAS_ClassId extra against the stub server and
 * checks what it loads: the name and teacher line, the lesson titles, the buy prompt for a later
 * lesson, and the first lesson's video path after play. Both tests use the open and dialogBody
 * helpers. The second test opens a class that has no lessons, without logging in.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalvetra.R;
import com.zalvetra.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 点播详情: the class it was given with its lessons; the play button starts the first lesson, a
 * later lesson of a class not bought asks to buy; a class with no lessons says so.
 */
@RunWith(RobolectricTestRunner.class)
public class DianBoDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /**
     * setup() runs the full create-start-resume sequence, so the screen has begun loading before
     * the test starts checking.
     */
    private static DianBoDetailActivity open(String classId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DianBoDetailActivity.class)
                .putExtra("PARAS_ClassId", classId);
        return Robolectric.buildActivity(DianBoDetailActivity.class, intent).setup().get();
    }

    /**
     * Reads the body of the most recently shown dialog; both tests cause that dialog to appear
     * before calling this.
     */
    private static String dialogBody() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_body)).getText().toString();
    }

    @Test
    public void showsTheLessonsPlaysTheFirstAndAsksToBuyTheRest() throws Exception {
        Screens.login("10002");
        DianBoDetailActivity activity = open("1203");
        View root = activity.findViewById(android.R.id.content);
        // The class name shows once loading is done. The main looper is then idled so that queued
        // updates, such as the lesson rows, are drawn before the texts are read.
        TestServer.await(() -> "申论大作文精讲".equals(activity.tvName.getText().toString()));
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("主讲老师：赵老师", activity.tvTeachers.getText().toString());
        assertTrue(Screens.texts(root).contains("立意与标题"));
        assertTrue(Screens.texts(root).contains("分论点展开"));

        // Position 1 is the second row, not the first lesson, so the buy dialog is expected
        // instead of playback.
        activity.listViewVedio.performItemClick(null, 1, 1);
        assertEquals("观看完整视频请立即购买", dialogBody());

        Screens.click(activity.ivPlay);
        // The player is the first child added to fl_video_container, and its path must end with
        // the first lesson's file.
        VideoView video = (VideoView) ((ViewGroup) activity.videoItemView.findViewById(R.id.fl_video_container)).getChildAt(0);
        assertTrue(shadowOf(video).getVideoPath().endsWith("/files/fc12031/low.m3u8"));
        assertEquals(View.GONE, activity.ivPlay.getVisibility());
    }

    @Test
    public void aClassWithNoLessonsSaysSoOnPlay() throws Exception {
        DianBoDetailActivity activity = open("1299");
        // With no teacher, the line is only its label; that text shows the class has loaded before
        // play is pressed.
        TestServer.await(() -> "主讲老师：".equals(activity.tvTeachers.getText().toString()));
        Screens.click(activity.ivPlay);
        assertEquals("暂无相关课程", dialogBody());
    }
}
