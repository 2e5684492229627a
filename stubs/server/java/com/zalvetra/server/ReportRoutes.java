package com.zalvetra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.zalvetra.server.StubServer.msg;

/**
 * 报告、解析、模考、纠错、错题与收藏的接口。
 * 做题记录在 examReports（题库）与 mockReports（模考，data/report.json）里按 id 找；题目在 specials、tikuPapers
 * （data/tiku.json）与 papers（data.json）里按 id 找；收藏在 subjectCollections；模考在 mockExams 与 mockExamInfo，
 * 学员开考的记录在 mockAttempts（data/mockexam.json）。
 */
class ReportRoutes {

    static void register(StubServer server) {
        final Data data = server.data;

        // 试卷（历年真题、阶段测评、模考）的报告（TestReportBean）
        server.path("api/Report", call -> report(data, call, false));
        // 专项练习、智能刷题的报告
        server.path("api/SpecialReport", call -> report(data, call, true));

        // 试卷的错题解析（没答与答错的题）与全部解析；专项的同样两种
        server.method("Android.SpecialExam.GetWrongSubjectsExplain", call -> explain(data, call.req(), false, true));
        server.method("Android.SpecialExam.GetAllSubjectsExplain", call -> explain(data, call.req(), false, false));
        server.method("Android.SpecialExam.GetSpecialWrongSubjectsExplain", call -> explain(data, call.req(), true, true));
        server.method("Android.SpecialExam.GetSpecialAllSubjectsExplain", call -> explain(data, call.req(), true, false));

        // 我的收藏的知识点树（ThreeBean）：只列有收藏的点，SubjectsCount 为收藏的题数
        server.path("api/SpecialExamSubjects", call -> {
            int userId = intParam(call, "UserId");
            JsonArray info = new JsonArray();
            for (JsonElement e : data.list("specials")) {
                if (e.getAsJsonObject().get("parent").getAsInt() == 0) {
                    JsonObject node = collectionNode(data, e.getAsJsonObject(), userId);
                    if (node != null) {
                        info.add(node);
                    }
                }
            }
            return msg("001", "", info);
        });

        // 某知识点（及其下级）收藏的题，带解析（TiKuJiXiBean）
        server.method("Android.SpecialExam.GetSpecialSubjectsCollection", call -> {
            JsonObject req = call.req();
            int userId = userOf(req);
            JsonObject special = data.find("specials", "id", req.get("SpecialID").getAsString());
            if (special == null) {
                return explainFail("002", "该知识点不存在");
            }
            JsonArray questions = new JsonArray();
            QuestionRoutes.collectQuestions(data, special, questions);
            JsonArray list = new JsonArray();
            for (JsonElement q : questions) {
                if (collected(data, userId, q.getAsJsonObject().get("id").getAsInt())) {
                    list.add(explainItem(data, q.getAsJsonObject(), null, 0, list.size(), userId));
                }
            }
            if (list.size() == 0) {
                return explainFail("002", "暂无收藏");
            }
            return explainOk(list);
        });

        // 题目纠错：题目须存在，纠错范围不能为空
        server.method("Android.SpecialExam.AddSubjectCorrection", call -> {
            JsonObject req = call.req();
            String sbjId = req.has("SbjId") ? req.get("SbjId").getAsString() : "";
            if (sbjId.isEmpty() || QuestionRoutes.question(data, Integer.parseInt(sbjId)) == null) {
                return result("002", "题目不存在");
            }
            String range = req.has("CorrectRange") ? req.get("CorrectRange").getAsString() : "";
            if (range.isEmpty()) {
                return result("003", "请选择纠错范围");
            }
            JsonObject c = new JsonObject();
            c.addProperty("userId", userOf(req));
            c.addProperty("sbjId", Integer.parseInt(sbjId));
            c.addProperty("sbjType", req.has("SbjType") ? req.get("SbjType").getAsString() : "");
            c.addProperty("range", range);
            c.addProperty("content", req.has("CorrectContent") ? req.get("CorrectContent").getAsString() : "");
            c.addProperty("createTime", now());
            data.list("subjectCorrections").add(c);
            return result("001", "");
        });

        // 模考大赛：带 NickName 为报名（MockSingUpResult），否则为一场模考的信息（MockBean，PaperId 0 为当前的一场）
        // 交卷（POST，正文为 TestMessage）与取卷（带 UserAuthKey，TiKuKaoShiBean）也在这条路径上
        server.path("api/mockexam", call -> {
            int userId = intParam(call, "UserId");
            if (call.body.length > 0) {
                return handIn(data, new JsonParser().parse(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject());
            }
            if (call.param("NickName") != null) {
                return signUp(data, userId, intParam(call, "PaperId"));
            }
            if (call.param("UserAuthKey") != null) {
                return mockPaper(data, userId, intParam(call, "PaperId"));
            }
            JsonObject mock = mockExam(data, intParam(call, "PaperId"));
            JsonObject o = new JsonObject();
            o.addProperty("MsgCode", mock == null ? "002" : "001");
            if (mock != null) {
                o.add("Info", mockInfo(data, mock, userId));
            }
            return o;
        });

        // 我的模考：报了名或考过的各场
        server.path("api/MockPage", call -> {
            int userId = intParam(call, "UserId");
            JsonArray info = new JsonArray();
            for (JsonElement e : data.list("mockExams")) {
                JsonObject mock = e.getAsJsonObject();
                JsonObject report = mockReport(data, userId, mock.get("paperId").getAsInt());
                if (!signedUp(mock, userId) && report == null) {
                    continue;
                }
                JsonObject extra = mockExtra(data, mock);
                JsonObject o = new JsonObject();
                o.addProperty("PaperId", mock.get("paperId").getAsInt());
                o.addProperty("ExamTitle", mock.get("name").getAsString());
                o.addProperty("Time", timeText(mock));
                o.addProperty("PackageTitle", extra.get("packageTitle").getAsString());
                o.addProperty("PackageIdStr", extra.get("packageId").getAsString());
                o.addProperty("ReportID", report == null ? "" : report.get("id").getAsString());
                o.addProperty("Status", mockState(data, mock, userId));
                info.add(o);
            }
            return msg("001", "", info);
        });

        // 模考成绩（MockReportResult）：得分（满分 100，按答对题数）与在这场里的名次
        // 不带 is 时为测评报告（MockTestReportResult）：得分与满分、用时与规定时间、购买包
        server.path("api/mockreport", call -> {
            int userId = intParam(call, "UserId");
            int paperId = intParam(call, "PaperId");
            JsonObject mine = mockReport(data, userId, paperId);
            if (mine == null) {
                return msg("002", "暂无成绩", null);
            }
            if (call.param("is") == null) {
                return msg("001", "", testReport(data, mine));
            }
            int score = score(mine);
            int ranking = 1, joinCount = 0;
            for (JsonElement e : data.list("mockReports")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("paperId").getAsInt() == paperId && r.get("status").getAsInt() == 1) {
                    joinCount++;
                    if (score(r) > score) {
                        ranking++;
                    }
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("ExamTitle", mine.get("title").getAsString());
            info.addProperty("Score", String.valueOf(score));
            info.addProperty("TotalScore", "100");
            info.addProperty("Ranking", ranking);
            info.addProperty("JoinCount", joinCount);
            return msg("001", "", info);
        });
    }

    /* ---------------- 报告 ---------------- */

    /** 学员自己已交卷的记录；special 为 true 时只认专项与刷题，否则只认试卷与模考 */
    private static JsonObject report(Data data, StubServer.Call call, boolean special) {
        JsonObject report = ownReport(data, intParam(call, "UserId"), call.param("ReportID"), special);
        if (report == null) {
            return msg("002", "报告不存在", null);
        }
        JsonArray answers = report.getAsJsonArray("answers");
        int right = 0;
        JsonArray card = new JsonArray();
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            right += a.get("judge").getAsInt() == 1 ? 1 : 0;
            JsonObject o = new JsonObject();
            o.addProperty("DefineNO", a.get("defineNo").getAsString());
            o.addProperty("JudgeResult", a.get("judge").getAsInt());
            card.add(o);
        }
        JsonArray groups = new JsonArray();
        JsonArray analysis = new JsonArray();
        for (JsonElement e : data.list("specials")) {
            if (e.getAsJsonObject().get("parent").getAsInt() == 0) {
                JsonObject node = reportNode(data, e.getAsJsonObject(), answers);
                if (node != null) {
                    groups.add(node);
                    analysis.add(node.get("SpecialName").getAsString() + "：共" + node.get("SubjectsCount").getAsInt()
                            + "题，答对" + node.get("RightCount").getAsInt() + "题");
                }
            }
        }
        analysis.add("全卷共" + answers.size() + "题，答对" + right + "题，用时" + report.get("totalUseTime").getAsString() + "秒");
        JsonObject info = new JsonObject();
        info.addProperty("PaperID", report.get("paperId").getAsInt());
        info.addProperty("Title", report.get("title").getAsString());
        info.addProperty("TotalUseTime", report.get("totalUseTime").getAsString());
        info.addProperty("RightNum", right);
        info.addProperty("CorrectRate", answers.size() == 0 ? 0 : right * 100 / answers.size());
        info.add("LstTExamSubjects", card);
        info.add("LstTSpecialExamGroup", groups);
        info.add("LstAnalysis", analysis);
        JsonArray list = new JsonArray();
        list.add(info);
        return msg("001", "", list);
    }

    private static JsonObject ownReport(Data data, int userId, String reportId, boolean special) {
        for (String name : new String[]{"examReports", "mockReports"}) {
            JsonObject r = data.find(name, "id", reportId);
            if (r != null && r.get("userId").getAsInt() == userId && r.get("status").getAsInt() == 1) {
                String kind = r.get("kind").getAsString();
                boolean isSpecial = "special".equals(kind) || "brush".equals(kind);
                return isSpecial == special ? r : null;
            }
        }
        return null;
    }

    /** 知识点（TestReportBean 的 LstTSpecialExamGroup）：这份记录里属于它（含下级）的题数与答对数；没有题的点不列 */
    private static JsonObject reportNode(Data data, JsonObject special, JsonArray answers) {
        JsonArray questions = new JsonArray();
        QuestionRoutes.collectQuestions(data, special, questions);
        int count = 0, right = 0;
        for (JsonElement q : questions) {
            JsonObject a = answerOf(answers, q.getAsJsonObject().get("id").getAsInt());
            if (a != null) {
                count++;
                right += a.get("judge").getAsInt() == 1 ? 1 : 0;
            }
        }
        if (count == 0) {
            return null;
        }
        return QuestionRoutes.node(data, special, count, "RightCount", right, child -> reportNode(data, child, answers));
    }

    /* ---------------- 解析 ---------------- */

    /** 一份记录的解析（TiKuJiXiBean）；wrongOnly 时只要没答与答错的题，没有则 "002" */
    private static JsonObject explain(Data data, JsonObject req, boolean special, boolean wrongOnly) {
        int userId = userOf(req);
        JsonObject report = ownReport(data, userId, req.get("ReportID").getAsString(), special);
        if (report == null) {
            return explainFail("003", "报告不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : report.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject q = QuestionRoutes.question(data, a.get("sbjId").getAsInt());
            if (q != null && (!wrongOnly || a.get("judge").getAsInt() != 1)) {
                list.add(explainItem(data, q, a, report.get("paperId").getAsInt(), list.size(), userId));
            }
        }
        if (list.size() == 0) {
            return explainFail("002", "没有错题");
        }
        return explainOk(list);
    }

    /** 解析的一题（ListContainerBean）；answer 为 null 时没有作答；no 为在这次列表里的位置 */
    private static JsonObject explainItem(Data data, JsonObject q, JsonObject answer, int paperId, int no, int userId) {
        int sbjId = q.get("id").getAsInt();
        String specialName = specialName(data, sbjId);
        JsonObject o = new JsonObject();
        o.addProperty("PaperId", paperId);
        o.addProperty("SbjId", sbjId);
        o.addProperty("NO", no);
        o.addProperty("SbjType", q.get("type").getAsInt());
        o.addProperty("SpecialName", specialName);
        o.addProperty("SbjContent", q.get("stem").getAsString());
        o.add("LstSubjectOptions", q.get("options"));
        o.addProperty("RightAnswer", commaLetters(q.get("answer").getAsString()));
        o.addProperty("ReplyAnswer", answer == null ? "" : commaLetters(answer.get("reply").getAsString()));
        o.addProperty("JudgeResult", answer == null ? 0 : answer.get("judge").getAsInt());
        o.addProperty("UseTime", answer == null ? "" : answer.get("timeUse").getAsString());
        o.addProperty("CorrectRate", correctRate(data, sbjId));
        o.addProperty("IsCollect", collected(data, userId, sbjId) ? "1" : "0");
        o.addProperty("ExplainPoint", specialName);
        // 旧的解析页（TiKuKaoShiReportActivity 的 JieXiAdapter）读 Explain 一段文字
        o.addProperty("Explain", q.get("analysis").getAsString());
        o.add("LstImg", new JsonArray());
        JsonObject e = new JsonObject();
        e.addProperty("ExplainTitle", "解析");
        e.addProperty("ExplainContent", q.get("analysis").getAsString());
        e.add("ExplainImg", new JsonArray());
        JsonArray explain = new JsonArray();
        explain.add(e);
        o.add("LstExplain", explain);
        return o;
    }

    private static JsonObject explainOk(JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("MsgCode", "001");
        o.addProperty("MsgContent", "");
        o.add("ListContainer", list);
        return o;
    }

    private static JsonObject explainFail(String code, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("MsgCode", code);
        o.addProperty("MsgContent", text);
        o.add("ListContainer", new JsonArray());
        return o;
    }

    /** "AB"、"A,B" 都写成 "A,B"（解析页按逗号分开比对） */
    private static String commaLetters(String answer) {
        StringBuilder b = new StringBuilder();
        for (char c : answer.replaceAll("[^A-Za-z]", "").toUpperCase().toCharArray()) {
            b.append(b.length() == 0 ? "" : ",").append(c);
        }
        return b.toString();
    }

    /** 全部已交卷记录里这道题的正确率（百分数，无人做过为空） */
    private static String correctRate(Data data, int sbjId) {
        int done = 0, right = 0;
        for (String name : new String[]{"examReports", "mockReports"}) {
            for (JsonElement e : data.list(name)) {
                JsonObject r = e.getAsJsonObject();
                JsonObject a = r.get("status").getAsInt() == 1 ? answerOf(r.getAsJsonArray("answers"), sbjId) : null;
                if (a != null && a.get("judge").getAsInt() != 0) {
                    done++;
                    right += a.get("judge").getAsInt() == 1 ? 1 : 0;
                }
            }
        }
        return done == 0 ? "" : String.valueOf(right * 100 / done);
    }

    /* ---------------- 收藏 ---------------- */

    /** 收藏树的一个知识点及其下级；没有收藏的点不列（返回 null） */
    private static JsonObject collectionNode(Data data, JsonObject special, int userId) {
        JsonArray questions = new JsonArray();
        QuestionRoutes.collectQuestions(data, special, questions);
        int count = 0;
        for (JsonElement q : questions) {
            count += collected(data, userId, q.getAsJsonObject().get("id").getAsInt()) ? 1 : 0;
        }
        if (count == 0) {
            return null;
        }
        return QuestionRoutes.node(data, special, count, "DoneCount", 0, child -> collectionNode(data, child, userId));
    }

    private static boolean collected(Data data, int userId, int sbjId) {
        for (JsonElement e : data.list("subjectCollections")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").getAsInt() == userId && c.get("sbjId").getAsInt() == sbjId) {
                return true;
            }
        }
        return false;
    }

    /* ---------------- 模考 ---------------- */

    /** paperId 为 0 时取还没结束的一场里最早结束的，都结束了取最后一场 */
    private static JsonObject mockExam(Data data, int paperId) {
        if (paperId != 0) {
            return data.find("mockExams", "paperId", paperId);
        }
        JsonObject found = null;
        String now = now();
        for (JsonElement e : data.list("mockExams")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("end").getAsString().compareTo(now) >= 0
                    && (found == null || m.get("end").getAsString().compareTo(found.get("end").getAsString()) < 0)) {
                found = m;
            }
        }
        JsonArray all = data.list("mockExams");
        return found != null ? found : all.get(all.size() - 1).getAsJsonObject();
    }

