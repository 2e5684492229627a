package com.zalvetra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.zalvetra.server.StubServer.msg;

/**
 * 学员问答：提问、问题列表与详情、搜索的接口。
 * 问题在 data.json 的 problems（首问与老师的 answer），追问和之后的回复在 problemFollowUps；
 * 搜索查题库（data/tiku.json 的 specials 与 tikuPapers，收藏在 subjectCollections）。
 */
class ProblemRoutes {

    static void register(StubServer server) {
        final Data data = server.data;

        // 105. 问题列表：只对报班学员开放（009）
        server.path("api/problemList", call -> {
            JsonObject user = data.find("users", "id", call.param("userid"));
            if (user == null || user.getAsJsonArray("classIds").size() == 0) {
                return msg("009", "本功能只对报班学员开放", null);
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : data.list("problems")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(user.get("id").getAsString())) {
                    mine.add(e.getAsJsonObject());
                }
            }
            // 新提的在前
            mine.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
            JsonArray info = new JsonArray();
            for (JsonObject p : mine) {
                List<JsonObject> thread = thread(data, p);
                JsonObject o = new JsonObject();
                o.addProperty("ProblemId", p.get("id").getAsInt());
                o.addProperty("ProblemContent", p.get("content").getAsString());
                o.addProperty("CeateTimeStr", p.get("time").getAsString());
                // 最后一条是老师的回复即为已解答
                o.addProperty("Status", thread.get(thread.size() - 1).get("IsQuestion").getAsBoolean() ? 0 : 1);
                info.add(o);
            }
            return msg("001", "", info);
        });

        // 106. 问题分类
        server.path("api/problemClassify", call -> {
            JsonArray info = new JsonArray();
            for (JsonElement e : data.list("problemTypes")) {
                JsonObject o = new JsonObject();
                o.addProperty("ProblemIdTypeId", e.getAsJsonObject().get("id").getAsInt());
                o.addProperty("ProblemTypeName", e.getAsJsonObject().get("name").getAsString());
                info.add(o);
            }
            return msg("001", "", info);
        });

        // 问题详情：首问、老师回复、追问，按时间先后
        server.path("api/problemDetail", call -> {
            JsonObject p = data.find("problems", "id", call.param("problemId"));
            if (p == null) {
                return msg("002", "问题不存在", null);
            }
            JsonArray info = new JsonArray();
            for (JsonObject o : thread(data, p)) {
                info.add(o);
            }
            return msg("001", "", info);
        });

        // 107. 提交问题；ProblemId 不为 0 时是对该问题的追问
        server.path("api/sumbmitProblem", call -> submit(data,
                new JsonParser().parse(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject()));

        // 上传图片：表单里的每个 file 部分
        server.path("api/uploadFiles", call -> {
            JsonArray urls = new JsonArray();
            for (String name : imageNames(call)) {
                JsonArray uploads = data.list("problemUploads");
                String stored = "upload-" + (uploads.size() + 1) + "-" + name;
                uploads.add(stored);
                urls.add("{server}/files/" + stored);
            }
            if (urls.size() == 0) {
                return msg("002", "没有收到图片", null);
            }
            return msg("001", "", urls);
        });

        // 2.3 搜索试题：题库里题干含 text 的题，带该用户的收藏状态；pageindex 从 1 起
        server.path("api/SearchResult", call -> search(data, call));
    }

