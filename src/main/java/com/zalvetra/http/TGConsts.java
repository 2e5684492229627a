/*
 * Central table of server addresses, page paths and app constants. CONFIG_PATH picks between two
 * address sets in each switch, and any value other than 1 lands in the default branch shared with
 * case 0. Every absolute address kept in a static final field passes through server(), which can
 * redirect scheme and host for all of them through the tg.server system property. These fields are
 * computed once when the class initializes, so tg.server must be set before first use; later
 * changes only affect direct calls to server().
 */
package com.zalvetra.http;

@SuppressWarnings("ALL")
public class TGConsts {
    //获取当前配置的对应环路
    public static final int CONFIG_PATH = 0;

    private static String getBaseUrl() {
        switch (CONFIG_PATH) {
            default:
            case 0:
                return "http://www.api.edu-site.example/";
            case 1:
                return "http://testapi2.edu-site.example/";
        }

    }

    /**
     * Returned without server(), unlike ALIPAY_URL, so tg.server does not change what callers of
     * this method get.
     */
    public static String getAlipayUrl() {
        switch (CONFIG_PATH) {
            default:
            case 0:
                return "http://www.edu-site.example";
            case 1:
                return "https://test.edu-site.example";
        }
    }
    /**
     * Static fields initialize in textual order, but this one can call getApiUrl declared below,
     * because methods need no prior initialization and only return literals.
     */
    public static final String API_URL = server(getApiUrl());
    private static String getApiUrl() {
        switch (CONFIG_PATH) {
            default:
            case 0:
                return "http://www.edu-site.example/api/";
            case 1:
                return "http://test.edu-site.example/api/";

        }
    }
    public static final String Imgs_URL = server(getImgsUrl());

    private static String getImgsUrl() {
        switch (CONFIG_PATH) {
            default:
            case 0:
                return "http://www.edu-site.example";
            case 1:
                return "http://test.edu-site.example";

        }
    }
    public static final String ALIPAY_URL = server(getAlipayUrl());
    public static final String Video_URL = server(getVideoUrl());
    public static final String BASE_URL = server(getBaseUrl());
    public static final String WEB_PURCHASE_URL = server(getWebPurchaseUrl());
    public static final String MOCK_SHARE_URL = server(getMockShareUrl());
    public static final String SHARE_OPEN_LIVE = server(getOpenLiveUrl());

    /**
     * 系统属性 tg.server（如 http://127.0.0.1:8123）设置时，地址的协议和主机（及端口）换成它，路径不变；未设置时原样返回
     */
    public static String server(String url) {
        String server = System.getProperty("tg.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return path < 0 ? server : server + url.substring(path);
    }


    private static String getWebPurchaseUrl() {
        switch (CONFIG_PATH) {
            default:
            case 0:
                return "https://m.edu-site.example";
            case 1:
                return "https://mtest.edu-site.example";

        }
    }

    private static String getOpenLiveUrl() {
        switch (CONFIG_PATH) {
            default:
            case 0:
                return "https://m.edu-site.example/live/MobileLive.html";
            case 1:
                return "https://mtest.edu-site.example/live/MobileLive.html";
        }
    }
    public static String getDefaulExamID() {
        switch (CONFIG_PATH) {
            default:
            case 0:
                return "1430";
            case 1:
                return "38";

        }
    }
    /***
     * 获取模拟分享出去的网页地址
     * @return
     */
    public static String getMockShareUrl() {
        switch (CONFIG_PATH) {
            default:
            case 0:
                return "https://m.edu-site.example";
            case 1:
                return "https://mtest.edu-site.example";
        }
    }

    public static final String SHARE_FREE_CLASS = server("https://m.edu-site.example/pages/freeplaying.html");

    public static final String APP_PACKAGENAME = "com.zalvetra";
    public static final String APP_ROOT_DIRECTORY = "TGKT";
    public static final String APP_DOWNLOAD_DIRECTORY = "downloads";
    public static final String APP_DOWNLOAD = server("https://m.edu-site.example/share/download.html");
    public static final String PDFBASE_URL = server("http://cdnalifile.edu-site.example/others/");
    public static final String LEYU_URL = server("http://chat.looyuoms.com/chat/chat/p.do?");
    public static final String JOB_SHEARCH_URL = server("https://m.edu-site.example/jobsearch/search.html");
    /**
     * This and the path fragments below carry no host and are not passed through server().
     */
    public static final String LOGISTICS = "/pages/myorderdes.html?oid=";
    private static String getVideoUrl() {
        return "http://cdnaliyunv.edu-site.example/";
    }

    //跳转h5
    public static final String MOCK_SHARE = "/bk/mk.html?paperId=";
    public static final String PAY_SUCCESS = "/pay/order_info.aspx?oid=";
    public static final String PAY_COURSEDETAILS = "/course/coursedetails.html?pid=";
    public static final String PAY_CANCLE = "/pay/a_pendpay.htm";
    public static final String PAY_FAIL = "/pay/a_error.htm";
    public static final String PAY_WAIT = "/tgmobile/package/Android_order.aspx?oid=";

}
