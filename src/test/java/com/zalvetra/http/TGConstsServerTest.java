package com.zalvetra.http;

import static org.junit.Assert.assertEquals;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The tg.server property points every URL of TGConsts at another server, keeping the paths. The
 * URLs are static finals computed when TGConsts loads, so each case loads its own copy of the
 * class after setting (or clearing) the property. An HTTP error of a status the server stand-in
 * never answers (502) still reaches the request's failure callback through TGSubscriber.
 */
public class TGConstsServerTest {

    private String before;

    /** other test classes of the JVM share one server stand-in through the property */
    @Before
    public void clearProperty() {
        before = System.getProperty("tg.server");
        System.clearProperty("tg.server");
    }

    @After
    public void restoreProperty() {
        if (before == null) {
            System.clearProperty("tg.server");
        } else {
            System.setProperty("tg.server", before);
        }
    }

    private static String field(String name) throws Exception {
        URL classes = TGConsts.class.getProtectionDomain().getCodeSource().getLocation();
        try (URLClassLoader loader = new URLClassLoader(new URL[]{classes}, null)) {
            return (String) loader.loadClass(TGConsts.class.getName()).getField(name).get(null);
        }
    }

    @Test
    public void setReplacesSchemeHostAndPortKeepingPaths() throws Exception {
        System.setProperty("tg.server", "http://127.0.0.1:8123");
        assertEquals("http://127.0.0.1:8123/api/", field("API_URL"));
        assertEquals("http://127.0.0.1:8123/", field("BASE_URL"));
        assertEquals("http://127.0.0.1:8123", field("Imgs_URL"));
        assertEquals("http://127.0.0.1:8123/", field("Video_URL"));
        assertEquals("http://127.0.0.1:8123/others/", field("PDFBASE_URL"));
        assertEquals("http://127.0.0.1:8123/live/MobileLive.html", field("SHARE_OPEN_LIVE"));
        assertEquals("http://127.0.0.1:8123/chat/chat/p.do?", field("LEYU_URL"));
        // Retrofit clients built on a URL written outside TGConsts go to the same server.
        assertEquals("http://127.0.0.1:8123/api/",
                TGRetrofitUtils.newInstence("https://www.course-site.example/api/").baseUrl().toString());
    }

    @Test
    public void unsetKeepsTheCodesOwnUrls() throws Exception {
        assertEquals("http://www.edu-site.example/api/", field("API_URL"));
        assertEquals("http://www.api.edu-site.example/", field("BASE_URL"));
        assertEquals("http://cdnalifile.edu-site.example/others/", field("PDFBASE_URL"));
        assertEquals("https://www.course-site.example/api/",
                TGRetrofitUtils.newInstence("https://www.course-site.example/api/").baseUrl().toString());
    }

    @Test
    public void anHttp502ReachesTheCallbacksFailure() {
        // 服务器答 502（网关错误）：之前回调什么也收不到，界面一直转圈等结果
        AtomicReference<String> failed = new AtomicReference<>();
        new TGSubscriber<String>(new TGOnHttpCallBack<String>() {
            @Override
            public void onSuccessful(String result) {
            }

            @Override
            public void onFaild(String errorMsg) {
                failed.set(errorMsg);
            }
        }).onError(new HttpException(Response.error(502, ResponseBody.create(null, ""))));
        assertEquals("服务器出错", failed.get());
    }
}
