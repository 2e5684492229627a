/*
 * Registers four report handlers that differ only in which record kinds they accept, and all of
 * them use report(). It looks the report ID up in examReports and then mockReports, and keeps a
 * match only if it belongs to the requesting user, has status 1 and an allowed kind. It then
 * builds the answer card, taking the right answers from QuestionRoutes.question. CorrectRate is an
 * integer percentage: 2 right out of 3 gives 66.
 */
package com.zalvetra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * 答题报告（TiKuResultBean，旧的报告页 TiKuKaoShiReportActivity）：按报告ID取学员自己已交卷的记录
 * （examReports、mockReports），给出正确率、用时与答题卡。各接口只认某几种记录（kind）。
 */
class PaperReportRoutes {

    static void register(StubServer server) {
        final Data data = server.data;

        // 试卷（阶段测评、历年真题、模考）、专项与刷题、错题练习的报告；学习记录里的一条不论种类
        server.method("Android.SpecialExam.GetExamPaperReport", call -> report(data, call.req(), "paper", "mock"));
        server.method("Android.SpecialExam.GetSpecialExamPaperReport", call -> report(data, call.req(), "special", "brush"));
        server.method("Android.SpecialExam.GetWrongExerciseReport", call -> report(data, call.req(), "wrong"));
        server.method("Android.SpecialExam.GetStudyRecordReport", call -> report(data, call.req()));
    }

    /** kinds 为空时任何种类都认；没有这份记录为 "002" */
    private static JsonObject report(Data data, JsonObject req, String... kinds) {
        String user = req.has("UserID") ? req.get("UserID").getAsString() : "";
        int userId = user.isEmpty() ? 0 : Integer.parseInt(user);
        String reportId = req.has("ReportID") ? req.get("ReportID").getAsString() : "";
        List<String> allowed = Arrays.asList(kinds);
        JsonObject report = null;
        for (String name : new String[]{"examReports", "mockReports"}) {
            JsonObject r = data.find(name, "id", reportId);
            if (r != null && r.get("userId").getAsInt() == userId && r.get("status").getAsInt() == 1
                    && (allowed.isEmpty() || allowed.contains(r.get("kind").getAsString()))) {
                report = r;
            }
        }
        JsonObject o = new JsonObject();
        if (report == null) {
            o.addProperty("MsgCode", "002");
            o.addProperty("MsgContent", "报告不存在");
            return o;
        }
        JsonArray answers = report.getAsJsonArray("answers");
        JsonArray card = new JsonArray();
        int right = 0;
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            JsonObject q = QuestionRoutes.question(data, a.get("sbjId").getAsInt());
            right += a.get("judge").getAsInt() == 1 ? 1 : 0;
            JsonObject s = new JsonObject();
            s.addProperty("SbjId", a.get("sbjId").getAsInt());
            s.addProperty("ReplyAnswer", a.get("reply").getAsString());
            s.addProperty("RightAnswer", q == null ? "" : q.get("answer").getAsString());
            s.addProperty("JudgeResult", a.get("judge").getAsInt());
            s.addProperty("DefineNO", a.get("defineNo").getAsString());
            card.add(s);
        }
        JsonObject container = new JsonObject();
        container.addProperty("ReportID", report.get("id").getAsString());
        // 错题练习的记录ID，它的解析按它取
        container.addProperty("ExcID", "wrong".equals(report.get("kind").getAsString()) ? report.get("id").getAsString() : "");
        container.addProperty("PaperID", report.get("paperId").getAsInt());
        container.addProperty("UserID", String.valueOf(userId));
        container.addProperty("TotalUseTime", report.get("totalUseTime").getAsString());
        container.addProperty("SaveStatus", report.get("status").getAsInt());
        container.addProperty("CorrectRate", answers.size() == 0 ? 0 : right * 100 / answers.size());
        container.add("LstTExamSubjects", card);
        JsonArray list = new JsonArray();
        list.add(container);
        o.addProperty("MsgCode", "001");
        o.add("ListContainer", list);
        return o;
    }
}
