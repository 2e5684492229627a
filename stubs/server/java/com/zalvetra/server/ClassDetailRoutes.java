/*
 * The handlers get the class through joined, which returns it only when the user's classIds lists
 * that id. So an unknown user, a class the user has not joined or a null classId gives an empty
 * list, not an error. The live list keeps lessons whose state is not 2. The replay list keeps
 * state-2 lessons that have a liveReplays entry. page treats PageIndex as starting at 1: size 10
 * and index 2 give items 10 to 19, while TotalCount still counts every item. PlayTime cuts begin
 * and end at fixed positions, so both must be at least 16 characters long.
 */
package com.zalvetra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.zalvetra.server.StubServer.fail;
import static com.zalvetra.server.StubServer.msg;
import static com.zalvetra.server.StubServer.ok;

/**
 * 我的课程详情：直播班的直播课节、回放课节与导出笔记的讲义。数据见 data/classdetail.json 的 _aboutClassDetail。
 * 只给报了该班（users.classIds）的学员，别人得到空列表；APIService.aspx 的没有 UserAuthKey 即登录失效（errCode 100）。
 */
class ClassDetailRoutes {

    static void register(StubServer server) {
        final Data data = server.data;

        // 直播课节（LiveClassDetailBean）：未结束的直播，Statue "1" 直播中、"0" 未开始；按 PageIndex / PageSize 分页
        server.method("Android.Product.GetLiveClassList", call -> {
            JsonObject req = call.req();
            if (!loggedIn(req)) {
                return fail("100", "登录已失效，请重新登录");
            }
            JsonObject c = joined(data, req.get("UserTableId").getAsString(), req.get("ClassID").getAsString());
            List<JsonObject> lives = new ArrayList<>();
            if (c != null) {
                for (JsonElement e : c.getAsJsonArray("lives")) {
                    if (e.getAsJsonObject().get("state").getAsInt() != 2) {
                        lives.add(e.getAsJsonObject());
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject l : page(lives, req)) {
                JsonObject room = data.find("classLiveRooms", "liveId", l.get("id").getAsInt());
                JsonObject o = new JsonObject();
                o.addProperty("ClassId", l.get("id").getAsString());
                o.addProperty("ClassName", l.get("title").getAsString());
                o.addProperty("PlayTime", l.get("begin").getAsString().substring(5, 16) + "-" + l.get("end").getAsString().substring(11, 16));
                o.addProperty("EndTime", l.get("end").getAsString());
                o.addProperty("Statue", l.get("state").getAsInt() == 1 ? "1" : "0");
                o.addProperty("StatueText", l.get("state").getAsInt() == 1 ? "直播中" : "未开始");
                o.addProperty("TeacherName", c.get("teacher").getAsString());
                o.addProperty("TeacherImg", "/files/avatar.png");
                o.addProperty("Domain", room == null ? "" : room.get("domain").getAsString());
                o.addProperty("Num", room == null ? "" : room.get("num").getAsString());
                o.addProperty("Code", room == null ? "" : room.get("code").getAsString());
                o.addProperty("ServiceType", room == null ? "" : room.get("serviceType").getAsString());
                o.addProperty("JiangYiUrl", handoutUrl(data, l));
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("TotalCount", String.valueOf(lives.size()));
            o.add("ClassList", list);
            return o;
        });

        // 回放课节（LuBoAndHuiFangListBean）：已结束且有录像的直播；按 PageIndex / PageSize 分页
        server.method("Android.Product.GetHuiFangClassList", call -> {
            JsonObject req = call.req();
            if (!loggedIn(req)) {
                return fail("100", "登录已失效，请重新登录");
            }
            JsonObject c = joined(data, req.get("UserTableId").getAsString(), req.get("ClassID").getAsString());
            List<JsonObject> replays = new ArrayList<>();
            if (c != null) {
                for (JsonElement e : c.getAsJsonArray("lives")) {
                    JsonObject l = e.getAsJsonObject();
                    JsonObject replay = data.find("liveReplays", "liveId", l.get("id").getAsInt());
                    if (l.get("state").getAsInt() == 2 && replay != null) {
                        JsonObject o = new JsonObject();
                        o.addProperty("ClassId", l.get("id").getAsString());
                        o.addProperty("ClassName", l.get("title").getAsString());
                        o.addProperty("TeacherName", c.get("teacher").getAsString());
                        o.addProperty("TeacherImg", "/files/avatar.png");
                        o.addProperty("JiangYiUrl", handoutUrl(data, l));
                        // 地址接在视频服务器地址（config 的 AliCdn）之后：mp4 的 TSTopUrl 给完整地址（应用直接播放），
                        // 否则 TSTopUrl 是 HLS 目录（应用加 /low.m3u8）；各线路给相对地址
                        String path = replay.get("path").getAsString();
                        boolean mp4 = path.endsWith(".mp4");
                        o.addProperty("TSTopUrl", mp4 ? data.object("config").get("AliCdn").getAsString() + path : path);
                        for (String key : new String[]{"HighPath", "MidPath", "OnePointHalfPath", "TwoPath"}) {
                            o.addProperty(key, mp4 ? path : path + "/low.m3u8");
                        }
                        replays.add(o);
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject o : page(replays, req)) {
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("TotalCount", String.valueOf(replays.size()));
            o.add("ClassList", list);
            return o;
        });

        // 导出笔记（NotesBean）：班级的讲义
        server.path("api/classDoc", call -> {
            JsonArray info = new JsonArray();
            JsonObject c = joined(data, call.param("userId"), call.param("classId"));
            if (c != null) {
                for (JsonElement id : c.getAsJsonArray("handoutIds")) {
                    JsonObject h = data.find("handouts", "id", id.getAsInt());
                    String url = h.get("url").getAsString();
                    JsonObject o = new JsonObject();
                    o.addProperty("JiangyiTitle", h.get("name").getAsString());
                    o.addProperty("JiangyiUrl", url);
                    o.addProperty("Extension", url.substring(url.lastIndexOf('.')));
                    info.add(o);
                }
            }
            return msg("001", "", info);
        });
    }

    private static boolean loggedIn(JsonObject req) {
        return req.has("UserTableId") && req.has("UserAuthKey") && !req.get("UserAuthKey").getAsString().isEmpty();
    }

    /** 课节（直播、录播流）的 handoutId 所指讲义的地址，没有讲义为 "" */
    static String handoutUrl(Data data, JsonObject lesson) {
        JsonObject handout = lesson.has("handoutId") ? data.find("handouts", "id", lesson.get("handoutId").getAsString()) : null;
        return handout != null ? handout.get("url").getAsString() : "";
    }

    /** 学员报了的班级 classId，没报或没有该班为 null */
    private static JsonObject joined(Data data, String userId, String classId) {
        JsonObject user = data.find("users", "id", userId);
        if (user == null || classId == null) {
            return null;
        }
        for (JsonElement id : user.getAsJsonArray("classIds")) {
            if (id.getAsString().equals(classId)) {
                return data.find("classes", "id", classId);
            }
        }
        return null;
    }

    private static List<JsonObject> page(List<JsonObject> all, JsonObject req) {
        int size = Integer.parseInt(req.get("PageSize").getAsString());
        int index = Integer.parseInt(req.get("PageIndex").getAsString());
        return all.subList(Math.min((index - 1) * size, all.size()), Math.min(index * size, all.size()));
    }
}
