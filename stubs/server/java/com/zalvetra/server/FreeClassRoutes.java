package com.zalvetra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.zalvetra.server.StubServer.fail;
import static com.zalvetra.server.StubServer.msg;
import static com.zalvetra.server.StubServer.ok;

/**
 * 免费课（点播）：列表、课的课节、对课的反馈，以及详情页的活动弹窗。数据见 data/free.json 的 _aboutFreeClasses。
 */
class FreeClassRoutes {

    static void register(StubServer server) {
        final Data data = server.data;

        // 免费课列表（FreeClassListBean）：AppBannerId 栏目下的课（0 为全部），按 PageIndex / PageSize 分页
        server.method("Android.Product.GetDianBoClassList", call -> {
            JsonObject req = call.req();
            String bannerId = req.has("AppBannerId") ? req.get("AppBannerId").getAsString() : "0";
            JsonArray all = new JsonArray();
            for (JsonElement e : data.list("freeClasses")) {
                if ("0".equals(bannerId) || e.getAsJsonObject().get("bannerId").getAsString().equals(bannerId)) {
                    all.add(e);
                }
            }
            int size = Integer.parseInt(req.get("PageSize").getAsString());
            int index = Integer.parseInt(req.get("PageIndex").getAsString());
            JsonArray list = new JsonArray();
            for (int i = Math.max(0, (index - 1) * size); i < Math.min(index * size, all.size()); i++) {
                JsonObject c = all.get(i).getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("ClassId", c.get("id").getAsString());
                o.addProperty("ClassName", c.get("name").getAsString());
                o.addProperty("ClassImg", c.get("img").getAsString());
                o.addProperty("LearnCount", c.get("learnCount").getAsString());
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("TotalCount", String.valueOf(all.size()));
            o.add("ClassList", list);
            return o;
        });

        // 课的详情（FreeClassDetailBean）：课名、老师、价格、该学员是否已购（IsPay）与课节；没有这门课则课节为空
        server.method("Android.Product.GetDianBoClassDetail", call -> {
            JsonObject req = call.req();
            JsonObject c = data.find("freeClasses", "id", req.get("ClassID").getAsString());
            JsonObject o = ok();
            JsonArray lessons = new JsonArray();
            if (c == null) {
                o.addProperty("ClassName", "");
                o.addProperty("ClassTeacher", "");
                o.addProperty("Price", "0");
                o.addProperty("IsPay", "0");
                o.add("LessonList", lessons);
                return o;
            }
            String userId = req.has("UserTableId") ? req.get("UserTableId").getAsString() : "";
            boolean bought = false;
            for (JsonElement b : c.getAsJsonArray("buyers")) {
                bought |= b.getAsString().equals(userId);
            }
            for (JsonElement e : c.getAsJsonArray("lessons")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject lesson = new JsonObject();
                lesson.addProperty("LessonId", l.get("id").getAsString());
                lesson.addProperty("LessonName", l.get("name").getAsString());
                lesson.addProperty("LessonTeacher", l.get("teacher").getAsString());
                lesson.addProperty("KeShi", l.get("keShi").getAsString());
                String ts = l.get("tsTopUrl").getAsString();
                lesson.addProperty("TSTopUrl", ts);
                // 替身只有一种清晰度：各档都指向同一播放列表
                for (String k : new String[]{"HighPath", "MidPath", "OnePointHalfPath", "TwoPath"}) {
                    lesson.addProperty(k, ts + "/low.m3u8");
                }
                lessons.add(lesson);
            }
            o.addProperty("ClassName", c.get("name").getAsString());
            o.addProperty("ClassTeacher", c.get("teacher").getAsString());
            o.addProperty("Price", c.get("price").getAsString());
            o.addProperty("IsPay", bought ? "1" : "0");
            o.add("LessonList", lessons);
            return o;
        });

        // 对一门免费课的反馈：ClassID、TypeID（反馈类型）、Content
        server.method("Android.Product.ClassFeedBack", call -> {
            JsonObject req = call.req();
            String classId = req.has("ClassID") ? req.get("ClassID").getAsString() : "";
            if (data.find("freeClasses", "id", classId) == null) {
                return fail("4003", "课程不存在");
            }
            JsonObject f = new JsonObject();
            f.addProperty("classId", Integer.parseInt(classId));
            f.addProperty("typeId", req.has("TypeID") ? req.get("TypeID").getAsInt() : 0);
            f.addProperty("content", req.has("Content") ? req.get("Content").getAsString() : "");
            data.list("classFeedbacks").add(f);
            return ok();
        });

        // 活动弹窗（Advertisement）
        server.path("api/AppADControl", call -> msg("001", "", data.object("appAd")));
    }
}