    private static JsonObject mockExtra(Data data, JsonObject mock) {
        return data.find("mockExamInfo", "paperId", mock.get("paperId").getAsInt());
    }

    private static JsonObject mockInfo(Data data, JsonObject mock, int userId) {
        JsonObject extra = mockExtra(data, mock);
        JsonObject message = new JsonObject();
        message.addProperty("PaperId", mock.get("paperId").getAsInt());
        message.addProperty("ExamTitle", mock.get("name").getAsString());
        message.addProperty("ExaminationNotes", extra.get("notes").getAsString());
        message.addProperty("EnrolmentNum", mock.getAsJsonArray("signedUp").size());
        message.addProperty("PackageIdStr", extra.get("packageId").getAsString());
        message.addProperty("PackageTitle", extra.get("packageTitle").getAsString());
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject info = new JsonObject();
        info.addProperty("StrTimeTitle", extra.get("timeTitle").getAsString());
        info.addProperty("StrTime", timeText(mock));
        info.addProperty("ImgUrl", extra.get("img").getAsString());
        // 考过的（有报告）也算报了名
        boolean enrolled = signedUp(mock, userId) || mockReport(data, userId, mock.get("paperId").getAsInt()) != null;
        info.addProperty("Enroll", enrolled ? 1 : 0);
        info.addProperty("MockState", mockState(data, mock, userId));
        info.addProperty("NowTime", (int) (System.currentTimeMillis() / 1000));
        info.add("MockMessage", messages);
        return info;
    }