    /** 一个问题的全部条目（ProblemDetailBean.InfoBean） */
    private static List<JsonObject> thread(Data data, JsonObject p) {
        List<JsonObject> items = new ArrayList<>();
        items.add(item(true, p.get("time").getAsString(), p.get("content").getAsString(), p.getAsJsonArray("images")));
        if (!p.get("answer").getAsString().isEmpty()) {
            items.add(item(false, p.get("time").getAsString(), p.get("answer").getAsString(), new JsonArray()));
        }
        for (JsonElement e : data.list("problemFollowUps")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("problemId").getAsInt() == p.get("id").getAsInt()) {
                items.add(item(f.get("question").getAsBoolean(), f.get("time").getAsString(),
                        f.get("content").getAsString(), f.getAsJsonArray("images")));
            }
        }
        return items;
    }

    private static JsonObject item(boolean question, String time, String content, JsonArray images) {
        JsonObject o = new JsonObject();
        o.addProperty("IsQuestion", question);
        o.addProperty("CreateTimeStr", time);
        o.addProperty("ProblemContent", content);
        o.add("ImgList", images);
        return o;
    }

    private static JsonObject submit(Data data, JsonObject req) {
        JsonObject user = data.find("users", "id", req.get("UserId").getAsInt());
        if (user == null || user.getAsJsonArray("classIds").size() == 0) {
            return msg("009", "本功能只对报班学员开放", null);
        }
        String content = req.has("ProblemContent") ? req.get("ProblemContent").getAsString().trim() : "";
        if (content.length() < 5 || content.length() > 500) {
            return msg("002", "请输入5-500字以内的问题", null);
        }
        JsonArray images = req.has("ImgList") && req.get("ImgList").isJsonArray() ? req.getAsJsonArray("ImgList") : new JsonArray();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        int problemId = req.has("ProblemId") ? req.get("ProblemId").getAsInt() : 0;
        if (problemId != 0) {
            JsonObject p = data.find("problems", "id", problemId);
            if (p == null || !p.get("userId").getAsString().equals(user.get("id").getAsString())) {
                return msg("002", "问题不存在", null);
            }
            JsonObject f = new JsonObject();
            f.addProperty("problemId", problemId);
            f.addProperty("question", true);
            f.addProperty("content", content);
            f.addProperty("time", now);
            f.add("images", images);
            data.list("problemFollowUps").add(f);
            return msg("001", "", null);
        }
        if (req.get("OneDirectoryId").getAsInt() == 0 || req.get("TwoDirectoryId").getAsInt() == 0
                || req.get("ThreeDirectoryId").getAsInt() == 0) {
            return msg("002", "请选择所属课程", null);
        }
        if (data.find("problemTypes", "id", req.get("ProblemTypeId").getAsInt()) == null) {
            return msg("002", "请选择问题分类", null);
        }
        int id = 0;
        for (JsonElement e : data.list("problems")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", id + 1);
        p.addProperty("userId", user.get("id").getAsInt());
        p.addProperty("typeId", req.get("ProblemTypeId").getAsInt());
        JsonArray directory = new JsonArray();
        directory.add(req.get("OneDirectoryId").getAsInt());
        directory.add(req.get("TwoDirectoryId").getAsInt());
        directory.add(req.get("ThreeDirectoryId").getAsInt());
        p.add("directoryIds", directory);
        p.addProperty("title", content.length() > 20 ? content.substring(0, 20) : content);
        p.addProperty("content", content);
        p.addProperty("answer", "");
        p.addProperty("time", now);
        p.add("images", images);
        data.list("problems").add(p);
        return msg("001", "", null);
    }

    /** multipart 表单里名为 file 且有文件名的部分的文件名 */
    private static List<String> imageNames(StubServer.Call call) {
        List<String> names = new ArrayList<>();
        if (call.contentType == null || !call.contentType.contains("boundary=")) {
            return names;
        }
        String boundary = "--" + call.contentType.substring(call.contentType.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 一字节一字符，文件内容不影响切分
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String lower = head.toLowerCase(Locale.ROOT);
            int fn = lower.indexOf("filename=\"");
            // 内容去掉结尾的 \r\n 后不能为空
            if (lower.contains("name=\"file\"") && fn >= 0 && part.length() - end - 4 > 2) {
                String name = head.substring(fn + 10, head.indexOf('"', fn + 10));
                names.add(new String(name.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return names;
    }

    private static JsonObject search(Data data, StubServer.Call call) {
        String text = call.param("text") == null ? "" : call.param("text").trim();
        int pageSize = Integer.parseInt(call.param("pageSize"));
        int pageIndex = Integer.parseInt(call.param("pageindex"));
        int userId = Integer.parseInt(call.param("userid"));
        JsonArray found = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        if (!text.isEmpty()) {
            // 题库（data/tiku.json）：专项练习的知识点与试卷里的题，同一题只列一次
            for (String name : new String[]{"specials", "tikuPapers"}) {
                for (JsonElement e : data.list(name)) {
                    JsonObject group = e.getAsJsonObject();
                    for (JsonElement q : group.getAsJsonArray("questions")) {
                        JsonObject question = q.getAsJsonObject();
                        int id = question.get("id").getAsInt();
                        if (question.get("stem").getAsString().contains(text) && !seen.contains(id)) {
                            seen.add(id);
                            found.add(subject(data, userId, group, question));
                        }
                    }
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i >= 0 && i < Math.min(found.size(), pageIndex * pageSize); i++) {
            page.add(found.get(i));
        }
        JsonObject container = new JsonObject();
        container.add("LstTExamSubjects", page);
        JsonArray list = new JsonArray();
        list.add(container);
        JsonObject o = msg("001", "", null);
        o.addProperty("PageCount", (found.size() + pageSize - 1) / pageSize);
        o.add("ListContainer", list);
        return o;
    }

    /** 一道题（TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX） */
    private static JsonObject subject(Data data, int userId, JsonObject group, JsonObject q) {
        JsonObject o = new JsonObject();
        o.addProperty("SbjId", q.get("id").getAsInt());
        o.addProperty("SbjType", q.get("type").getAsInt());
        o.addProperty("SpecialName", group.get("name").getAsString());
        o.addProperty("SbjContent", q.get("stem").getAsString());
        o.add("LstSubjectOptions", q.get("options"));
        o.addProperty("RightAnswer", q.get("answer").getAsString());
        o.addProperty("ReplyAnswer", "");
        o.addProperty("Explain", q.get("analysis").getAsString());
        o.addProperty("IsCollect", "0");
        for (JsonElement e : data.list("subjectCollections")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").getAsInt() == userId && c.get("sbjId").getAsInt() == q.get("id").getAsInt()) {
                o.addProperty("IsCollect", "1");
            }
        }
        o.add("LstImg", new JsonArray());
        return o;
    }
}
