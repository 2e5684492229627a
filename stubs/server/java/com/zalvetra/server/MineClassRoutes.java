package com.zalvetra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.zalvetra.server.StubServer.fail;
import static com.zalvetra.server.StubServer.msg;
import static com.zalvetra.server.StubServer.ok;

/**
 * “我的”里的订单、红包、学习记录、班主任、重读申请、我的课程的接口。
 * 数据见 data/mineclass.json 的 _aboutMineClass；APIService.aspx 的接口按 req 的 UserTableId 认用户，
 * 没有 UserAuthKey 即登录失效（errCode 100）。
 */
class MineClassRoutes {

    private static final String EXPIRED = "登录已失效，请重新登录";

    static void register(StubServer server) {
        final Data data = server.data;

        // 订单列表（DingDanInfo）
        server.method("Android.Order.GetOrderList", call -> {
            JsonObject req = call.req();
            if (!loggedIn(req)) {
                return fail("100", EXPIRED);
            }
            JsonArray list = new JsonArray();
            for (JsonObject order : of(data, "orders", "userId", req.get("UserTableId").getAsString())) {
                JsonObject o = new JsonObject();
                o.addProperty("OrderId", order.get("id").getAsString());
                o.addProperty("ClassName", order.get("name").getAsString());
                o.addProperty("Cash", order.get("price").getAsString());
                o.addProperty("Time", order.get("time").getAsString());
                o.addProperty("State", order.get("state").getAsString());
                o.addProperty("KuaiDiStatus", data.find("orderShipments", "orderId", order.get("id").getAsString()) != null ? "1" : "0");
                o.addProperty("IsExpire", expired(data, order.get("userId").getAsString(), order.get("courseId").getAsString()));
                list.add(o);
            }
            JsonObject o = ok();
            o.add("OrderList", list);
            return o;
        });
        // 取消订单：只有本人未支付（state 0）的订单，取消后 state 4
        server.method("Android.Order.CancelOrder", call -> {
            JsonObject req = call.req();
            if (!loggedIn(req)) {
                return fail("100", EXPIRED);
            }
            JsonObject order = data.find("orders", "id", req.get("OrderId").getAsString());
            if (order == null || !order.get("userId").getAsString().equals(req.get("UserTableId").getAsString())) {
                return fail("4001", "订单不存在");
            }
            if (order.get("state").getAsInt() != 0) {
                return fail("4002", "该订单不能取消");
            }
            order.addProperty("state", 4);
            return ok();
        });

        // 红包列表：type 1 可用，3 已使用，2 已过期；按 pageindex、pagesize 分页
        server.path("api/MyRedPacketList", call -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            int type = Integer.parseInt(call.param("type"));
            List<JsonObject> match = new ArrayList<>();
            for (JsonObject p : of(data, "redPackets", "userId", call.param("userid"))) {
                boolean used = p.get("state").getAsInt() == 1;
                boolean over = p.get("expire").getAsString().compareTo(today) < 0;
                if (type == 3 ? used : type == 2 ? !used && over : !used && !over) {
                    match.add(p);
                }
            }
            int size = Integer.parseInt(call.param("pagesize"));
            int from = (Integer.parseInt(call.param("pageindex")) - 1) * size;
            JsonArray info = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, match.size()); i++) {
                JsonObject p = match.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("Account", p.get("amount").getAsInt());
                o.addProperty("Remark", p.get("title").getAsString());
                o.addProperty("Timetext", p.get("expire").getAsString());
                JsonObject kind = data.find("redPacketKinds", "type", p.get("type").getAsString());
                o.addProperty("Xiangmu", kind == null ? "" : kind.get("name").getAsString());
                info.add(o);
            }
            JsonObject o = msg("001", "", info);
            o.addProperty("TotalCount", match.size());
            return o;
        });

        // 做题概况（TiKuSelfInfoBean）：学员已交卷的记录（题库与模考）里作答了的题数、正确率，与交卷的天数
        server.method("Android.SpecialExam.GetSelfInfo", call -> {
            JsonObject req = call.req();
            if (!loggedIn(req)) {
                JsonObject o = new JsonObject();
                o.addProperty("MsgCode", "100");
                o.addProperty("MsgContent", EXPIRED);
                return o;
            }
            String uid = req.get("UserTableId").getAsString();
            int answered = 0, correct = 0;
            Set<String> days = new LinkedHashSet<>();
            for (JsonObject r : handedIn(data, uid)) {
                days.add(r.get("createTime").getAsString().substring(0, 10));
                for (JsonElement a : r.getAsJsonArray("answers")) {
                    int judge = a.getAsJsonObject().get("judge").getAsInt();
                    answered += judge != 0 ? 1 : 0;
                    correct += judge == 1 ? 1 : 0;
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("AnswerQuantity", answered);
            c.addProperty("CorrectRate", answered == 0 ? 0 : Math.round(correct * 100f / answered));
            c.addProperty("InsistDays", days.size());
            JsonArray list = new JsonArray();
            list.add(c);
            JsonObject o = new JsonObject();
            o.addProperty("MsgCode", "001");
            o.addProperty("MsgContent", "");
            o.add("ListContainer", list);
            return o;
        });
        // 题库的题型（DataReportBean）；带 IsGetInfo 时为同样顺序的各题型答题数与准确率（DataReportDes），
        // 按学员已交卷记录里作答了的题所在的一级知识点（题型的 specialId）算
        server.path("api/Question", call -> {
            JsonArray info = new JsonArray();
            for (JsonObject t : of(data, "questionTypes", "parentId", call.param("SpecialParentID"))) {
                JsonObject o = new JsonObject();
                if (call.param("IsGetInfo") == null) {
                    o.addProperty("QuestionTypeId", t.get("id").getAsInt());
                    o.addProperty("QuestionTypeName", t.get("name").getAsString());
                } else {
                    int answered = 0, correct = 0;
                    for (JsonObject r : handedIn(data, call.param("UserId"))) {
                        for (JsonElement e : r.getAsJsonArray("answers")) {
                            JsonObject a = e.getAsJsonObject();
                            JsonObject special = QuestionRoutes.special(data, a.get("sbjId").getAsInt());
                            while (special != null && special.get("parent").getAsInt() != 0) {
                                special = data.find("specials", "id", special.get("parent").getAsInt());
                            }
                            if (special != null && t.has("specialId") && a.get("judge").getAsInt() != 0
                                    && special.get("id").getAsInt() == t.get("specialId").getAsInt()) {
                                answered++;
                                correct += a.get("judge").getAsInt() == 1 ? 1 : 0;
                            }
                        }
                    }
                    o.addProperty("AnswerCount", answered);
                    o.addProperty("Rate", answered == 0 ? 0 : Math.round(correct * 1000.0 / answered) / 10.0);
                }
                info.add(o);
            }
            return msg("001", "", info);
        });

        // 我的班主任
        server.path("api/banzhuren", call -> {
            JsonObject a = data.find("classAdvisers", "userId", call.param("userid"));
            if (a == null) {
                return msg("002", "暂无班主任", null);
            }
            JsonObject o = new JsonObject();
            o.addProperty("BanzhurenName", a.get("name").getAsString());
            o.addProperty("BanzhurenImg", a.get("img").getAsString());
            o.addProperty("WxId", a.get("wxId").getAsString());
            o.addProperty("Message", a.get("message").getAsString());
            return msg("001", "", o);
        });

        // 学员服务：学员的问题里有老师的回答时 Info 为 "true"
        server.path("api/problemNotice", call -> {
            boolean answered = false;
            for (JsonObject p : of(data, "problems", "userId", call.param("userId"))) {
                answered |= !p.get("answer").getAsString().isEmpty();
            }
            JsonObject o = msg("001", "", null);
            o.addProperty("Info", String.valueOf(answered));
            return o;
        });

        // 重读状态：有未签署的重读协议 4，有已签署的 3，都没有 5
        server.path("api/ApplyReread", call -> {
            int state = 5;
            for (JsonObject a : of(data, "agreements", "userId", call.param("userID"))) {
                if (a.get("type").getAsInt() == 1) {
                    state = a.get("state").getAsInt() == 1 ? Math.min(state, 3) : 4;
                }
            }
            JsonObject s = new JsonObject();
            s.addProperty("ReState", state);
            JsonArray info = new JsonArray();
            info.add(s);
            return msg("001", "", info);
        });
        server.path("api/ReApplyRead", call -> {
            if (call.contentType != null && call.contentType.startsWith("application/json")) {
                return applySubmit(data, new JsonParser().parse(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject());
            }
            if (call.param("reApplyReadID") != null) {
                JsonObject r = data.find("rereads", "id", call.param("reApplyReadID"));
                if (r == null) {
                    return msg("002", "申请不存在", null);
                }
                r.addProperty("known", true);
                return msg("001", "", null);
            }
            if (call.param("UserTableId") != null) {
                return rereadList(data, call.param("UserTableId"));
            }
            return offeredClasses(data, call.param("userID"));
        });

        // 我的课程（MyClassListBean）、置顶 / 取消置顶（答复为置顶后的课程列表）
        server.method("Android.Product.GetMyClassList", call -> myClassList(data, call.req()));
        server.method("Android.Product.SetTop", call -> {
            JsonObject req = call.req();
            if (!loggedIn(req)) {
                return fail("100", EXPIRED);
            }
            String uid = req.get("UserTableId").getAsString();
            String courseId = req.get("BuyId").getAsString();
            JsonArray tops = data.list("classTops");
            for (int i = tops.size() - 1; i >= 0; i--) {
                JsonObject t = tops.get(i).getAsJsonObject();
                if (t.get("userId").getAsString().equals(uid) && t.get("courseId").getAsString().equals(courseId)) {
                    tops.remove(i);
                }
            }
            if ("1".equals(req.get("Type").getAsString())) {
                JsonObject t = new JsonObject();
                t.addProperty("userId", Integer.parseInt(uid));
                t.addProperty("courseId", Integer.parseInt(courseId));
                tops.add(t);
            }
            return myClassList(data, req);
        });
        // 课程下的班级（MyClassDetailBean）：Type 2 有直播的班，1 有录播的班
        server.method("Android.Product.GetMyClassDetail", call -> {
            JsonObject req = call.req();
            if (!loggedIn(req)) {
                return fail("100", EXPIRED);
            }
            JsonObject course = null;
            for (JsonObject c : courses(data, req.get("UserTableId").getAsString())) {
                if (c.get("id").getAsString().equals(req.get("PackageId").getAsString())) {
                    course = c;
                }
            }
            // 没有 Type（早先的课程详情页）：有直播的班和有录播的班都列出，ClassShowType 区分
            JsonElement type = req.get("Type");
            JsonArray list = new JsonArray();
            for (String kind : type == null || type.isJsonNull() ? new String[]{"2", "1"} : new String[]{type.getAsString()}) {
                boolean live = "2".equals(kind);
                // 没买该课程的得到空列表
                for (JsonElement id : course == null ? new JsonArray() : course.getAsJsonArray("classIds")) {
                    JsonObject c = data.find("classes", "id", id.getAsString());
                    JsonArray items = c.getAsJsonArray(live ? "lives" : "recordings");
                    if (items == null || items.size() == 0) {
                        continue;
                    }
                    boolean living = false;
                    for (JsonElement l : items) {
                        living |= live && l.getAsJsonObject().get("state").getAsInt() == 1;
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("ClassId", c.get("id").getAsString());
                    o.addProperty("ClassType", live ? "2" : "1");
                    o.addProperty("ClassName", c.get("name").getAsString());
                    o.addProperty("ClassTypeName", live ? "直播课" : "录播课");
                    o.addProperty("ClassShowType", live ? "2" : "1");
                    o.addProperty("TeacherNum", "1");
                    o.addProperty("KeShi", String.valueOf(items.size()));
                    o.addProperty("Status", living ? "1" : "0");
                    o.addProperty("JiangYiCount", c.getAsJsonArray("handoutIds").size());
                    o.add("TeacherImgs", teacherImgs(1));
                    list.add(o);
                }
            }
            JsonObject o = ok();
            o.addProperty("TotalCount", String.valueOf(list.size()));
            o.addProperty("PageCount", "1");
            o.addProperty("RecordCount", String.valueOf(list.size()));
            o.add("ClassList", list);
            return o;
        });
    }

    private static boolean loggedIn(JsonObject req) {
        return req.has("UserTableId") && req.has("UserAuthKey") && !req.get("UserAuthKey").getAsString().isEmpty();
    }

    /** 列表 name 中 key 的值（按文本）为 value 的各项 */
    private static List<JsonObject> of(Data data, String name, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.list(name)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** 学员已交卷（status 1）的做题记录：题库的 examReports 与模考的 mockReports */
    private static List<JsonObject> handedIn(Data data, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (String name : new String[]{"examReports", "mockReports"}) {
            for (JsonObject r : of(data, name, "userId", uid)) {
                if (r.get("status").getAsInt() == 1) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    /** 学员的课程：含学员所在班级的课程 */
    private static List<JsonObject> courses(Data data, String uid) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject user = data.find("users", "id", uid);
        if (user == null) {
            return out;
        }
        for (JsonElement e : data.list("courses")) {
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("classIds")) {
                if (user.getAsJsonArray("classIds").contains(id) && !out.contains(e.getAsJsonObject())) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private static boolean expired(Data data, String uid, String courseId) {
        for (JsonObject e : of(data, "expiredCourses", "userId", uid)) {
            if (e.get("courseId").getAsString().equals(courseId)) {
                return true;
            }
        }
        return false;
    }

    /** 学员对课程最近的重读申请，没有则为 null */
    private static JsonObject reread(Data data, String uid, String courseId) {
        JsonObject last = null;
        for (JsonObject r : of(data, "rereads", "userId", uid)) {
            if (r.get("courseId").getAsString().equals(courseId)) {
                last = r;
            }
        }
        return last;
    }

    private static JsonArray teacherImgs(int n) {
        JsonArray imgs = new JsonArray();
        for (int i = 0; i < n; i++) {
            JsonObject img = new JsonObject();
            img.addProperty("ImgUrl", "/files/avatar.png");
            imgs.add(img);
        }
        return imgs;
    }

    /** 置顶的在前；图片为相对服务地址的路径（应用在前面加 Imgs_URL） */
    private static JsonObject myClassList(Data data, JsonObject req) {
        if (!loggedIn(req)) {
            return fail("100", EXPIRED);
        }
        String uid = req.get("UserTableId").getAsString();
        List<JsonObject> top = new ArrayList<>(), rest = new ArrayList<>();
        for (JsonObject c : courses(data, uid)) {
            boolean pinned = false;
            for (JsonObject t : of(data, "classTops", "userId", uid)) {
                pinned |= t.get("courseId").getAsString().equals(c.get("id").getAsString());
            }
            (pinned ? top : rest).add(c);
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : top) {
            list.add(pack(data, uid, c, 1));
        }
        for (JsonObject c : rest) {
            list.add(pack(data, uid, c, 0));
        }
        JsonObject user = data.find("users", "id", uid);
        JsonObject o = ok();
        o.addProperty("TotalCount", String.valueOf(list.size()));
        o.addProperty("PageCount", "1");
        o.addProperty("RecordCount", String.valueOf(list.size()));
        o.add("PackageList", list);
        // 资料不全（没有邮箱）时请学员完善
        o.addProperty("IsAlter", user != null && user.get("email").getAsString().isEmpty() ? 1 : 0);
        return o;
    }

    private static JsonObject pack(Data data, String uid, JsonObject course, int settop) {
        Set<String> teachers = new LinkedHashSet<>();
        int keShi = 0;
        boolean lives = false, recordings = false;
        for (JsonElement id : course.getAsJsonArray("classIds")) {
            JsonObject c = data.find("classes", "id", id.getAsString());
            teachers.add(c.get("teacher").getAsString());
            keShi += c.getAsJsonArray("lives").size() + c.getAsJsonArray("recordings").size();
            lives |= c.getAsJsonArray("lives").size() > 0;
            recordings |= c.getAsJsonArray("recordings").size() > 0;
        }
        JsonObject o = new JsonObject();
        String courseId = course.get("id").getAsString();
        o.addProperty("PackageId", courseId);
        o.addProperty("PackageType", "1");
        o.addProperty("PackageName", course.get("name").getAsString());
        o.addProperty("TeacherNum", String.valueOf(teachers.size()));
        JsonObject tag = data.find("tags", "TagId", course.get("tagId").getAsString());
        o.addProperty("TypeName", tag == null ? "" : tag.get("TagName").getAsString());
        o.addProperty("KeShi", String.valueOf(keShi));
        o.add("TeacherImgs", teacherImgs(teachers.size()));
        JsonArray types = new JsonArray();
        if (lives) {
            types.add(classType("2", "直播"));
        }
        if (recordings) {
            types.add(classType("1", "录播"));
        }
        o.add("ClassType", types);
        o.addProperty("PackageImage", course.get("cover").getAsString().replace("{server}", ""));
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < Math.min(teachers.size(), 2); i++) {
            imgs.add("/files/avatar.png");
        }
        o.addProperty("ImgUrl", String.join(",", imgs));
        o.addProperty("Settop", settop);
        boolean expired = expired(data, uid, courseId);
        o.addProperty("IsExpire", expired);
        if (expired) {
            // 过期课程：没有重读申请时可去申请（3），否则为申请的状态
            JsonObject r = reread(data, uid, courseId);
            o.addProperty("JumpState", r == null ? 3 : r.get("state").getAsInt());
            o.addProperty("Remark", r == null ? "" : r.get("reply").getAsString());
            o.addProperty("reApplyReadID", r == null ? 0 : r.get("id").getAsInt());
        }
        return o;
    }

    private static JsonObject classType(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("TypeId", id);
        o.addProperty("TypeName", name);
        return o;
    }

    /** 可申请重读的课程：已签署的重读协议的课程；已有审核中或通过的申请的 Exists 为 0 */
    private static JsonObject offeredClasses(Data data, String uid) {
        JsonArray info = new JsonArray();
        for (JsonObject a : of(data, "agreements", "userId", uid)) {
            if (a.get("type").getAsInt() != 1 || a.get("state").getAsInt() != 1) {
                continue;
            }
            JsonObject course = data.find("courses", "id", a.get("courseId").getAsString());
            JsonObject r = reread(data, uid, course.get("id").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("Exists", r != null && r.get("state").getAsInt() != 2 ? 0 : 1);
            o.addProperty("PackageID", course.get("id").getAsInt());
            // 重读协议的编号作为重读课程的订单号
            o.addProperty("OrderID", a.get("id").getAsInt());
            o.addProperty("PackageName", course.get("name").getAsString());
            info.add(o);
        }
        return msg("001", "", info);
    }

    /** 提交重读申请：课程须可申请重读、没有审核中或通过的申请，必填项不能为空 */
    private static JsonObject applySubmit(Data data, JsonObject req) {
        for (String key : new String[]{"FullName", "IdentityId", "BanZhuRen", "ImageFile"}) {
            if (!req.has(key) || req.get(key).getAsString().trim().isEmpty()) {
                return msg("002", "请填写完整的申请信息", null);
            }
        }
        String uid = req.get("UserId").getAsString();
        String courseId = req.get("NewClassID").getAsString();
        boolean offered = false;
        for (JsonElement e : offeredClasses(data, uid).getAsJsonArray("Info")) {
            offered |= e.getAsJsonObject().get("PackageID").getAsString().equals(courseId)
                    && e.getAsJsonObject().get("Exists").getAsInt() == 1;
        }
        if (!offered) {
            return msg("003", "该课程不能申请重读", null);
        }
        JsonArray rereads = data.list("rereads");
        JsonObject r = new JsonObject();
        r.addProperty("id", 1601 + rereads.size());
        r.addProperty("userId", Integer.parseInt(uid));
        r.addProperty("courseId", Integer.parseInt(courseId));
        r.addProperty("orderId", req.get("OrderID").getAsInt());
        r.addProperty("fullName", req.get("FullName").getAsString());
        r.addProperty("identityId", req.get("IdentityId").getAsString());
        r.addProperty("mobile", req.has("Mobile") ? req.get("Mobile").getAsString() : "");
        r.addProperty("banZhuRen", req.get("BanZhuRen").getAsString());
        r.addProperty("image", req.get("ImageFile").getAsString());
        r.addProperty("remark", req.has("Remark") ? req.get("Remark").getAsString() : "");
        r.addProperty("state", 0);
        r.addProperty("reply", "");
        r.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        r.addProperty("known", false);
        rereads.add(r);
        return msg("001", "", null);
    }

    private static JsonObject rereadList(Data data, String uid) {
        JsonArray info = new JsonArray();
        for (JsonObject r : of(data, "rereads", "userId", uid)) {
            JsonObject course = data.find("courses", "id", r.get("courseId").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("ReApplyReadID", r.get("id").getAsInt());
            o.addProperty("PackageName", course.get("name").getAsString());
            o.addProperty("AddTime", r.get("time").getAsString());
            o.addProperty("ReState", r.get("state").getAsInt());
            // 审核意见（被拒的原因）
            o.addProperty("Remark", r.get("reply").getAsString());
            info.add(o);
        }
        return msg("001", "", info);
    }
}
