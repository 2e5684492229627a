package com.zalvetra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import static com.zalvetra.server.StubServer.msg;

/**
 * 题库：栏目、做题记录、真题、推荐、考试题目与交卷的接口。
 * 数据见 data/tiku.json 的 _tiku：知识点树 specials、试卷 tikuPapers、做题记录 examReports、收藏 subjectCollections。
 */
class QuestionRoutes {

    static void register(StubServer server) {
        final Data data = server.data;

        // 轮播：按 Tag 取；不带 Tag 的是首页的免费开班计划（HomeRoutes）
        server.path("api/AppBanner", call -> {
            if (call.param("Tag") == null) {
                return HomeRoutes.plans(data);
            }
            JsonArray info = new JsonArray();
            for (JsonElement e : data.list("tikuBanners")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("tag").getAsString().equals(call.param("Tag"))) {
                    JsonObject o = b.deepCopy();
                    o.remove("tag");
                    info.add(o);
                }
            }
            JsonObject o = msg("001", "", info);
            o.addProperty("PageIndex", 1);
            o.addProperty("PageSize", info.size());
            o.addProperty("PageCount", 1);
            o.addProperty("TotalCount", info.size());
            return o;
        });

        // 专项练习的知识点树（ThreeBean）：各点的题数与学员做过的题数；带 IsWrong 时只列有错题的点，题数为错题数
        server.path("api/SpecialGroupLevel", call -> {
            int userId = Integer.parseInt(call.param("UserId"));
            boolean wrong = call.param("IsWrong") != null;
            JsonArray info = new JsonArray();
            for (JsonElement e : data.list("specials")) {
                if (e.getAsJsonObject().get("parent").getAsInt() == 0) {
                    JsonObject node = specialNode(data, e.getAsJsonObject(), userId, wrong);
                    if (node != null) {
                        info.add(node);
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("MsgCode", info.size() > 0 ? "001" : "002");
            o.addProperty("ErrMsg", info.size() > 0 ? "" : "暂无数据");
            o.add("Info", info);
            return o;
        });

        // 专项练习：该知识点及其下各点的题目组成一份新卷
        server.method("Android.SpecialExam.GetSpecialExamPaper", call -> {
            JsonObject req = call.req();
            JsonObject special = data.find("specials", "id", req.get("SpecialID").getAsInt());
            if (special == null) {
                return paperFail("002", "该知识点不存在");
            }
            JsonArray questions = new JsonArray();
            collectQuestions(data, special, questions);
            if (questions.size() == 0) {
                return paperFail("002", "暂无题目");
            }
            JsonObject paper = newPaper(data, userOf(req), "special", special.get("name").getAsString(), questions);
            paper.addProperty("specialId", special.get("id").getAsInt());
            return paperAnswer(data, paper, null, userOf(req));
        });

        // 继续专项练习：该知识点最近一次保存未交卷的记录
        server.method("Android.SpecialExam.GetContinueSpecialExamPaper", call -> {
            JsonObject req = call.req();
            int userId = userOf(req);
            JsonObject report = null;
            for (JsonElement e : data.list("examReports")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("userId").getAsInt() == userId && r.get("status").getAsInt() == 0
                        && r.get("specialId").getAsInt() == req.get("SpecialID").getAsInt()) {
                    report = r;
                }
            }
            if (report == null) {
                return paperFail("002", "没有未完成的练习");
            }
            return paperAnswer(data, paper(data, report.get("paperId").getAsInt()), report, userId);
        });

        // 智能刷题：学员还没做对的专项题，最多 5 道
        server.method("Android.SpecialExam.GetBrushProblem", call -> {
            int userId = userOf(call.req());
            List<Integer> right = new ArrayList<>();
            for (JsonElement e : data.list("examReports")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("userId").getAsInt() == userId && r.get("status").getAsInt() == 1) {
                    for (JsonElement a : r.getAsJsonArray("answers")) {
                        if (a.getAsJsonObject().get("judge").getAsInt() == 1) {
                            right.add(a.getAsJsonObject().get("sbjId").getAsInt());
                        }
                    }
                }
            }
            JsonArray all = new JsonArray();
            for (JsonElement e : data.list("specials")) {
                all.addAll(e.getAsJsonObject().getAsJsonArray("questions"));
            }
            JsonArray questions = new JsonArray();
            for (JsonElement e : all) {
                if (questions.size() < 5 && !right.contains(e.getAsJsonObject().get("id").getAsInt())) {
                    questions.add(e);
                }
            }
            if (questions.size() == 0) {
                return paperFail("002", "题目都已做对");
            }
            return paperAnswer(data, newPaper(data, userId, "brush", "智能刷题", questions), null, userId);
        });

        // 阶段测评、历年真题的一份试卷（新做）
        server.method("Android.SpecialExam.GetExamPaper", call -> {
            JsonObject req = call.req();
            JsonObject paper = paper(data, req.get("PaperID").getAsInt());
            if (paper == null) {
                return paperFail("002", "试卷不存在");
            }
            return paperAnswer(data, paper, null, userOf(req));
        });

        // 继续作答：该卷最近一次保存未交卷的记录
        server.method("Android.SpecialExam.GetContinueExamPaper", call -> {
            JsonObject req = call.req();
            int paperId = req.get("PaperID").getAsInt();
            JsonObject report = savedReport(data, userOf(req), paperId);
            if (report == null) {
                return paperFail("002", "没有未完成的作答");
            }
            return paperAnswer(data, paper(data, paperId), report, userOf(req));
        });

        // 保存（Status 0）或交卷（Status 1），ExtData 为记录（报告）ID
        server.method("Android.SpecialExam.AddExamPaperReport", call -> saveReport(data, call.req()));
        server.method("Android.SpecialExam.AddSpecialExamPaperReport", call -> saveReport(data, call.req()));

        // 不保存退出：删掉为这次练习生成的试卷
        server.method("Android.SpecialExam.DelSpecialPaper", call -> {
            JsonObject req = call.req();
            JsonObject paper = paper(data, req.get("PaperID").getAsInt());
            if (paper == null || !paper.has("userId") || paper.get("userId").getAsInt() != userOf(req)) {
                return result("002", "试卷不存在");
            }
            for (JsonElement e : data.list("examReports")) {
                if (e.getAsJsonObject().get("paperId").getAsInt() == paper.get("id").getAsInt()) {
                    return result("003", "试卷已有做题记录");
                }
            }
            data.list("tikuPapers").remove(paper);
            return result("001", "");
        });

        // 已交卷的试卷按保存的答案出报告（试卷列表的“交卷”）
        server.method("Android.SpecialExam.SubmitExamPaper", call -> {
            JsonObject req = call.req();
            JsonObject report = savedReport(data, userOf(req), req.get("PaperID").getAsInt());
            if (report == null) {
                return result("002", "没有已保存的作答");
            }
            report.addProperty("status", 1);
            report.addProperty("createTime", now());
            return result("001", report.get("id").getAsString());
        });

        // 收藏/取消收藏一道题：ExtData 为之后的状态（1 已收藏）
        server.method("Android.SpecialExam.AddSpecialSubjectsCollection", call -> {
            JsonObject req = call.req();
            int userId = userOf(req);
            int sbjId = req.get("SbjId").getAsInt();
            if (question(data, sbjId) == null) {
                return result("002", "题目不存在");
            }
            JsonObject mine = collection(data, userId, sbjId);
            if (mine != null) {
                data.list("subjectCollections").remove(mine);
                return result("001", "0");
            }
            JsonObject c = new JsonObject();
            c.addProperty("userId", userId);
            c.addProperty("sbjId", sbjId);
            data.list("subjectCollections").add(c);
            return result("001", "1");
        });

        // 试卷列表（QuestionListBean）：按类型、省份分页，带学员的作答状态；ExtData 为总数
        server.method("Android.SpecialExam.GetExamPaperList", call -> {
            JsonObject req = call.req();
            int userId = userOf(req);
            JsonObject user = data.find("users", "id", userId);
            int sort = req.get("ProvinceSort").getAsInt();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : data.list("tikuPapers")) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("paperType") && p.get("paperType").getAsString().equals(req.get("PaperType").getAsString())
                        && (sort == 0 || p.get("provinceSort").getAsInt() == sort)) {
                    found.add(p);
                }
            }
            int size = req.get("PageSize").getAsInt();
            int from = (req.get("PageIndex").getAsInt() - 1) * size;
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + size); i++) {
                JsonObject p = found.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("PaperID", p.get("id").getAsInt());
                o.addProperty("PaperName", p.get("name").getAsString());
                o.addProperty("OperateStatus", operateStatus(data, userId, p));
                o.addProperty("DownUrl", p.get("downUrl").getAsString());
                o.addProperty("IsVip", user == null ? 0 : user.get("isVip").getAsInt());
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("ExtData", String.valueOf(found.size()));
            o.add("ListContainer", list);
            return o;
        });

        // 做题记录（StudyRecordBean）：RecordType 0 试卷（模考历程），1 专项与刷题；只列已交卷的，新的在前
        server.method("Android.SpecialExam.GetStudyRecord", call -> {
            JsonObject req = call.req();
            int userId = userOf(req);
            boolean special = req.get("RecordType").getAsInt() == 1;
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : data.list("examReports")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("userId").getAsInt() == userId && r.get("status").getAsInt() == 1
                        && special == !"paper".equals(r.get("kind").getAsString())) {
                    found.add(r);
                }
            }
            found.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            int size = req.get("PageSize").getAsInt();
            int from = (req.get("PageIndex").getAsInt() - 1) * size;
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + size); i++) {
                JsonObject o = new JsonObject();
                o.addProperty("ReportID", found.get(i).get("id").getAsString());
                o.addProperty("PaperName", found.get(i).get("title").getAsString());
                o.addProperty("CreateTime", found.get(i).get("createTime").getAsString());
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("MsgCode", list.size() > 0 ? "001" : "002");
            o.addProperty("ExtData", String.valueOf(found.size()));
            o.add("ListContainer", list);
            return o;
        });

        // 历年真题的省份：只列有真题（paperType 2）的
        server.path("api/ProvinceSort", call -> {
            JsonArray info = new JsonArray();
            for (JsonElement e : data.list("provinces")) {
                int sort = e.getAsJsonObject().get("ProvinceSort").getAsInt();
                for (JsonElement p : data.list("tikuPapers")) {
                    JsonObject paper = p.getAsJsonObject();
                    if (paper.has("paperType") && "2".equals(paper.get("paperType").getAsString())
                            && paper.get("provinceSort").getAsInt() == sort) {
                        info.add(e);
                        break;
                    }
                }
            }
            return msg(info.size() > 0 ? "001" : "002", "", info);
        });

        // 易错题（VIP）：近七天交卷时做错、之后还没做对的题
        server.path("api/DayWrongExercise", call -> {
            JsonObject user = data.find("users", "id", call.param("UserId"));
            if (user == null) {
                return paperFail("100", "请重新登录");
            }
            if (!"1".equals(user.get("isVip").getAsString())) {
                return paperFail("009", "仅限VIP用户使用");
            }
            int userId = user.get("id").getAsInt();
            Calendar from = Calendar.getInstance();
            from.add(Calendar.DAY_OF_MONTH, -7);
            String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(from.getTime());
            JsonArray questions = new JsonArray();
            List<Integer> seen = new ArrayList<>();
            for (JsonElement e : data.list("examReports")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("userId").getAsInt() != userId || r.get("status").getAsInt() != 1
                        || r.get("createTime").getAsString().compareTo(since) < 0) {
                    continue;
                }
                for (JsonElement a : r.getAsJsonArray("answers")) {
                    int sbjId = a.getAsJsonObject().get("sbjId").getAsInt();
                    if (!seen.contains(sbjId) && lastJudge(data, userId, sbjId) == 2) {
                        seen.add(sbjId);
                        questions.add(question(data, sbjId));
                    }
                }
            }
            if (questions.size() == 0) {
                return paperFail("002", "近七天没有错题");
            }
            JsonObject paper = new JsonObject();
            paper.addProperty("id", 0);
            paper.addProperty("name", "易错题");
            paper.add("questions", questions);
            return paperAnswer(data, paper, null, userId);
        });

        // 错题练习：该知识点及其下各点里最近一次做错的题
        server.method("Android.SpecialExam.GetSpecialWrongExercise", call -> {
            JsonObject req = call.req();
            int userId = userOf(req);
            JsonObject special = data.find("specials", "id", req.get("SpecialID").getAsString());
            if (special == null) {
                return paperFail("002", "该知识点不存在");
            }
            JsonArray all = new JsonArray();
            collectQuestions(data, special, all);
            JsonArray questions = new JsonArray();
            for (JsonElement q : all) {
                if (lastJudge(data, userId, q.getAsJsonObject().get("id").getAsInt()) == 2) {
                    questions.add(q);
                }
            }
            if (questions.size() == 0) {
                return paperFail("002", "该知识点没有错题");
            }
            JsonObject paper = new JsonObject();
            paper.addProperty("id", 0);
            paper.addProperty("name", special.get("name").getAsString());
            paper.add("questions", questions);
            return paperAnswer(data, paper, null, userId);
        });

        // 错题练习交卷：记一条 kind wrong 的已交卷记录，做对的题就不再算错题
        server.method("Android.SpecialExam.UpdateSpecialReportWrExc", call -> {
            JsonObject req = call.req();
            JsonArray answers = new JsonArray();
            for (JsonElement e : req.getAsJsonArray("LstTExamSubjects")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject q = question(data, a.get("SbjId").getAsInt());
                String reply = a.has("ReplyAnswer") ? a.get("ReplyAnswer").getAsString() : "";
                if (q == null || reply.isEmpty()) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("sbjId", a.get("SbjId").getAsInt());
                o.addProperty("defineNo", a.get("DefineNO").getAsString());
                o.addProperty("reply", reply);
                o.addProperty("judge", letters(reply).equals(letters(q.get("answer").getAsString())) ? 1 : 2);
                o.addProperty("timeUse", 0);
                answers.add(o);
            }
            if (answers.size() == 0) {
                return result("001", "");
            }
            int id = 9000;
            for (JsonElement e : data.list("examReports")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject report = new JsonObject();
            report.addProperty("id", id + 1);
            report.addProperty("userId", userOf(req));
            report.addProperty("paperId", 0);
            report.addProperty("title", "错题练习");
            report.addProperty("kind", "wrong");
            report.addProperty("specialId", 0);
            report.addProperty("status", 1);
            report.addProperty("totalUseTime", "0");
            report.addProperty("createTime", now());
            report.add("answers", answers);
            data.list("examReports").add(report);
            return result("001", report.get("id").getAsString());
        });

        // 推荐有礼：分享图与分享得到的红包数
        server.path("api/RedPacketCount", call -> {
            int userId = Integer.parseInt(call.param("userId"));
            JsonObject info = new JsonObject();
            info.addProperty("ImgUrl", data.object("recommend").get("imgUrl").getAsString());
            info.addProperty("Redpacketcount", shareRedPackets(data, userId).size());
            return msg("001", "", info);
        });

        // 分享成功领红包：每人每天一个
        server.path("api/AddRedPacket", call -> {
            int userId = Integer.parseInt(call.param("userid"));
            if (data.find("users", "id", userId) == null) {
                return msg("002", "用户不存在", null);
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            for (JsonObject p : shareRedPackets(data, userId)) {
                if (today.equals(p.get("shareDate").getAsString())) {
                    return msg("003", "今天已领过分享红包", null);
                }
            }
            JsonObject recommend = data.object("recommend");
            int id = 0;
            for (JsonElement e : data.list("redPackets")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            Calendar expire = Calendar.getInstance();
            expire.add(Calendar.DAY_OF_MONTH, recommend.get("days").getAsInt());
            JsonObject p = new JsonObject();
            p.addProperty("id", id + 1);
            p.addProperty("userId", userId);
            p.addProperty("type", 1);
            p.addProperty("amount", recommend.get("amount").getAsInt());
            p.addProperty("title", recommend.get("title").getAsString());
            p.addProperty("expire", new SimpleDateFormat("yyyy-MM-dd").format(expire.getTime()));
            p.addProperty("state", 0);
            p.addProperty("shareDate", today);
            data.list("redPackets").add(p);
            return msg("001", "", null);
        });
    }

    private static int userOf(JsonObject req) {
        String id = req.has("UserID") ? req.get("UserID").getAsString() : "";
        return id.isEmpty() ? 0 : Integer.parseInt(id);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject result(String code, String extData) {
        JsonObject o = new JsonObject();
        o.addProperty("MsgCode", code);
        o.addProperty("ExtData", extData);
        return o;
    }

    private static JsonObject paperFail(String code, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("MsgCode", code);
        o.addProperty("MsgContent", text);
        o.add("ListContainer", new JsonArray());
        return o;
    }

    private static JsonObject paper(Data data, int id) {
        return data.find("tikuPapers", "id", id);
    }

    /** 为一次专项练习或刷题生成的试卷 */
    private static JsonObject newPaper(Data data, int userId, String kind, String name, JsonArray questions) {
        int id = 1300;
        for (JsonElement e : data.list("tikuPapers")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject paper = new JsonObject();
        paper.addProperty("id", id + 1);
        paper.addProperty("name", name);
        paper.addProperty("kind", kind);
        paper.addProperty("userId", userId);
        paper.add("questions", questions.deepCopy());
        data.list("tikuPapers").add(paper);
        return paper;
    }

    private static JsonObject savedReport(Data data, int userId, int paperId) {
        JsonObject found = null;
        for (JsonElement e : data.list("examReports")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("userId").getAsInt() == userId && r.get("paperId").getAsInt() == paperId && r.get("status").getAsInt() == 0) {
                found = r;
            }
        }
        return found;
    }

    /** 0 未做，1 做了一部分已保存，2 全部做完已保存未交卷，3 已交卷（可重做） */
    private static int operateStatus(Data data, int userId, JsonObject paper) {
        JsonObject saved = savedReport(data, userId, paper.get("id").getAsInt());
        if (saved != null) {
            for (JsonElement a : saved.getAsJsonArray("answers")) {
                if (a.getAsJsonObject().get("reply").getAsString().isEmpty()) {
                    return 1;
                }
            }
            return saved.getAsJsonArray("answers").size() < paper.getAsJsonArray("questions").size() ? 1 : 2;
        }
        for (JsonElement e : data.list("examReports")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("userId").getAsInt() == userId && r.get("paperId").getAsInt() == paper.get("id").getAsInt()) {
                return 3;
            }
        }
        return 0;
    }

    /** 试卷的答复（TiKuKaoShiBean）；report 不为 null 时带上其中保存的作答与用时 */
    private static JsonObject paperAnswer(Data data, JsonObject paper, JsonObject report, int userId) {
        JsonArray subjects = new JsonArray();
        JsonArray questions = paper.getAsJsonArray("questions");
        for (int i = 0; i < questions.size(); i++) {
            JsonObject q = questions.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("SbjId", q.get("id").getAsInt());
            o.addProperty("NO", i);
            o.addProperty("SbjType", q.get("type").getAsInt());
            String specialName = specialName(data, q.get("id").getAsInt(), paper.get("name").getAsString());
            o.addProperty("SpecialName", specialName);
            o.addProperty("SbjContent", q.get("stem").getAsString());
            o.add("LstSubjectOptions", q.get("options"));
            o.addProperty("RightAnswer", q.get("answer").getAsString());
            JsonObject answer = report == null ? null : answerOf(report, q.get("id").getAsInt());
            o.addProperty("ReplyAnswer", answer == null ? "" : answer.get("reply").getAsString());
            o.addProperty("TimeUse", answer == null ? 0 : answer.get("timeUse").getAsInt());
            o.addProperty("Score", "1");
            o.addProperty("CorrectRate", correctRate(data, q.get("id").getAsInt()));
            o.addProperty("IsCollect", collection(data, userId, q.get("id").getAsInt()) == null ? "0" : "1");
            o.addProperty("ExplainPoint", specialName);
            o.add("LstImg", new JsonArray());
            JsonArray explain = new JsonArray();
            JsonObject e = new JsonObject();
            e.addProperty("ExplainTitle", "解析");
            e.addProperty("ExplainContent", q.get("analysis").getAsString());
            e.add("ExplainImg", new JsonArray());
            explain.add(e);
            o.add("LstExplain", explain);
            subjects.add(o);
        }
        JsonObject container = new JsonObject();
        container.addProperty("PaperID", paper.get("id").getAsInt());
        container.addProperty("ReportID", report == null ? 0 : report.get("id").getAsInt());
        if (report != null) {
            container.addProperty("TotalUseTime", report.get("totalUseTime").getAsString());
        }
        container.addProperty("AllowTest", 1);
        container.add("LstTExamSubjects", subjects);
        JsonArray list = new JsonArray();
        list.add(container);
        JsonObject o = new JsonObject();
        o.addProperty("MsgCode", "001");
        o.addProperty("MsgContent", "");
        o.addProperty("PageCount", 1);
        o.add("ListContainer", list);
        return o;
    }

    private static JsonObject answerOf(JsonObject report, int sbjId) {
        for (JsonElement a : report.getAsJsonArray("answers")) {
            if (a.getAsJsonObject().get("sbjId").getAsInt() == sbjId) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    /** 保存或交卷：ReportID 是该学员这份卷已保存的记录时改它，否则新建一条 */
    private static JsonObject saveReport(Data data, JsonObject req) {
        int userId = userOf(req);
        JsonObject paper = paper(data, req.get("PaperID").getAsInt());
        if (paper == null) {
            return result("002", "试卷不存在");
        }
        JsonObject report = data.find("examReports", "id", req.get("ReportID").getAsString());
        if (report == null || report.get("userId").getAsInt() != userId || report.get("status").getAsInt() != 0
                || report.get("paperId").getAsInt() != paper.get("id").getAsInt()) {
            int id = 9000;
            for (JsonElement e : data.list("examReports")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            report = new JsonObject();
            report.addProperty("id", id + 1);
            report.addProperty("userId", userId);
            report.addProperty("paperId", paper.get("id").getAsInt());
            report.addProperty("title", paper.get("name").getAsString());
            report.addProperty("kind", paper.has("kind") ? paper.get("kind").getAsString() : "paper");
            report.addProperty("specialId", paper.has("specialId") ? paper.get("specialId").getAsInt() : 0);
            data.list("examReports").add(report);
        }
        report.add("answers", judged(data, req.getAsJsonArray("LstTExamSubjects")));
        report.addProperty("totalUseTime", req.get("TotalUseTime").getAsString());
        report.addProperty("status", req.get("Status").getAsInt() == 1 ? 1 : 0);
        report.addProperty("createTime", now());
        return result("001", report.get("id").getAsString());
    }

    /** 交上来的各题（LstTExamSubjects）判对错：judge 0 未答，1 对，2 错 */
    static JsonArray judged(Data data, JsonArray subjects) {
        JsonArray answers = new JsonArray();
        for (JsonElement e : subjects) {
            JsonObject a = e.getAsJsonObject();
            JsonObject q = question(data, a.get("SbjId").getAsInt());
            String reply = a.has("ReplyAnswer") ? a.get("ReplyAnswer").getAsString() : "";
            JsonObject o = new JsonObject();
            o.addProperty("sbjId", a.get("SbjId").getAsInt());
            o.addProperty("defineNo", a.get("DefineNO").getAsString());
            o.addProperty("reply", reply);
            o.addProperty("judge", reply.isEmpty() ? 0 : q != null && letters(reply).equals(letters(q.get("answer").getAsString())) ? 1 : 2);
            o.addProperty("timeUse", a.has("TimeUse") ? a.get("TimeUse").getAsInt() : 0);
            answers.add(o);
        }
        return answers;
    }

    /** "A,B,D"、"ABD"、"D,A,B" 都算同一作答 */
    private static String letters(String answer) {
        char[] c = answer.replaceAll("[^A-Za-z]", "").toUpperCase().toCharArray();
        java.util.Arrays.sort(c);
        return new String(c);
    }

    /** 专项的题、题库试卷与模考试卷的题里找 */
    static JsonObject question(Data data, int sbjId) {
        for (String list : new String[]{"specials", "tikuPapers", "papers"}) {
            for (JsonElement e : data.list(list)) {
                for (JsonElement q : e.getAsJsonObject().getAsJsonArray("questions")) {
                    if (q.getAsJsonObject().get("id").getAsInt() == sbjId) {
                        return q.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** 题目所在知识点的名字；不在知识点里的题用试卷名 */
    private static String specialName(Data data, int sbjId, String paperName) {
        JsonObject special = special(data, sbjId);
        return special != null ? special.get("name").getAsString() : paperName;
    }

    /** 题目所在的知识点：题在它的 questions 里，或是试卷里 specialId 为它的题；都不是为 null */
    static JsonObject special(Data data, int sbjId) {
        for (JsonElement e : data.list("specials")) {
            for (JsonElement q : e.getAsJsonObject().getAsJsonArray("questions")) {
                if (q.getAsJsonObject().get("id").getAsInt() == sbjId) {
                    return e.getAsJsonObject();
                }
            }
        }
        JsonObject q = question(data, sbjId);
        return q != null && q.has("specialId") ? data.find("specials", "id", q.get("specialId").getAsInt()) : null;
    }

    /** 全部已交卷记录里这道题的正确率（百分数，无人做过为空） */
    private static String correctRate(Data data, int sbjId) {
        int done = 0, right = 0;
        for (JsonElement e : data.list("examReports")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject a = r.get("status").getAsInt() == 1 ? answerOf(r, sbjId) : null;
            if (a != null && a.get("judge").getAsInt() != 0) {
                done++;
                right += a.get("judge").getAsInt() == 1 ? 1 : 0;
            }
        }
        return done == 0 ? "" : String.valueOf(right * 100 / done);
    }

    private static JsonObject collection(Data data, int userId, int sbjId) {
        for (JsonElement e : data.list("subjectCollections")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").getAsInt() == userId && c.get("sbjId").getAsInt() == sbjId) {
                return c;
            }
        }
        return null;
    }

    /** 知识点及其下各点的题：各点的 questions，加上试卷（不算练习时生成的卷）里 specialId 为这些点的题 */
    static void collectQuestions(Data data, JsonObject special, JsonArray into) {
        into.addAll(special.getAsJsonArray("questions"));
        for (JsonElement p : data.list("tikuPapers")) {
            for (JsonElement q : p.getAsJsonObject().getAsJsonArray("questions")) {
                if (!p.getAsJsonObject().has("kind") && q.getAsJsonObject().has("specialId")
                        && q.getAsJsonObject().get("specialId").getAsInt() == special.get("id").getAsInt()) {
                    into.add(q);
                }
            }
        }
        for (JsonElement e : data.list("specials")) {
            if (e.getAsJsonObject().get("parent").getAsInt() == special.get("id").getAsInt()) {
                collectQuestions(data, e.getAsJsonObject(), into);
            }
        }
    }

    /**
     * 知识点树的一个节点：SpecialID、SpecialName、题数 count、extraKey（DoneCount 或 RightCount），
     * Childs 为它的各个下级经 childNode 得出的节点（得出 null 的不列）
     */
    static JsonObject node(Data data, JsonObject special, int count, String extraKey, int extra,
                           Function<JsonObject, JsonObject> childNode) {
        JsonArray childs = new JsonArray();
        for (JsonElement e : data.list("specials")) {
            if (e.getAsJsonObject().get("parent").getAsInt() == special.get("id").getAsInt()) {
                JsonObject child = childNode.apply(e.getAsJsonObject());
                if (child != null) {
                    childs.add(child);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("SpecialID", special.get("id").getAsInt());
        o.addProperty("SpecialName", special.get("name").getAsString());
        o.addProperty("SubjectsCount", count);
        o.addProperty(extraKey, extra);
        o.add("Childs", childs);
        return o;
    }

    /**
     * 一个知识点（ThreeBean.InfoBean）及其下级。SubjectsCount 为题数、DoneCount 为学员已交卷做过的题数；
     * wrong 时 SubjectsCount 为最近一次做错的题数，没有错题的点不列（返回 null）。
     */
    private static JsonObject specialNode(Data data, JsonObject special, int userId, boolean wrong) {
        JsonArray questions = new JsonArray();
        collectQuestions(data, special, questions);
        int count = 0, done = 0;
        for (JsonElement q : questions) {
            int judge = lastJudge(data, userId, q.getAsJsonObject().get("id").getAsInt());
            count += wrong ? (judge == 2 ? 1 : 0) : 1;
            done += judge != 0 ? 1 : 0;
        }
        if (wrong && count == 0) {
            return null;
        }
        return node(data, special, count, "DoneCount", done, child -> specialNode(data, child, userId, wrong));
    }

    /** 学员最近一次交卷时这道题的结果：0 没做过，1 对，2 错 */
    private static int lastJudge(Data data, int userId, int sbjId) {
        int judge = 0;
        String time = "";
        for (JsonElement e : data.list("examReports")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("userId").getAsInt() == userId && r.get("status").getAsInt() == 1
                    && r.get("createTime").getAsString().compareTo(time) >= 0) {
                JsonObject a = answerOf(r, sbjId);
                if (a != null && a.get("judge").getAsInt() != 0) {
                    judge = a.get("judge").getAsInt();
                    time = r.get("createTime").getAsString();
                }
            }
        }
        return judge;
    }

    private static List<JsonObject> shareRedPackets(Data data, int userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.list("redPackets")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("userId").getAsInt() == userId && p.has("shareDate")) {
                found.add(p);
            }
        }
        return found;
    }
}
