package com.zalvetra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import static com.zalvetra.server.StubServer.msg;

/**
 * 直播与选课：公开课、预约、选课列表的接口；另有答疑“所属课程”的目录。
 */
class CourseRoutes {

    static void register(StubServer server) {
        final Data data = server.data;

        // 公开课列表（OpenClassResult），UserId 为 0 表示未登录；IsMyClass 为 1 时是该用户所报班级的直播（MyClassResult）
        server.path("api/LiveClassList", call -> "1".equals(call.param("IsMyClass"))
                ? myClasses(data, call) : openClasses(data, call.param("UserId")));
        // 预约（Type "0"）/取消预约（Type "1"）未开始的公开课，答复新的状态
        server.path("api/Appointment", call -> appointment(data,
                new JsonParser().parse(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject()));
        // 选课列表：tagId 下的一级（tagId 0 为不分标签），或带 ElectiveId 时该选修课下的课程包；分页
        server.path("api/Elective", call -> electives(data, call));
        // 所属课程目录：level 2 为一级目录及其下级，level 3 为 parentId 的下级
        server.path("api/CommonExamDirectory", call -> directories(data,
                Integer.parseInt(call.param("level")), Integer.parseInt(call.param("parentId"))));
    }

    private static JsonObject openClasses(Data data, String userId) {
        JsonArray groups = new JsonArray();
        for (JsonElement g : data.list("openClasses")) {
            JsonArray lives = new JsonArray();
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("lives")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("LiveId", l.get("id").getAsInt());
                o.addProperty("LiveName", l.get("name").getAsString());
                o.addProperty("LiveTime", l.get("time").getAsString());
                o.addProperty("EndTime", l.get("end").getAsString());
                o.addProperty("TeacherName", l.get("teacher").getAsString());
                o.addProperty("BigImagePath", l.get("head").getAsString());
                o.addProperty("Person", l.get("person").getAsInt());
                o.addProperty("Statue", statue(data, userId, l));
                o.addProperty("Domain", l.get("domain").getAsString());
                o.addProperty("Num", l.get("num").getAsString());
                o.addProperty("Code", l.get("code").getAsString());
                o.addProperty("ServiceType", l.get("serviceType").getAsString());
                o.addProperty("WebUrl", l.get("webUrl").getAsString());
                o.addProperty("ZhiBoUrl", l.get("zhiBoUrl").getAsString());
                lives.add(o);
            }
            JsonObject group = new JsonObject();
            group.addProperty("Title", g.getAsJsonObject().get("title").getAsString());
            group.add("LiveLists", lives);
            groups.add(group);
        }
        return msg("001", "", groups);
    }

