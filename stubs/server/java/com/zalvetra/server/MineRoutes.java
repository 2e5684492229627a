/*
 * Registers the personal-centre handlers on the StubServer, each of which reads one call and reads
 * or changes the shared in-memory Data lists (users, addresses, regions, feedbacks, uploads,
 * closedAccounts), so a later call sees what an earlier one changed. Address records are kept
 * under their own field names and mapped to and from the client's field names, with region()
 * matching province and city by name when listing and by id when saving. Upload keeps no image
 * bytes: it records only the file part's size and returns the same avatar URL each time, tagged
 * with the upload count.
 */
package com.zalvetra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import static com.zalvetra.server.StubServer.fail;
import static com.zalvetra.server.StubServer.msg;
import static com.zalvetra.server.StubServer.ok;

/**
 * “我的”：个人资料、头像、昵称、设置、意见反馈的接口。
 * PersonalCenterActivity（上传头像、收货地址）、ModifyNickNameActivity、CloseAccountActivity、FeedbackActivity。
 */
class MineRoutes {

    static void register(StubServer server) {
        final Data data = server.data;

        // 意见反馈：req 为 UserTel、TypeID（1 课程建议、2 功能建议、3 卡顿崩溃）、Content（5～200 字）
        server.method("Android.Users.FeedBack", call -> {
            JsonObject req = call.req();
            String type = req.has("TypeID") ? req.get("TypeID").getAsString() : "";
            String content = req.has("Content") ? req.get("Content").getAsString() : "";
            if (!type.matches("[123]")) {
                return fail("4001", "请选择反馈类型");
            }
            if (content.length() < 5 || content.length() > 200) {
                return fail("4002", "反馈内容须为5～200字");
            }
            JsonObject f = new JsonObject();
            f.addProperty("userTel", req.has("UserTel") ? req.get("UserTel").getAsString() : "anonymous");
            f.addProperty("typeId", Integer.parseInt(type));
            f.addProperty("content", content);
            f.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            data.list("feedbacks").add(f);
            return ok();
        });

        // 修改昵称：正文为 {"Id":学员ID,"NickName":"..."}
        server.path("api/Users", call -> {
            JsonObject body = new JsonParser().parse(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject user = data.find("users", "id", body.get("Id").getAsString());
            String nickName = body.has("NickName") ? body.get("NickName").getAsString().trim() : "";
            if (user == null) {
                return msg("002", "用户不存在", null);
            }
            if (nickName.isEmpty()) {
                return msg("002", "昵称不能为空", null);
            }
            if (nickName.length() > 16) {
                return msg("002", "昵称不能超过16个字", null);
            }
            user.addProperty("nickName", nickName);
            JsonObject info = new JsonObject();
            info.addProperty("NickName", nickName);
            return msg("001", "", info);
        });

        // 上传图片：查询串 UserId、opType（0 头像，1 成绩截图），multipart 的 file 部分为图片
        server.path("api/Upload", call -> upload(data, call));

        // 收货地址列表：UserId（与 UserAuthKey）；地址记录在 addresses。不带参数时为省市（regions）
        server.path("api/CityDate", call -> {
            String userId = call.param("UserId");
            if (userId == null) {
                return msg("001", "", data.list("regions"));
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : data.list("addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("userId").getAsString().equals(userId)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("TableId", a.get("id").getAsInt());
                    o.addProperty("ShouHuoRen", a.get("name").getAsString());
                    o.addProperty("Mobile", a.get("phone").getAsString());
                    o.addProperty("ShengName", a.get("province").getAsString());
                    o.addProperty("ShiName", a.get("city").getAsString());
                    JsonObject[] region = region(data, "ShengName", a.get("province").getAsString(), "ShiName", a.get("city").getAsString());
                    o.addProperty("ShengId", region[0] == null ? 0 : region[0].get("ShengId").getAsInt());
                    o.addProperty("ShiId", region[1] == null ? 0 : region[1].get("ShiId").getAsInt());
                    o.addProperty("DiZhi", a.get("district").getAsString() + a.get("detail").getAsString());
                    list.add(o);
                }
            }
            return msg("001", "", list);
        });

        // 删除地址（只有 TableId），或设默认地址（TableId 与 Status 1/0）；JSON 正文为添加或修改地址（AddAddressActivity）
        server.path("api/ReceiverAddress", call -> {
            if (call.contentType != null && call.contentType.startsWith("application/json")) {
                return saveAddress(data, new JsonParser().parse(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject());
            }
            String tableId = call.param("TableId");
            JsonObject address = tableId == null ? null : data.find("addresses", "id", tableId);
            if (address == null) {
                return baseResult("002", "地址不存在");
            }
            String status = call.param("Status");
            if (status == null) {
                data.list("addresses").remove(address);
                return baseResult("001", "删除成功");
            }
            if (status.equals("1")) {
                for (JsonElement e : data.list("addresses")) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.get("userId").equals(address.get("userId"))) {
                        a.addProperty("isDefault", 0);
                    }
                }
            }
            address.addProperty("isDefault", status.equals("1") ? 1 : 0);
            return baseResult("001", "设置成功");
        });

        // 注销账号：表单 UserId；学员记录移到 closedAccounts，其收货地址一并删除
        server.path("api/AccountCancel", call -> {
            JsonObject user = data.find("users", "id", call.param("UserId"));
            if (user == null) {
                return baseResult("002", "账号不存在");
            }
            data.list("users").remove(user);
            for (Iterator<JsonElement> it = data.list("addresses").iterator(); it.hasNext(); ) {
                if (it.next().getAsJsonObject().get("userId").equals(user.get("id"))) {
                    it.remove();
                }
            }
            data.list("closedAccounts").add(user);
            return baseResult("001", "注销成功");
        });
    }

