/*
 * Registers three handlers that read and change the shared server data. Register and ResetPassWord
 * both run checkPassword before useVerified, so a rejected password leaves the mobile's
 * smsVerified entry in place. The order of checks decides which failure a request gets: for
 * example, a mobile that already exists gives 2001 before its password is looked at. A new user's
 * id is the highest existing id plus one. api/XieYi keeps the agreements of one user whose state
 * is 0 or 1.
 */
package com.zalvetra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static com.zalvetra.server.StubServer.fail;
import static com.zalvetra.server.StubServer.msg;
import static com.zalvetra.server.StubServer.ok;

/**
 * 账号：注册、找回/重设密码、协议的接口。
 * 注册与重设密码只认验证码已核对过的手机号（StartRoutes 的 CheckAuthKey 记入 smsVerified），用一次即失效。
 */
class AccountRoutes {

    static void register(StubServer server) {
        final Data data = server.data;

        // 设置密码完成注册（PasswordSettingActivity）：PassWord 与 RePassWord 须一致
        server.method("Android.Users.Register", call -> {
            JsonObject req = call.req();
            String mobile = req.get("Mobile").getAsString();
            if (data.find("users", "mobile", mobile) != null) {
                return fail("2001", "手机号已存在！");
            }
            JsonObject bad = checkPassword(req);
            if (bad != null) {
                return bad;
            }
            if (!req.get("PassWord").getAsString().equals(req.get("RePassWord").getAsString())) {
                return fail("2005", "两次输入的密码不一致");
            }
            if (!useVerified(data, mobile)) {
                return fail("2004", "请先获取并校验验证码");
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", nextUserId(data));
            user.addProperty("mobile", mobile);
            user.addProperty("password", req.get("PassWord").getAsString());
            user.addProperty("nickName", "学员" + mobile.substring(Math.max(0, mobile.length() - 4)));
            user.addProperty("email", "");
            user.addProperty("img", "{server}/files/avatar.png");
            user.addProperty("isVip", "0");
            user.addProperty("examId", "1430");
            user.addProperty("closeDown", "0");
            user.add("classIds", new JsonArray());
            user.add("deviceId", req.get("DeviceId"));
            user.add("deviceToken", req.get("DeviceToken"));
            data.list("users").add(user);
            return ok();
        });

        // 找回密码后设新密码（ReSetPasswordActivity）
        server.method("Android.Users.ResetPassWord", call -> {
            JsonObject req = call.req();
            String mobile = req.get("UserName").getAsString();
            JsonObject user = data.find("users", "mobile", mobile);
            if (user == null) {
                return fail("2002", "该手机号未注册");
            }
            JsonObject bad = checkPassword(req);
            if (bad != null) {
                return bad;
            }
            if (!useVerified(data, mobile)) {
                return fail("2004", "请先获取并校验验证码");
            }
            user.addProperty("password", req.get("PassWord").getAsString());
            user.add("deviceToken", req.get("DeviceToken"));
            return ok();
        });

        // 我的协议（MyAgreementResult）：type 0 待签，1 已签
        server.path("api/XieYi", call -> {
            String userId = call.param("userID");
            if (userId == null || data.find("users", "id", userId) == null) {
                return msg("002", "学员不存在", null);
            }
            int state = "1".equals(call.param("type")) ? 1 : 0;
            JsonArray info = new JsonArray();
            for (JsonElement e : data.list("agreements")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("userId").getAsString().equals(userId) && a.get("state").getAsInt() == state) {
                    JsonObject o = new JsonObject();
                    o.addProperty("Title", a.get("title").getAsString());
                    o.addProperty("Content", a.get("content").getAsString());
                    o.addProperty("SignTime", a.get("signTime").getAsString());
                    info.add(o);
                }
            }
            return msg("001", "", info);
        });
    }

    /** 密码 6-16 位；不合格时给出失败答复 */
    private static JsonObject checkPassword(JsonObject req) {
        String password = req.has("PassWord") ? req.get("PassWord").getAsString() : "";
        if (password.length() < 6 || password.length() > 16) {
            return fail("2006", "密码须为6-16位");
        }
        return null;
    }

    /** 手机号的验证码已核对过则消去这条记录并返回 true */
    private static boolean useVerified(Data data, String mobile) {
        return data.list("smsVerified").remove(new JsonPrimitive(mobile));
    }

    private static int nextUserId(Data data) {
        int max = 0;
        for (JsonElement e : data.list("users")) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }
}
