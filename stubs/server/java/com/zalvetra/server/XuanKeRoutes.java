package com.zalvetra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;

/**
 * 选课页（XuanKeActivity）：某考试的科目与班型，按所选科目、班型筛选的课程包（分页）。
 */
class XuanKeRoutes {

    static void register(StubServer server) {
        final Data data = server.data;
        // 考试 ExamId 的科目（BxList）与班型（BxTypeList）
        server.method("Android.Exam.GetExamSubjectList", call -> subjects(data, call.req().get("ExamId").getAsString()));
        // 考试 ExamId 的课程包；SubjectIds、TypeIds 为逗号分隔的 id，空为不筛
        server.method("Android.Product.GetPackageList", call -> packages(data, call.req()));
    }

    private static JsonObject subjects(Data data, String examId) {
        JsonArray bx = new JsonArray();
        for (JsonElement e : data.list("xuankeSubjects")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("examId").getAsString().equals(examId)) {
                JsonObject o = new JsonObject();
                o.addProperty("SubjectId", s.get("id").getAsString());
                o.addProperty("SubjectName", s.get("name").getAsString());
                bx.add(o);
            }
        }
        JsonArray types = new JsonArray();
        for (JsonElement e : data.list("xuankeClassTypes")) {
            JsonObject o = new JsonObject();
            o.addProperty("TypeId", e.getAsJsonObject().get("id").getAsString());
            o.addProperty("TypeName", e.getAsJsonObject().get("name").getAsString());
            types.add(o);
        }
        JsonObject o = StubServer.ok();
        o.add("BxList", bx);
        o.add("BxTypeList", types);
        return o;
    }

    private static JsonObject packages(Data data, JsonObject req) {
        String examId = req.get("ExamId").getAsString();
        List<String> subjectIds = ids(req, "SubjectIds");
        List<String> typeIds = ids(req, "TypeIds");
        JsonArray all = new JsonArray();
        for (JsonElement e : data.list("xuankePackages")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("examId").getAsString().equals(examId)
                    && (subjectIds.isEmpty() || subjectIds.contains(p.get("subjectId").getAsString()))
                    && (typeIds.isEmpty() || typeIds.contains(p.get("typeId").getAsString()))) {
                all.add(p);
            }
        }
        int pageIndex = Integer.parseInt(req.get("PageIndex").getAsString());
        int pageSize = Integer.parseInt(req.get("PageSize").getAsString());
        JsonArray page = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i >= 0 && i < all.size() && i < pageIndex * pageSize; i++) {
            page.add(item(data, all.get(i).getAsJsonObject()));
        }
        JsonObject o = StubServer.ok();
        o.addProperty("TotalCount", String.valueOf(all.size()));
        o.addProperty("PageCount", String.valueOf((all.size() + pageSize - 1) / pageSize));
        o.addProperty("RecordCount", String.valueOf(page.size()));
        o.add("PackageList", page);
        return o;
    }

    private static List<String> ids(JsonObject req, String key) {
        String text = req.has(key) ? req.get(key).getAsString() : "";
        return text.isEmpty() ? Arrays.<String>asList() : Arrays.asList(text.split(","));
    }

    /** 课程包一行（与选课列表同形）：价格、剩余席位、距离停售天数，班型为标签 */
    private static JsonObject item(Data data, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("PackageId", p.get("id").getAsInt());
        o.addProperty("ElectiveId", 0);
        o.addProperty("PackageName", p.get("name").getAsString());
        o.addProperty("StartEndTimeStr", p.get("time").getAsString());
        o.addProperty("LevelType", 0);
        o.addProperty("OriginalPrice", p.get("originalPrice").getAsDouble());
        o.addProperty("MinPrice", p.get("price").getAsDouble());
        o.addProperty("MaxPrice", p.get("price").getAsDouble());
        o.addProperty("LastSeat", p.get("seats").getAsInt() - p.get("sold").getAsInt());
        o.addProperty("StopDay", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(p.get("stopDate").getAsString()))));
        JsonObject tag = new JsonObject();
        tag.addProperty("TagName", data.find("xuankeClassTypes", "id", p.get("typeId").getAsString()).get("name").getAsString());
        JsonArray tags = new JsonArray();
        tags.add(tag);
        o.add("PkTag", tags);
        JsonObject teacher = new JsonObject();
        teacher.addProperty("TeacherName", p.get("teacher").getAsString());
        teacher.addProperty("Url", "{server}/files/avatar.png");
        JsonArray teachers = new JsonArray();
        teachers.add(teacher);
        o.add("TeacherList", teachers);
        return o;
    }
}