    /** 添加（TableId 为 0）或修改收货地址：正文为 UserId、ShouHuoRen、TableId、DiZhi、Province、City、Mobile */
    private static JsonObject saveAddress(Data data, JsonObject body) {
        JsonObject[] region = region(data, "ShengId", body.get("Province").getAsString(), "ShiId", body.get("City").getAsString());
        if (region[1] == null) {
            return baseResult("002", "请选择城市");
        }
        JsonObject address;
        int tableId = body.get("TableId").getAsInt();
        if (tableId == 0) {
            int id = 0;
            for (JsonElement e : data.list("addresses")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            address = new JsonObject();
            address.addProperty("id", id + 1);
            address.add("userId", body.get("UserId"));
            address.addProperty("isDefault", 0);
            data.list("addresses").add(address);
        } else {
            address = data.find("addresses", "id", tableId);
            if (address == null || !address.get("userId").getAsString().equals(body.get("UserId").getAsString())) {
                return baseResult("002", "地址不存在");
            }
        }
        address.add("name", body.get("ShouHuoRen"));
        address.add("phone", body.get("Mobile"));
        address.add("province", region[0].get("ShengName"));
        address.add("city", region[1].get("ShiName"));
        address.addProperty("district", "");
        address.add("detail", body.get("DiZhi"));
        return baseResult("001", "保存成功");
    }

    /** regions 中省的 provinceKey 为 province 的省，与其城市中 cityKey 为 city 的市（找不到为 null） */
    private static JsonObject[] region(Data data, String provinceKey, String province, String cityKey, String city) {
        JsonObject[] found = new JsonObject[2];
        for (JsonElement e : data.list("regions")) {
            if (e.getAsJsonObject().get(provinceKey).getAsString().equals(province)) {
                found[0] = e.getAsJsonObject();
                for (JsonElement c : found[0].getAsJsonArray("cityRecordList")) {
                    if (c.getAsJsonObject().get(cityKey).getAsString().equals(city)) {
                        found[1] = c.getAsJsonObject();
                    }
                }
            }
        }
        return found;
    }

    /** BaseResult：MsgCode 与 MsgContent */
    private static JsonObject baseResult(String code, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("MsgCode", code);
        o.addProperty("MsgContent", content);
        return o;
    }

    /**
     * 替身不保存图片本身：记下上传（uploads），返回的地址为替身的头像图加上传序号；
     * 头像（opType 0）同时记为学员的 img
     */
    private static JsonObject upload(Data data, StubServer.Call call) {
        JsonObject user = data.find("users", "id", call.param("UserId"));
        if (user == null) {
            return msg("002", "用户不存在", null);
        }
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        int part = body.indexOf("name=\"file\"");
        int start = part < 0 ? -1 : body.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : body.indexOf("\r\n--", start + 4);
        if (end <= start + 4) {
            return msg("002", "请选择图片", null);
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", user.get("id").getAsInt());
        record.addProperty("opType", call.param("opType"));
        record.addProperty("size", end - start - 4);
        data.list("uploads").add(record);
        String url = "{server}/files/avatar.png?upload=" + data.list("uploads").size();
        if ("0".equals(call.param("opType"))) {
            user.addProperty("img", url);
        }
        return msg("001", "", new JsonPrimitive(url));
    }
}
