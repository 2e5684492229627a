/*
 * Checks the refer-a-friend page for user 10002. The hint text cycles each second, so awaitCount
 * moves the main looper's clock on by a second on every poll until the text names the expected
 * count. The test waits for 0, calls the presenter's addRedPacket as a successful share would,
 * waits for 1, and counts the share packets on the server. A second addRedPacket through the model
 * on the same day must answer MsgCode "003" and leave the count at 1.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.zalvetra.R;
import com.zalvetra.been.BaseResultNew;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGRecommendModel;
import com.zalvetra.TestServer;
import com.zalvetra.presenter.TGRecommendPresenter;
import com.zalvetra.server.StubServer;
import com.zalvetra.utils.TGConfig;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 推荐有礼：提示文字轮流显示分享得到的红包数；分享成功后领一个红包（每天一个），页面随即刷新红包数。
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    /**
     * Counts the redPackets entries that belong to userId and have a shareDate. Packets without a
     * shareDate are not counted, so after one share user 10002 gives 1.
     */
    private static int sharePackets(String userId) {
        int n = 0;
        for (JsonElement e : server.data.list("redPackets")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId) && e.getAsJsonObject().has("shareDate")) {
                n++;
            }
        }
        return n;
    }

    /** 提示文字每秒换一次，等到它说出 count 个 */
    private static void awaitCount(TextView msg, int count) throws Exception {
        String expected = "已有" + count + "位好友通过你的分享领取了红包";
        TestServer.await(() -> {
            // idleFor moves the paused main looper on by one second and runs whatever falls due,
            // which is what advances the rotating hint. Without it the text would not change
            // between polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // contentEquals compares the expected string with the TextView's CharSequence
            // directly.
            return expected.contentEquals(msg.getText());
        });
    }

    @Test
    public void aSuccessfulShareAddsOnePacketADay() throws Exception {
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId("10002");
        ActivityController<RecommendActivity> controller = Robolectric.buildActivity(RecommendActivity.class).setup();
        RecommendActivity activity = controller.get();
        assertEquals("推荐有礼", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        TextView msg = activity.findViewById(R.id.tv_msg);
        awaitCount(msg, 0);

        // 分享成功的回调领红包，页面刷新后是 1 个
        new TGRecommendPresenter(activity).addRedPacket(10002);
        awaitCount(msg, 1);
        assertEquals(1, sharePackets("10002"));

        // 同一天再分享不再给
        AtomicReference<BaseResultNew> again = new AtomicReference<>();
        // The model is called directly rather than through the presenter, so the raw server result
        // can be captured. onFaild is empty, so a failure would leave again null and the wait
        // would not succeed.
        new TGRecommendModel().addRedPacket(10002, new TGOnHttpCallBack<BaseResultNew>() {
            @Override
            public void onSuccessful(BaseResultNew result) {
                again.set(result);
            }

            @Override
            public void onFaild(String info) {
            }
        });
        TestServer.await(() -> again.get() != null);
        assertEquals("003", again.get().MsgCode);
        assertEquals(1, sharePackets("10002"));
        controller.destroy();
    }
}
