package com.zalvetra.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalvetra.been.TGLogin;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.server.StubServer;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's login call (TGLoginModel through TGRetrofitUtils) against the server stand-in: the
 * stored user for the right password, the server's error for a wrong one.
 */
@RunWith(RobolectricTestRunner.class)
public class TGLoginModelTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(new File("stubs/server")).start(0);
        System.setProperty("tg.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("tg.server");
        server.stop();
    }

    private static TGLogin login(String password) throws InterruptedException {
        final AtomicReference<Object> answer = new AtomicReference<>();
        new TGLoginModel().getLoginData(RuntimeEnvironment.getApplication(), "13800000001", password, "token", 0,
                new TGOnHttpCallBack<TGLogin>() {
                    @Override
                    public void onSuccessful(TGLogin login) {
                        answer.set(login);
                    }

                    @Override
                    public void onFaild(String msg) {
                        answer.set(msg);
                    }
                });
        // the answer is delivered on the main looper
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!(answer.get() instanceof TGLogin)) {
            fail("no login answer: " + answer.get());
        }
        return (TGLogin) answer.get();
    }

    @Test
    public void rightPasswordGetsTheStoredUserAndWrongOneTheServersError() throws Exception {
        TGLogin user = login("123456");
        assertNull(user.geterrMsg());
        assertEquals("true", user.getResult());
        assertEquals("10001", user.getUserTableId());
        assertEquals("学员小张", user.getNicName());
        assertEquals("1", user.getIsVIP());
        assertEquals(server.url() + "/files/avatar.png", user.getImgUrl());
        assertNotNull(user.getAuthKey());

        TGLogin refused = login("654321");
        assertEquals("false", refused.getResult());
        assertEquals("密码错误", refused.geterrMsg());
        assertNull(refused.getAuthKey());
    }
}
