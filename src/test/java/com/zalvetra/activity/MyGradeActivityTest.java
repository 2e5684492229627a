package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalvetra.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 学习进度: the user's study from the server (videos of the user's classes, minutes watched, how
 * many classmates the user beat today and in total); back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGradeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    @Test
    public void showsTheUsersStudyAndBackClosesIt() throws Exception {
        Screens.login("10001");
        MyGradeActivity activity = Robolectric.buildActivity(MyGradeActivity.class).setup().get();
        TestServer.await(() -> activity.ll_content.getVisibility() == View.VISIBLE);

        assertEquals("累计学习245分钟，今天超过了50%的同学", activity.tv_des.getText().toString());
        assertEquals("6个", activity.tv_TotalVideoCount.getText().toString());
        assertEquals("160分", activity.tv_WatchVideoLength.getText().toString());
        assertEquals("100%", activity.tv_TodayPercent.getText().toString());

        Screens.click(activity.btn_back);
        assertTrue(activity.isFinishing());
    }
}