    /** 报名：考试结束后不再收；已报过名的不重复记。答复这场对学员的状态，报告已出时带报告ID */
    private static JsonObject signUp(Data data, int userId, int paperId) {
        JsonObject mock = data.find("mockExams", "paperId", paperId);
        if (mock == null || userId == 0) {
            return msg("002", mock == null ? "模考不存在" : "请先登录", null);
        }
        if (mock.get("end").getAsString().compareTo(now()) >= 0 && !signedUp(mock, userId)) {
            mock.getAsJsonArray("signedUp").add(userId);
        }
        JsonObject report = mockReport(data, userId, paperId);
        JsonObject info = new JsonObject();
        info.addProperty("MockState", mockState(data, mock, userId));
        info.addProperty("ReportId", report == null ? "" : report.get("id").getAsString());
        return msg("001", "", info);
    }

    /** 1 考试结束，3 可以开考，4 未开考，7 报告已出 */
    private static int mockState(Data data, JsonObject mock, int userId) {
        if (mockReport(data, userId, mock.get("paperId").getAsInt()) != null) {
            return 7;
        }
        String now = now();
        if (mock.get("end").getAsString().compareTo(now) < 0) {
            return 1;
        }
        return mock.get("begin").getAsString().compareTo(now) > 0 ? 4 : 3;
    }

