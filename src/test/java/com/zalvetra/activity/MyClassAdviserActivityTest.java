/*
 * Opens the class adviser screen as two users, one with an adviser and one without, and reads the
 * shown strings through Screens.texts. For the first user it also taps copy and reads the system
 * clipboard. This confirms that only the WeChat id was copied and that the button is then
 * disabled.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.zalvetra.R;
import com.zalvetra.TestServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 我的班主任: the adviser's name, WeChat id and words, copying the id; a user without one sees the
 * empty page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyClassAdviserActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    @Test
    public void showsTheAdviserAndCopiesTheWeChatId() throws Exception {
        Screens.login("10001", "13800000001");
        MyClassAdviserActivity activity = Robolectric.buildActivity(MyClassAdviserActivity.class).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        // The adviser's name appearing marks that the load finished, so the other texts checked
        // below are present too.
        TestServer.await(() -> Screens.texts(root).contains("陈老师"));
        List<String> texts = Screens.texts(root);
        assertTrue(texts.contains("班主任微信号：zalvetra_chen"));
        assertTrue(texts.contains("班主任寄语：有学习上的问题随时找我，祝你一次上岸！"));

        Screens.click(activity.findViewById(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the bare id, without the label prefix shown on screen.
        assertEquals("zalvetra_chen", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(activity.findViewById(R.id.btn_copy).isEnabled());
    }

    @Test
    public void noAdviserShowsTheEmptyPage() throws Exception {
        Screens.login("10003", "13800000003");
        MyClassAdviserActivity activity = Robolectric.buildActivity(MyClassAdviserActivity.class).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        // The wait is itself the assertion: it must see the empty-page text.
        TestServer.await(() -> Screens.texts(root).contains("您还没有班主任"));
    }
}
