package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvetra.utils.TGConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 公开课昵称: an empty or too long nickname is refused; a good one is stored and the live room
 * opens with the live's extras. The button's handler is called directly: ButterKnife's click
 * debounce is one flag for the whole JVM, and a test that leaves it off would swallow a click.
 */
@RunWith(RobolectricTestRunner.class)
public class NickNameSettingActivityTest {

    @Test
    public void refusesABadNicknameAndEntersTheRoomWithAGoodOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NickNameSettingActivity.class)
                .putExtra("LiveName", "国考行测高分技巧公开课").putExtra("Domain", "live.zalvetra.example")
                .putExtra("Num", "62813057").putExtra("Code", "5120").putExtra("ServiceType", "webcast")
                .putExtra("isOpen", true).putExtra("LiveId", "7101");
        NickNameSettingActivity activity = Robolectric.buildActivity(NickNameSettingActivity.class, intent).setup().get();
        assertEquals("设置昵称", activity.tvTitle.getText().toString());

        activity.onClick(activity.btnToClassRoom);
        assertEquals("昵称不能为空哦", ShadowToast.getTextOfLatestToast());
        activity.etNickName.setText("一二三四五六七八九十一");
        activity.onClick(activity.btnToClassRoom);
        assertEquals("昵称不能超过10个字符哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        activity.etNickName.setText("小周");
        activity.onClick(activity.btnToClassRoom);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("小周", next.getStringExtra("NickName"));
        assertEquals("62813057", next.getStringExtra("Num"));
        assertEquals("7101", next.getStringExtra("LiveId"));
        assertTrue(next.getBooleanExtra("isOpen", false));
        assertEquals("小周", TGConfig.getNickName());
        assertTrue(activity.isFinishing());
    }
}
