/*
 * Drives the feedback screen against the stub server, telling each test's submission apart by the
 * phone number stored before the screen opens. The first test picks a type button, types text,
 * submits, and finds the server's entry through feedbackFrom. The second test checks that a
 * three-character text greys the submit button and sends nothing, then that a 230-character text
 * is cut to 200 and turns the button white.
 */
package com.zalvetra.activity;

import static com.zalvetra.MineClicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.server.StubServer;
import com.zalvetra.utils.TGConfig;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Feedback: the chosen type and the text reach the server with the user's phone and the success
 * page opens; a text under five characters is not sent, and one over 200 is cut to 200.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    /**
     * The shared stub server; its recorded feedbacks are searched by phone number.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    /**
     * Scans every stored feedback and keeps the last one whose userTel matches, so a repeat from
     * the same phone yields the newest; returns null when none matches.
     */
    private static JsonObject feedbackFrom(String tel) {
        JsonObject found = null;
        for (JsonElement e : server.data.list("feedbacks")) {
            if (e.getAsJsonObject().get("userTel").getAsString().equals(tel)) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    @Test
    public void theChosenTypeAndTextAreSentAndTheSuccessPageOpens() throws Exception {
        // A phone number used only by this test makes its feedback identifiable on the shared
        // server.
        TGConfig.setUserPhone("13900019105");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(activity.findViewById(R.id.btn_kadun_bengkui));
        ((EditText) activity.findViewById(R.id.et_yijian)).setText("播放视频时偶尔卡住");
        // The counter shows the typed length over the limit; 播放视频时偶尔卡住 has 9 characters, hence
        // 9/200.
        assertEquals("9/200", ((TextView) activity.findViewById(R.id.tv_zishu)).getText().toString());
        click(activity.findViewById(R.id.btn_submit));

        TestServer.await(activity::isFinishing);
        JsonObject sent = feedbackFrom("13900019105");
        // The btn_kadun_bengkui choice is expected to arrive as typeId 3, and the content is
        // stored exactly as typed.
        assertEquals(3, sent.get("typeId").getAsInt());
        assertEquals("播放视频时偶尔卡住", sent.get("content").getAsString());
        assertEquals(FeedbackSucceedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShortTextIsNotSentAndALongOneIsCutTo200() throws Exception {
        TGConfig.setUserPhone("13900019106");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText et = activity.findViewById(R.id.et_yijian);
        TextView submit = activity.findViewById(R.id.btn_submit);
        // 太卡了 has 3 characters, below the minimum, so the submit text keeps the grey color_e9e9e9.
        et.setText("太卡了");
        assertEquals(activity.getResources().getColor(R.color.color_e9e9e9), submit.getCurrentTextColor());
        click(submit);
        // No condition marks a refused send, so the main looper is idled 20 times with 20 ms
        // pauses, about 400 ms, giving any request time to land before checking that none did.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(feedbackFrom("13900019106"));
        assertFalse(activity.isFinishing());

        // 230 characters is 30 over the limit. The box must keep 200 and the counter must read
        // 200/200, and since that length passes the minimum, the button turns white.
        char[] many = new char[230];
        Arrays.fill(many, '好');
        et.setText(new String(many));
        assertEquals(200, et.getText().length());
        assertEquals("200/200", ((TextView) activity.findViewById(R.id.tv_zishu)).getText().toString());
        assertEquals(activity.getResources().getColor(R.color.color_white), submit.getCurrentTextColor());
    }
}