    /** 学员的一份模考试卷（不带答案）。开考后第一次取卷记下开考时间，剩余时间按它与时长算（到 0 时应用即交卷） */
    private static JsonObject mockPaper(Data data, int userId, int paperId) {
        JsonObject mock = data.find("mockExams", "paperId", paperId);
        String now = now();
        String refused = mock == null ? "模考不存在" : userId == 0 ? "请先登录"
                : mockReport(data, userId, paperId) != null ? "已交卷" : !signedUp(mock, userId) ? "尚未报名"
                : mock.get("end").getAsString().compareTo(now) < 0 ? "考试已结束" : null;
        if (refused != null) {
            return explainFail("002", refused);
        }
        JsonObject paper = data.find("papers", "id", paperId);
        JsonArray subjects = new JsonArray();
        JsonArray questions = paper.getAsJsonArray("questions");
        for (int i = 0; i < questions.size(); i++) {
            JsonObject q = questions.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("SbjId", q.get("id").getAsInt());
            o.addProperty("NO", i);
            o.addProperty("SbjType", q.get("type").getAsInt());
            o.addProperty("SpecialName", paper.get("name").getAsString());
            o.addProperty("SbjContent", q.get("stem").getAsString());
            o.add("LstSubjectOptions", q.get("options"));
            o.addProperty("ReplyAnswer", "");
            o.addProperty("IsCollect", collected(data, userId, q.get("id").getAsInt()) ? "1" : "0");
            o.add("LstImg", new JsonArray());
            subjects.add(o);
        }
        int duration = mock.get("minutes").getAsInt() * 60;
        JsonObject container = new JsonObject();
        container.addProperty("PaperID", paperId);
        container.addProperty("StartTime", mock.get("begin").getAsString());
        container.addProperty("EndTime", mock.get("end").getAsString());
        if (mock.get("begin").getAsString().compareTo(now) > 0) {
            container.addProperty("AllowTest", 0);
            container.addProperty("Second", seconds(now, mock.get("begin").getAsString()));
            container.addProperty("Remainingtime", duration);
            container.addProperty("CreateTime", now);
        } else {
            JsonObject attempt = null;
            for (JsonElement e : data.list("mockAttempts")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("userId").getAsInt() == userId && a.get("paperId").getAsInt() == paperId) {
                    attempt = a;
                }
            }
            if (attempt == null) {
                attempt = new JsonObject();
                attempt.addProperty("userId", userId);
                attempt.addProperty("paperId", paperId);
                attempt.addProperty("startTime", now);
                data.list("mockAttempts").add(attempt);
            }
            String start = attempt.get("startTime").getAsString();
            long left = Math.min(duration - seconds(start, now), seconds(now, mock.get("end").getAsString()));
            container.addProperty("AllowTest", 1);
            container.addProperty("Remainingtime", Math.max(0, left));
            container.addProperty("CreateTime", start);
        }
        container.add("LstTExamSubjects", subjects);
        JsonArray list = new JsonArray();
        list.add(container);
        return explainOk(list);
    }

    /** 交卷（TestMessage）：报了名、没交过卷的学员，按题判对错记入 mockReports */
    private static JsonObject handIn(Data data, JsonObject message) {
        String user = message.has("UserId") ? message.get("UserId").getAsString() : "";
        int userId = user.isEmpty() ? 0 : Integer.parseInt(user);
        int paperId = message.get("PaperID").getAsInt();
        JsonObject mock = data.find("mockExams", "paperId", paperId);
        String refused = mock == null ? "模考不存在" : userId == 0 ? "请先登录"
                : mockReport(data, userId, paperId) != null ? "已交卷" : !signedUp(mock, userId) ? "尚未报名" : null;
        if (refused != null) {
            return baseResult("002", refused);
        }
        JsonArray answers = QuestionRoutes.judged(data, message.getAsJsonArray("LstTExamSubjects"));
        int id = 9500;
        for (String name : new String[]{"examReports", "mockReports"}) {
            for (JsonElement e : data.list(name)) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
        }
        JsonObject report = new JsonObject();
        report.addProperty("id", id + 1);
        report.addProperty("userId", userId);
        report.addProperty("paperId", paperId);
        report.addProperty("title", mock.get("name").getAsString());
        report.addProperty("kind", "mock");
        report.addProperty("status", 1);
        report.addProperty("totalUseTime", String.valueOf(message.has("UseTime") ? message.get("UseTime").getAsLong() : 0));
        report.addProperty("createTime", now());
        report.addProperty("specialId", 0);
        report.add("answers", answers);
        data.list("mockReports").add(report);
        for (JsonElement e : data.list("mockAttempts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("userId").getAsInt() == userId && a.get("paperId").getAsInt() == paperId) {
                data.list("mockAttempts").remove(e);
                break;
            }
        }
        return baseResult("001", "");
    }

    private static JsonObject baseResult(String code, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("MsgCode", code);
        o.addProperty("MsgContent", text);
        return o;
    }

    /** 测评报告（MockTestReportResult 的 Info）：分数、时间都是显示用的文字 */
    private static JsonObject testReport(Data data, JsonObject report) {
        JsonObject mock = data.find("mockExams", "paperId", report.get("paperId").getAsInt());
        long used = Long.parseLong(report.get("totalUseTime").getAsString());
        JsonObject info = new JsonObject();
        info.addProperty("ExamTitle", report.get("title").getAsString());
        info.addProperty("NewScore", String.valueOf(score(report)));
        info.addProperty("MockMaxScore", "100");
        info.addProperty("TotalUseTime", used / 60 + "分" + used % 60 + "秒");
        info.addProperty("TestTime", mock.get("minutes").getAsInt() + "分钟");
        info.addProperty("PackageIdStr", mockExtra(data, mock).get("packageId").getAsString());
        return info;
    }

    /** 从 from 到 to 的秒数（"yyyy-MM-dd HH:mm:ss"） */
    private static long seconds(String from, String to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return (f.parse(to).getTime() - f.parse(from).getTime()) / 1000;
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static boolean signedUp(JsonObject mock, int userId) {
        for (JsonElement e : mock.getAsJsonArray("signedUp")) {
            if (e.getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject mockReport(Data data, int userId, int paperId) {
        for (JsonElement e : data.list("mockReports")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("userId").getAsInt() == userId && r.get("paperId").getAsInt() == paperId
                    && r.get("status").getAsInt() == 1) {
                return r;
            }
        }
        return null;
    }

    private static int score(JsonObject report) {
        JsonArray answers = report.getAsJsonArray("answers");
        int right = 0;
        for (JsonElement e : answers) {
            right += e.getAsJsonObject().get("judge").getAsInt() == 1 ? 1 : 0;
        }
        return answers.size() == 0 ? 0 : right * 100 / answers.size();
    }

    private static String timeText(JsonObject mock) {
        return mock.get("begin").getAsString().substring(0, 16) + " 至 " + mock.get("end").getAsString().substring(0, 16);
    }

    /* ---------------- 共用 ---------------- */

    /** 知识点树、题库试卷与 data.json 的试卷里按 id 找题 */

    /** 题目所在知识点的名字；不在知识点里的题用所在试卷的名字 */
    private static String specialName(Data data, int sbjId) {
        JsonObject special = QuestionRoutes.special(data, sbjId);
        if (special != null) {
            return special.get("name").getAsString();
        }
        for (String list : new String[]{"tikuPapers", "papers"}) {
            for (JsonElement e : data.list(list)) {
                for (JsonElement q : e.getAsJsonObject().getAsJsonArray("questions")) {
                    if (q.getAsJsonObject().get("id").getAsInt() == sbjId) {
                        return e.getAsJsonObject().get("name").getAsString();
                    }
                }
            }
        }
        return "";
    }

    private static JsonObject answerOf(JsonArray answers, int sbjId) {
        for (JsonElement a : answers) {
            if (a.getAsJsonObject().get("sbjId").getAsInt() == sbjId) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    private static int userOf(JsonObject req) {
        String id = req.has("UserID") ? req.get("UserID").getAsString() : "";
        return id.isEmpty() ? 0 : Integer.parseInt(id);
    }

    private static int intParam(StubServer.Call call, String name) {
        String v = call.param(name);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    private static JsonObject result(String code, String extData) {
        JsonObject o = new JsonObject();
        o.addProperty("MsgCode", code);
        o.addProperty("ExtData", extData);
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