    /**
     * 用户所报班级（users.classIds）各为一组，组内为该班直播；分页按组内直播切，每页都带全部组。
     * 班级直播 state 0 未开始、1 直播中、2 已结束，对应 Statue 2、1、3；直播间信息见 classLiveRooms。
     */
    private static JsonObject myClasses(Data data, StubServer.Call call) {
        JsonObject user = data.find("users", "id", call.param("UserId"));
        if (user == null) {
            return msg("002", "请先登录", null);
        }
        int pageIndex = Integer.parseInt(call.param("PageIndex"));
        int pageSize = Integer.parseInt(call.param("PageSize"));
        JsonArray groups = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("classIds")) {
            JsonObject c = data.find("classes", "id", id.getAsInt());
            JsonArray all = c.getAsJsonArray("lives");
            JsonArray lives = new JsonArray();
            for (int i = (pageIndex - 1) * pageSize; i >= 0 && i < all.size() && i < pageIndex * pageSize; i++) {
                JsonObject l = all.get(i).getAsJsonObject();
                JsonObject room = data.find("classLiveRooms", "liveId", l.get("id").getAsInt());
                String begin = l.get("begin").getAsString();
                JsonObject o = new JsonObject();
                o.addProperty("LiveId", l.get("id").getAsInt());
                o.addProperty("LiveName", l.get("title").getAsString());
                o.addProperty("TeacherName", c.get("teacher").getAsString());
                o.addProperty("LiveTime", begin.substring(5, 16) + "-" + l.get("end").getAsString().substring(11, 16));
                o.addProperty("EndTime", l.get("end").getAsString());
                o.addProperty("BigImagePath", "");
                o.addProperty("Statue", new int[]{2, 1, 3}[l.get("state").getAsInt()]);
                o.addProperty("Domain", room == null ? "" : room.get("domain").getAsString());
                o.addProperty("Num", room == null ? "" : room.get("num").getAsString());
                o.addProperty("Code", room == null ? "" : room.get("code").getAsString());
                o.addProperty("ServiceType", room == null ? "" : room.get("serviceType").getAsString());
                o.addProperty("WebUrl", "");
                o.addProperty("ZhiBoUrl", "");
                lives.add(o);
            }
            JsonObject group = new JsonObject();
            group.addProperty("Title", c.get("name").getAsString());
            group.add("LiveLists", lives);
            groups.add(group);
        }
        return msg("001", "", groups);
    }

    /** 1 直播中、3 回放照旧；未开始的：该用户已预约为 4，否则 2 */
    private static int statue(Data data, String userId, JsonObject live) {
        int state = live.get("state").getAsInt();
        if (state != 2) {
            return state;
        }
        return findAppointment(data, userId, live.get("id").getAsInt()) != null ? 4 : 2;
    }

    private static JsonObject findAppointment(Data data, String userId, int liveId) {
        for (JsonElement e : data.list("openAppointments")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("userId").getAsString().equals(userId) && a.get("liveId").getAsInt() == liveId) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject findLive(Data data, int liveId) {
        for (JsonElement g : data.list("openClasses")) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("lives")) {
                if (e.getAsJsonObject().get("id").getAsInt() == liveId) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject appointment(Data data, JsonObject req) {
        String userId = req.has("UserId") ? req.get("UserId").getAsString() : "";
        if (userId.isEmpty() || data.find("users", "id", userId) == null) {
            return msg("002", "请先登录", null);
        }
        JsonObject live = findLive(data, req.get("LiveId").getAsInt());
        if (live == null || live.get("state").getAsInt() != 2) {
            return msg("003", "该公开课不能预约", null);
        }
        int liveId = live.get("id").getAsInt();
        JsonObject booked = findAppointment(data, userId, liveId);
        String type = req.get("Type").getAsString();
        if ("0".equals(type) && booked == null) {
            JsonObject a = new JsonObject();
            a.addProperty("userId", userId);
            a.addProperty("liveId", liveId);
            data.list("openAppointments").add(a);
            live.addProperty("person", live.get("person").getAsInt() + 1);
        } else if ("1".equals(type) && booked != null) {
            data.list("openAppointments").remove(booked);
            live.addProperty("person", live.get("person").getAsInt() - 1);
        }
        JsonObject info = new JsonObject();
        info.addProperty("Statue", statue(data, userId, live));
        return msg("001", "", info);
    }

    private static JsonObject electives(Data data, StubServer.Call call) {
        int pageIndex = Integer.parseInt(call.param("PageIndex"));
        int pageSize = Integer.parseInt(call.param("PageSize"));
        int tagId = Integer.parseInt(call.param("tagId"));
        String electiveId = call.param("ElectiveId");
        JsonArray all = new JsonArray();
        for (JsonElement e : data.list("electives")) {
            JsonObject p = e.getAsJsonObject();
            boolean match = electiveId != null
                    ? p.get("parentElectiveId").getAsString().equals(electiveId)
                    : p.get("parentElectiveId").getAsInt() == 0 && (tagId == 0 || p.get("tagId").getAsInt() == tagId);
            if (match) {
                all.add(p);
            }
        }
        JsonArray page = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int i = (pageIndex - 1) * pageSize; i >= 0 && i < all.size() && i < pageIndex * pageSize; i++) {
            JsonObject p = all.get(i).getAsJsonObject().deepCopy();
            p.addProperty("LastSeat", p.get("seats").getAsInt() - p.get("sold").getAsInt());
            p.addProperty("StopDay", Math.max(0, ChronoUnit.DAYS.between(today, LocalDate.parse(p.get("stopDate").getAsString()))));
            for (String k : new String[]{"seats", "sold", "stopDate", "tagId", "parentElectiveId"}) {
                p.remove(k);
            }
            page.add(p);
        }
        JsonObject o = msg("001", "", page);
        o.addProperty("TotalCount", all.size());
        return o;
    }

    private static JsonObject directories(Data data, int level, int parentId) {
        JsonArray info = new JsonArray();
        for (JsonElement e : data.list("directories")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("parentId").getAsInt() != parentId) {
                continue;
            }
            JsonObject o = directory(d);
            if (level == 2) {
                JsonArray sub = new JsonArray();
                for (JsonElement s : data.list("directories")) {
                    if (s.getAsJsonObject().get("parentId").getAsInt() == d.get("id").getAsInt()) {
                        sub.add(directory(s.getAsJsonObject()));
                    }
                }
                o.add("SubList", sub);
            }
            info.add(o);
        }
        return msg("001", "", info);
    }

    private static JsonObject directory(JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("DirectoryId", d.get("id").getAsInt());
        o.addProperty("DirectoryName", d.get("name").getAsString());
        return o;
    }
}
