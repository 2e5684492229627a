/*
 * Logs user 10001 in with a phone through Screens.login, opens the student service screen and
 * waits until the server's data makes the new-answer mark visible. A tap on the adviser row must
 * then start MyClassAdviserActivity.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zalvetra.R;
import com.zalvetra.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 学员服务: the mark on 答疑 when a question of the user has an answer, and the entry to 我的班主任.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentServiceActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    @Test
    public void marksAnsweredQuestionsAndOpensTheAdviser() throws Exception {
        Screens.login("10001", "13800000001");
        StudentServiceActivity activity = Robolectric.buildActivity(StudentServiceActivity.class).setup().get();
        // Polls because the mark becomes visible only after the server's answer arrives.
        TestServer.await(() -> activity.findViewById(R.id.iv_have_new_answer).getVisibility() == View.VISIBLE);

        Screens.click(activity.findViewById(R.id.item_my_class_adviser));
        assertEquals(MyClassAdviserActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
