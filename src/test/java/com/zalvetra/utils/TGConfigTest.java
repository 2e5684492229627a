/*
 * Checks that TGConfig keeps its settings across a restart, which restart() simulates by dropping
 * the cached preferences and running the application's onCreate again, so each later getter reads
 * storage. One test records the fresh-install defaults, writes every field, restarts and reads
 * each one back. The other logs out through exitToLogin and expects the user's identity to be
 * cleared while the phone number, exam and playback setting stay. Robolectric gives each test its
 * own application.
 */
package com.zalvetra.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalvetra.http.TGConsts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContextImpl;

@RunWith(RobolectricTestRunner.class)
public class TGConfigTest {

    /** Drops the in-memory preferences and sets the application up again, so the next read comes from disk. */
    private static void restart() {
        ShadowContextImpl.reset();
        Application application = RuntimeEnvironment.getApplication();
        application.onCreate();
    }

    @Test
    public void storedValuesSurviveARestart() {
        // a fresh install: guide first, the default exam, nothing downloaded or cached
        assertTrue(TGConfig.getIsFirstLauncher());
        assertFalse(TGConfig.getIsLogin());
        // The default exam id comes from TGConsts rather than a literal, so the test follows that
        // constant.
        assertEquals(TGConsts.getDefaulExamID(), TGConfig.getExamID());
        // With nothing stored, a handout path reads as an empty string and the tag list as an
        // empty list, not null; only the start-screen news reads as null.
        assertEquals("", TGConfig.getPdf("7"));
        assertTrue(TGConfig.getPkTgString("pktg").isEmpty());
        assertNull(TGConfig.getAppStartNews());

        TGConfig.setIsFirstLauncher(false);
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId("1024");
        TGConfig.setUserAuthKey("key-1");
        TGConfig.setNickName("小明");
        TGConfig.setExamID("38");
        TGConfig.setExternalStorage(true);
        TGConfig.set4gDawnload(true);
        TGConfig.setActivityShowDay(100);
        TGConfig.setDownPdf("7", "/data/pdf/7.pdf");
        TGConfig.setPkTgString("pktg", "{\"MsgCode\":\"001\",\"Info\":[{\"TagId\":3,\"TagName\":\"申论\"}]}");
        TGConfig.setAppStartNews("{\"MsgCode\":\"001\",\"Info\":[{\"Column1\":\"/img/ad.jpg\"}]}");
        // Every read below runs after the restart, so it proves the value reached storage and not
        // just memory.
        restart();

        assertFalse(TGConfig.getIsFirstLauncher());
        assertTrue(TGConfig.getIsLogin());
        assertEquals("1024", TGConfig.getUserTableId());
        // The table id was stored as the string "1024"; getUserID is expected to return it as the
        // int 1024.
        assertEquals(1024, TGConfig.getUserID());
        assertEquals("key-1", TGConfig.getUserAuthKey());
        assertEquals("小明", TGConfig.getNickName());
        assertEquals("38", TGConfig.getExamID());
        assertTrue(TGConfig.getExternalStorage());
        assertTrue(TGConfig.get4gDawnload());
        assertEquals(100, TGConfig.getActivityShowDay());
        assertEquals("/data/pdf/7.pdf", TGConfig.getPdf("7"));
        // The tag list was stored as raw JSON and comes back parsed: the first Info entry, with
        // TagName "申论".
        assertEquals("申论", TGConfig.getPkTgString("pktg").get(0).getTagName());
        assertEquals("/img/ad.jpg", TGConfig.getAppStartNews().getInfo().get(0).getColumn1());
    }

    @Test
    public void logoutForgetsTheUserButKeepsPhoneExamAndSettings() {
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId("1024");
        TGConfig.setUserAuthKey("key-1");
        TGConfig.setNickName("小明");
        TGConfig.setIsVIP("1");
        TGConfig.setUserPhone("13812345678");
        TGConfig.setExamID("38");
        TGConfig.set4gPlay(true);

        TGConfig.exitToLogin(RuntimeEnvironment.getApplication(), "", 0);
        restart();

        assertFalse(TGConfig.getIsLogin());
        assertEquals("", TGConfig.getUserTableId());
        assertEquals("", TGConfig.getUserAuthKey());
        assertEquals("", TGConfig.getNickName());
        // The VIP flag is reset to "0" rather than emptied like the id, key and nick name.
        assertEquals("0", TGConfig.getIsVIP());
        assertEquals("13812345678", TGConfig.getUserPhone());
        assertEquals("38", TGConfig.getExamID());
        assertTrue(TGConfig.get4gPlay());
    }
}
