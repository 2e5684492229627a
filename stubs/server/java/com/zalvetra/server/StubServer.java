package com.zalvetra.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * 应用后台的替身：APIService.aspx 按 method 分发，其余路径（api/...、XueXi/Learn）按路径分发，
 * /files/（与 /handouts/）下是按路径取的图片、视频、讲义，.html/.htm/.aspx/.do 是网页。
 * 数据来自 stubs/server/data.json 与 data/*.json，调用所做的改动保留到服务停止。
 * 新接口：在某个 XxxRoutes.register 里用 method(...) 或 path(...) 登记一个 Handler。
 */
public class StubServer {

    public interface Handler {
        /** JsonElement 或 Map 等按 JSON 发回；String 按网页发回；null 为 404 */
        Object handle(Call call) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Handler> methods = new HashMap<>();
    private final Map<String, Handler> paths = new HashMap<>();
    public final Data data;
    private final File files;
    private HttpServer http;

    /** folder: 放 data.json 和 files/ 的目录（stubs/server） */
    public StubServer(File folder) throws IOException {
        data = new Data(folder);
        files = new File(folder, "files");
        StartRoutes.register(this);
        AccountRoutes.register(this);
        MineRoutes.register(this);
        MineClassRoutes.register(this);
        QuestionRoutes.register(this);
        ReportRoutes.register(this);
        CourseRoutes.register(this);
        ProblemRoutes.register(this);
        ClassDetailRoutes.register(this);
        RecordRoutes.register(this);
        FreeClassRoutes.register(this);
        HomeRoutes.register(this);
        PaperReportRoutes.register(this);
        XuanKeRoutes.register(this);
    }

    /** APIService.aspx?method=name 的接口 */
    public void method(String name, Handler handler) {
        methods.put(name, handler);
    }

    /** 按路径的接口，如 "api/config"、"XueXi/Learn"；不分大小写，匹配请求路径的末尾 */
    public void path(String path, Handler handler) {
        paths.put(path.toLowerCase(Locale.ROOT), handler);
    }

    /** APIService.aspx 的成功答复：{"Result":"true"}，再加各接口的字段 */
    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("Result", "true");
        return o;
    }

    /** APIService.aspx 的失败答复：Result "false"，errCode，errMsg（应用显示 errMsg） */
    public static JsonObject fail(String errCode, String errMsg) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", "false");
        o.addProperty("errCode", errCode);
        o.addProperty("errMsg", errMsg);
        return o;
    }

    /** api/... 的答复：MsgCode（"001" 成功）、ErrMsg，info 不为 null 时加 Info */
    public static JsonObject msg(String msgCode, String errMsg, JsonElement info) {
        JsonObject o = new JsonObject();
        o.addProperty("MsgCode", msgCode);
        o.addProperty("ErrMsg", errMsg);
        if (info != null) {
            o.add("Info", info);
        }
        return o;
    }

    /** 在本机 127.0.0.1 的 port 上启动；port 为 0 时取一个空闲端口 */
    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** 如 http://127.0.0.1:8080，即应用的 tg.server 设置 */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Call call = new Call(ex);
            // Retrofit 的 "APIService.aspx/" 带结尾的 /
            String path = call.path.toLowerCase(Locale.ROOT).replaceAll("/+$", "");
            // /handouts/ 是讲义下载地址的路径，其文件在 files/handouts/
            if (path.startsWith("/files/") || path.startsWith("/handouts/")) {
                File file = new File(files, call.path.substring(path.startsWith("/files/") ? "/files/".length() : 1));
                if (file.isFile() && file.getCanonicalPath().startsWith(files.getCanonicalPath() + File.separator)) {
                    send(ex, 200, type(file.getName()), Files.readAllBytes(file.toPath()));
                } else {
                    send(ex, 404, "text/plain", "no file".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Handler handler = path.endsWith("/apiservice.aspx")
                    ? methods.get(call.param("method")) : find(path);
            Object result = null;
            if (handler != null) {
                synchronized (data) {
                    result = handler.handle(call);
                }
            } else if (path.endsWith(".html") || path.endsWith(".htm") || path.endsWith(".aspx") || path.endsWith(".do")) {
                result = page(call.path, call.query);
            }
            if (result == null) {
                System.out.println("stub server: no answer for " + ex.getRequestMethod() + " " + ex.getRequestURI());
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (result instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", fill((String) result, ex).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", fill(GSON.toJson(result), ex).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Handler find(String path) {
        for (Map.Entry<String, Handler> e : paths.entrySet()) {
            if (path.equals("/" + e.getKey()) || path.endsWith("/" + e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    /** 网页（活动页、支付页、分享页等）的替身：标题为路径的一页 */
    private static String page(String path, String query) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h1>"
                + path + "</h1><p>" + (query == null ? "" : query.replace("<", "&lt;")) + "</p></body></html>";
    }

    /** {server} 换成本服务的地址（按请求的 Host） */
    private static String fill(String text, HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return text.replace("{server}", "http://" + host);
    }

    private static String type(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** 一次请求：路径、参数（查询串与表单，键不分大小写）、正文 */
    public static class Call {
        public final String path;
        public final String query;
        public final byte[] body;
        public final String contentType;
        private final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        Call(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getPath();
            query = ex.getRequestURI().getRawQuery();
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
            body = readAll(ex.getRequestBody());
            parse(query);
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String text) throws UnsupportedEncodingException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(key, value);
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        /** APIService.aspx 的 req（查询串或表单里的 JSON） */
        public JsonObject req() {
            String req = param("req");
            return req == null || req.isEmpty() ? new JsonObject() : new JsonParser().parse(req).getAsJsonObject();
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** 用法：StubServer [端口，默认 8080] [数据目录，默认 stubs/server] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File folder = new File(args.length > 1 ? args[1] : "stubs/server");
        StubServer server = new StubServer(folder).start(port);
        System.out.println("stub server at " + server.url() + "  (app: -Dtg.server=" + server.url() + ")");
        Thread.currentThread().join();
    }
}
