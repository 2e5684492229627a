package com.zalvetra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.zalvetra.server.StubServer.fail;
import static com.zalvetra.server.StubServer.msg;
import static com.zalvetra.server.StubServer.ok;

/**
 * 启动与登录的接口：LauncherActivity（配置、启动页广告、选课标签）、MainActivity（科目栏目、版本、活动）、
 * LoginActivity（密码登录）与短信验证码。
 */
class StartRoutes {

    static void register(StubServer server) {
        final Data data = server.data;

        server.path("api/config", call -> msg("001", "", data.object("config")));
        server.path("api/appstartnew", call -> msg("001", "", data.list("startNews")));
        server.path("api/pkTg", call -> msg("001", "", data.list("tags")));
        server.path("api/Activity", call -> activity(data, call));

        // 科目栏目（LanMuData）
        server.method("Android.Exam.GetLanMu", call -> {
            JsonObject o = new JsonObject();
            o.add("LanMuList", data.list("interests"));
            return o;
        });
        server.method("Android.Users.AppEdition", call -> version(data, call.req()));

        server.method("Android.Auth.Login", call -> login(data, call.req()));
        // 注册（Type 6）发验证码：号码未注册才发
        server.method("Android.Users.SendSMS", call -> {
            String mobile = call.req().get("Mobile").getAsString();
            if (data.find("users", "mobile", mobile) != null) {
                return fail("2001", "手机号已存在！");
            }
            return smsSent(data, mobile);
        });
        // 找回密码等发验证码：号码须已注册
        server.method("Android.Auth.GetAuthKey", call -> {
            String mobile = call.req().get("UserName").getAsString();
            if (data.find("users", "mobile", mobile) == null) {
                return fail("2002", "该手机号未注册");
            }
            return smsSent(data, mobile);
        });
        // 核对验证码：req 为 UserName 与 JiaoYanMa
        server.method("Android.Auth.CheckAuthKey", call -> {
            JsonObject req = call.req();
            if (!data.checkSmsCode(req.get("UserName").getAsString(), req.get("JiaoYanMa").getAsString())) {
                return fail("2003", "验证码错误");
            }
            // 记下已核对的号码，注册或重设密码时用（AccountRoutes）
            data.list("smsVerified").add(req.get("UserName").getAsString());
            return ok();
        });
    }

    /** 带 Edition：当前时间内第一个启用的活动；带 ActivityId：记一次点击 */
    private static JsonObject activity(Data data, StubServer.Call call) {
        String id = call.param("ActivityId");
        if (id != null) {
            JsonObject activity = data.find("activities", "ActivityId", id);
            if (activity == null) {
                return msg("002", "活动不存在", null);
            }
            activity.addProperty("Clicks", activity.get("Clicks").getAsInt() + 1);
            return msg("001", "", null);
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (JsonElement e : data.list("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("IsEnabled").getAsInt() == 1 && a.get("BeginTime").getAsString().compareTo(now) <= 0
                    && a.get("EndTime").getAsString().compareTo(now) >= 0) {
                JsonObject info = a.deepCopy();
                info.remove("Clicks");
                return msg("001", "", info);
            }
        }
        return msg("002", "暂无活动", null);
    }

    /** 应用版本 Edition 低于 data 中的 latest 时给出新版本 */
    private static JsonObject version(Data data, JsonObject req) {
        JsonObject v = data.object("version");
        if (!req.has("Edition")) {
            return fail("3001", "缺少版本号");
        }
        if (compare(v.get("latest").getAsString(), req.get("Edition").getAsString()) <= 0) {
            JsonObject o = fail("0", "已是最新版本");
            o.addProperty("IsUpdate", 0);
            return o;
        }
        JsonObject o = ok();
        o.addProperty("IsUpdate", 1);
        o.addProperty("DownloadUrl", v.get("downloadUrl").getAsString());
        o.addProperty("Mandatoryupdating", v.get("mandatory").getAsString());
        return o;
    }

    /** 按段比较 "2.9.4" 这样的版本号 */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** 密码登录（TGLogin）：账号为手机号 */
    private static JsonObject login(Data data, JsonObject req) {
        JsonObject user = data.find("users", "mobile", req.get("UserName").getAsString());
        if (user == null) {
            return fail("1001", "该账号不存在");
        }
        if (!user.get("password").getAsString().equals(req.get("PassWord").getAsString())) {
            return fail("1002", "密码错误");
        }
        JsonObject o = ok();
        o.addProperty("UserTableId", user.get("id").getAsString());
        o.addProperty("AuthKey", data.login(user));
        for (String key : data.object("site").keySet()) {
            o.add(key, data.object("site").get(key));
        }
        o.add("ExpireClass", new JsonArray());
        o.addProperty("CloseDown", user.get("closeDown").getAsString());
        o.addProperty("IsVIP", user.get("isVip").getAsString());
        o.addProperty("ImgUrl", user.get("img").getAsString());
        o.addProperty("NicName", user.get("nickName").getAsString());
        return o;
    }

    /** TGSMSCode：替身不发短信，验证码放在 JiaoYanMa 里 */
    private static JsonObject smsSent(Data data, String mobile) {
        JsonObject o = ok();
        o.addProperty("JiaoYanMa", data.issueSmsCode(mobile));
        return o;
    }
}
