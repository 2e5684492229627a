package com.zalvetra;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalvetra.server.StubServer;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.concurrent.Callable;

/**
 * One server stand-in for the whole test JVM: TGConsts reads tg.server once when it loads, and
 * Robolectric keeps one sandbox for all test classes. The build sets tg.server to a free port of
 * this machine before any test runs (pom, surefire), so the server starts on that port. Calls change
 * its data until the JVM ends, so each test uses records that no other test changes.
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() throws IOException {
        if (server == null) {
            String url = System.getProperty("tg.server");
            server = new StubServer(new File("stubs/server")).start(url == null ? 0 : URI.create(url).getPort());
            System.setProperty("tg.server", server.url());
        }
        return server;
    }

    /** Runs the main looper until done is true (HTTP answers arrive on it), for at most ten seconds. */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("no answer from the server stand-in");
    }
}
