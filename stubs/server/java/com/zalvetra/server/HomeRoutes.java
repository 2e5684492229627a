package com.zalvetra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.zalvetra.server.StubServer.msg;

/**
 * 旧版首页（免费开班计划、正在直播的公开课）与学习进度（我的成绩）的接口。
 * 数据见 data/home.json 的 _aboutHome；直播取 live.json 的 openClasses，总视频数取所报班级的录播。
 */
class HomeRoutes {

    static void register(StubServer server) {
        final Data data = server.data;

        // 首页正在直播的公开课（LiveNowResult）：直播中的第一个，没有则未开始的第一个
        server.path("api/LiveClassListFirst", call -> {
            JsonObject live = firstLive(data, 1);
            if (live == null) {
                live = firstLive(data, 2);
            }
            if (live == null) {
                return msg("002", "暂无直播", null);
            }
            JsonObject o = new JsonObject();
            o.addProperty("LiveId", live.get("id").getAsInt());
            o.addProperty("LiveName", live.get("name").getAsString());
            o.addProperty("TeacherName", live.get("teacher").getAsString());
            o.addProperty("LiveTime", live.get("time").getAsString());
            o.addProperty("EndTime", live.get("end").getAsString());
            o.addProperty("Statue", live.get("state").getAsInt());
            o.addProperty("BigImagePath", live.get("head").getAsString());
            o.addProperty("Domain", live.get("domain").getAsString());
            o.addProperty("Num", live.get("num").getAsString());
            o.addProperty("Code", live.get("code").getAsString());
            o.addProperty("ServiceType", live.get("serviceType").getAsString());
            o.addProperty("WebUrl", live.get("webUrl").getAsString());
            o.addProperty("ZhiBoUrl", live.get("zhiBoUrl").getAsString());
            return msg("001", "", o);
        });

        // 学习进度（MyGradeBean）：近几天的学习分钟、累计、看视频的分钟，今天与累计各超过多少同学
        server.path("api/UserLevel", call -> {
            JsonObject user = data.find("users", "id", call.param("UserId"));
            if (user == null) {
                return msg("002", "请先登录", null);
            }
            JsonArray days = days(data, user.get("id").getAsInt());
            JsonArray week = new JsonArray();
            int learnMin = 0, watch = 0, max = 0;
            for (JsonElement e : days) {
                JsonObject d = e.getAsJsonObject();
                JsonObject w = new JsonObject();
                w.addProperty("TimeStr", d.get("date").getAsString());
                w.addProperty("CurrentMin", d.get("min").getAsInt());
                week.add(w);
                learnMin += d.get("min").getAsInt();
                watch += d.get("video").getAsInt();
                max = Math.max(max, d.get("min").getAsInt());
            }
            int videos = 0;
            for (JsonElement id : user.getAsJsonArray("classIds")) {
                videos += data.find("classes", "id", id.getAsInt()).getAsJsonArray("recordings").size();
            }
            JsonObject o = new JsonObject();
            o.addProperty("LearnMin", learnMin);
            // 柱状图的最大量：最多的一天向上取到 20 的倍数
            o.addProperty("MaxLength", (max / 20 + 1) * 20);
            o.addProperty("TodayPercent", beaten(data, user.get("id").getAsInt(), true));
            o.addProperty("TotalPercent", beaten(data, user.get("id").getAsInt(), false));
            o.addProperty("TotalVideoCount", videos);
            o.addProperty("WatchVideoLength", watch);
            o.add("WeakList", week);
            return msg("001", "", o);
        });
    }

    /** 免费开班计划（AppBannerResult），即不带 Tag 的 api/AppBanner */
    static JsonObject plans(Data data) {
        JsonArray info = new JsonArray();
        for (JsonElement e : data.list("homePlans")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("AppBannerId", p.get("id").getAsInt());
            o.addProperty("Title", p.get("title").getAsString());
            o.addProperty("Remark", p.get("remark").getAsString());
            o.addProperty("TeacherUrl", p.get("teacher").getAsString());
            o.add("Tags", p.get("tags"));
            o.addProperty("IsShowUpdate", p.get("new").getAsBoolean() ? 1 : 0);
            o.addProperty("LearnCount", p.get("learnCount").getAsInt());
            info.add(o);
        }
        return msg("001", "", info);
    }

    private static JsonObject firstLive(Data data, int state) {
        for (JsonElement g : data.list("openClasses")) {
            for (JsonElement l : g.getAsJsonObject().getAsJsonArray("lives")) {
                if (l.getAsJsonObject().get("state").getAsInt() == state) {
                    return l.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** 该学员的学习记录（studyDays），没有则为空 */
    private static JsonArray days(Data data, int userId) {
        JsonObject s = data.find("studyDays", "userId", userId);
        return s == null ? new JsonArray() : s.getAsJsonArray("days");
    }

    /** 有学习记录的其他同学中，今天（最后一天）或累计学得比该学员少的百分比 */
    private static int beaten(Data data, int userId, boolean today) {
        int mine = minutes(days(data, userId), today);
        int others = 0, less = 0;
        for (JsonElement e : data.list("studyDays")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("userId").getAsInt() != userId) {
                others++;
                if (minutes(s.getAsJsonArray("days"), today) < mine) {
                    less++;
                }
            }
        }
        return others == 0 || mine == 0 ? 0 : less * 100 / others;
    }

    private static int minutes(JsonArray days, boolean today) {
        int sum = 0;
        for (int i = today ? days.size() - 1 : 0; i >= 0 && i < days.size(); i++) {
            sum += days.get(i).getAsJsonObject().get("min").getAsInt();
        }
        return sum;
    }
}
