package com.zalvetra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import static com.zalvetra.server.StubServer.fail;
import static com.zalvetra.server.StubServer.msg;
import static com.zalvetra.server.StubServer.ok;

/**
 * 录播课节列表与播放记录的接口。数据见 data/record.json 的 _aboutRecord：
 * 课节是 data.json 里班级的 recordings，HLS 地址、老师头像与讲义在 recordStreams，播放记录在 userLearns。
 */
class RecordRoutes {

    static void register(StubServer server) {
        final Data data = server.data;

        // 录播课节（LuBoAndHuiFangListBean）：ClassID 的课节按 PageIndex（从 1 起）/ PageSize 分页；
        // 没有 UserAuthKey 即登录失效（errCode 100）；没报该班的学员得到空列表
        server.method("Android.Product.GetLuBoClassList", call -> {
            JsonObject req = call.req();
            if (!req.has("UserTableId") || !req.has("UserAuthKey") || req.get("UserAuthKey").getAsString().isEmpty()) {
                return fail("100", "登录已失效，请重新登录");
            }
            String classId = req.get("ClassID").getAsString();
            JsonObject user = data.find("users", "id", req.get("UserTableId").getAsString());
            JsonObject c = data.find("classes", "id", classId);
            JsonArray recordings = new JsonArray();
            if (user != null && c != null) {
                for (JsonElement id : user.getAsJsonArray("classIds")) {
                    if (id.getAsString().equals(classId)) {
                        recordings = c.getAsJsonArray("recordings");
                    }
                }
            }
            int size = Integer.parseInt(req.get("PageSize").getAsString());
            int index = Integer.parseInt(req.get("PageIndex").getAsString());
            JsonArray list = new JsonArray();
            for (int i = (index - 1) * size; i < Math.min(index * size, recordings.size()); i++) {
                list.add(lesson(data, c, recordings.get(i).getAsJsonObject()));
            }
            JsonObject o = ok();
            o.addProperty("TotalCount", String.valueOf(recordings.size()));
            o.add("ClassList", list);
            return o;
        });

        // 播放记录：POST（UserLearnRequest）把 List 的每一项记给该学员；GET 为学员记下的各项。
        // 不是已有学员、没有 UserAuthKey（未登录只发 List）的不记
        server.path("api/UserLearn", call -> {
            if (call.body.length == 0) {
                JsonArray info = new JsonArray();
                for (JsonElement e : data.list("userLearns")) {
                    if (e.getAsJsonObject().get("UserId").getAsString().equals(call.param("UserId"))) {
                        JsonObject o = e.getAsJsonObject().deepCopy();
                        o.remove("UserId");
                        info.add(o);
                    }
                }
                return msg("001", "", info);
            }
            JsonObject req = new JsonParser().parse(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
            if (!req.has("UserId") || data.find("users", "id", req.get("UserId").getAsString()) == null
                    || !req.has("UserAuthKey") || req.get("UserAuthKey").getAsString().isEmpty()) {
                return msg("100", "登录已失效，请重新登录", null);
            }
            for (JsonElement e : req.getAsJsonArray("List")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("UserId", req.get("UserId").getAsString());
                data.list("userLearns").add(o);
            }
            return msg("001", "", null);
        });
    }

    private static JsonObject lesson(Data data, JsonObject c, JsonObject recording) {
        JsonObject stream = data.find("recordStreams", "recordingId", recording.get("id").getAsString());
        String ts = stream != null ? stream.get("tsTopUrl").getAsString() : recording.get("video").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("ClassId", recording.get("id").getAsString());
        o.addProperty("ClassName", recording.get("title").getAsString());
        o.addProperty("TeacherName", c.get("teacher").getAsString());
        o.addProperty("TeacherImg", stream != null ? stream.get("teacherImg").getAsString() : "");
        o.addProperty("JiangYiUrl", stream != null ? ClassDetailRoutes.handoutUrl(data, stream) : "");
        o.addProperty("TSTopUrl", ts);
        // 替身只有一种清晰度：各档都指向同一播放列表
        String playlist = stream != null ? ts + "/low.m3u8" : ts;
        o.addProperty("HighPath", playlist);
        o.addProperty("MidPath", playlist);
        o.addProperty("OnePointHalfPath", playlist);
        o.addProperty("TwoPath", playlist);
        return o;
    }
}
