/*
 * Builds the live room screen from one intent holding the nickname, live name, domain, room
 * number, code, service type and live id, and idles the main looper after each step so posted work
 * runs. With a domain given, the room joins: the default view hides, and a message sent from the
 * input field clears it and appears in the chat prefixed with the nickname. The swap button then
 * moves the document view into the large frame. With a null domain, the default message says the
 * room data is incomplete and sent text never reaches the chat. A third test sends text holding
 * #end without a start marker and expects it shown unchanged.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zalvetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 直播间 (Gensee stand-in): it joins with the nickname and the chat shows what is sent; a live
 * without its room data cannot be joined and says so; the two windows swap.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveNewActivityTest {

    /**
     * Only the domain varies between tests; passing null gives the case of missing room data.
     */
    private static Intent intent(String domain) {
        return new Intent(RuntimeEnvironment.getApplication(), LiveNewActivity.class)
                .putExtra("NickName", "小周").putExtra("LiveName", "国考行测高分技巧公开课")
                .putExtra("Domain", domain).putExtra("Num", "62813057").putExtra("Code", "5120")
                .putExtra("ServiceType", "webcast").putExtra("isOpen", true).putExtra("LiveId", "7101");
    }

    @Test
    public void joinsWithTheNicknameAndShowsTheChat() {
        LiveNewActivity activity = Robolectric.buildActivity(LiveNewActivity.class, intent("live.zalvetra.example")).setup().get();
        // Idling the main looper lets any work the activity posted while starting run before the
        // views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.defautlGuiGUi.getVisibility());
        assertEquals(View.VISIBLE, activity.liveCollectDataRl.getVisibility());

        activity.emotionEditText.setText("老师好");
        // Firing the editor action with IME_ACTION_SEND takes the same path as the keyboard's send
        // key.
        activity.emotionEditText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", activity.emotionEditText.getText().toString());
        assertEquals(1, activity.listViewChat.getAdapter().getCount());
        View row = activity.listViewChat.getAdapter().getView(0, null, activity.listViewChat);
        // Each chat line is shown as the nickname, a full-width colon and the message text.
        assertEquals("小周：老师好", ((TextView) row.findViewById(R.id.tv_chat)).getText().toString());

        // called directly: ButterKnife's click debounce is one flag for the whole JVM
        activity.onClick(activity.btnChange);
        // After one swap, the document view sits in the large frame and the video view in the
        // small one.
        assertTrue(activity.gsDocView.getParent() == activity.layoutMax);
        assertTrue(activity.gsVideoView.getParent() == activity.layoutMin);
    }

    @Test
    public void aLiveWithoutItsRoomDataCannotBeJoined() {
        LiveNewActivity activity = Robolectric.buildActivity(LiveNewActivity.class, intent(null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.defautlGuiGUi.getVisibility());
        assertEquals("直播信息不全，无法进入直播间", activity.tvDefaultMessage.getText().toString());

        activity.emotionEditText.setText("老师好");
        activity.emotionEditText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing reaches the chat, because the room was never joined.
        assertEquals(0, activity.listViewChat.getAdapter().getCount());
    }

    @Test
    public void aMessageHoldingEndButNoStartShowsAsItWasSent() {
        // “好#end” 这样的消息让聊天列表越界崩溃，或只显示 “#end” 之后的部分
        LiveNewActivity activity = Robolectric.buildActivity(LiveNewActivity.class, intent("live.zalvetra.example")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.emotionEditText.setText("好#end");
        activity.emotionEditText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        View row = activity.listViewChat.getAdapter().getView(0, null, activity.listViewChat);
        // The whole text is shown as it was sent, #end included, after the nickname prefix.
        assertEquals("小周：好#end", ((TextView) row.findViewById(R.id.tv_chat)).getText().toString());
    }
}
