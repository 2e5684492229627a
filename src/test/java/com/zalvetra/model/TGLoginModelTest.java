/*
 * Logs in with phone number 13800000001 through TGLoginModel.getLoginData and checks the TGLogin
 * the shared test server sends back for the right password and for a wrong one. The login helper
 * turns the asynchronous callbacks into a return value: it stores either answer in one
 * AtomicReference and waits until that is set.
 */
package com.zalvetra.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.zalvetra.TestServer;
import com.zalvetra.been.TGLogin;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.server.StubServer;

import java.util.concurrent.atomic.AtomicReference;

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
    /**
     * Kept to compare the avatar URL with the server's own url().
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    private static TGLogin login(String password) {
        // Typed Object because onSuccessful stores a TGLogin and onFaild a String; the type of
        // what arrives decides the result below.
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
        try {
            TestServer.await(() -> answer.get() != null);
        } catch (Exception e) {
            // The checked exception from await becomes an AssertionError, so login needs no throws
            // clause.
            throw new AssertionError(e);
        }
        // A wrong password still arrives through onSuccessful, as a TGLogin with result false;
        // only a failure message ends the test here.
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
