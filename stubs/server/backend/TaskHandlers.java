/*
 * Stands in for the app's backend: the TaskApi calls (course homework: the task and its questions, the
 * member's submissions with their resources, scoring of question-bank answers against the stored keys,
 * others' works, comments, likes, deleting a work, the upload signature).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaskHandlers {

    static final String W = "yqy-course/phone/work/";

    static void register(BackendServer s) {
        s.post(W + "editMemberSubmitWork", TaskHandlers::editMemberSubmitWork);
        s.post(W + "insertSectionCourseDetail", TaskHandlers::insertSectionCourseDetail);
        s.get(W + "getWorkDetailById", r -> courseWork(r, mySubmission(r, r.need("memberSubmitWorkId"))));
        s.get(W + "getSectionCourseDetail", TaskHandlers::getSectionCourseDetail);
        s.get(W + "getSectionCourseWorkHistory", TaskHandlers::getHistory);
        s.get(W + "getSectionCourseWork", TaskHandlers::getSectionCourseWork);
        s.get(W + "getSectionCourseWorkDetail", r -> bean(r, visibleWork(r, r.need("memberSubmitWorkId"))));
        s.get(W + "getPageSectionCourseWork", TaskHandlers::getPageSectionCourseWork);
        s.post(W + "delWork", TaskHandlers::delWork);
        s.get(W + "getSectionWorkDetail", TaskHandlers::getSectionWorkDetail);
        s.post("yqy-course/work/Comment/insertComment", TaskHandlers::insertComment);
        s.get("yqy-course/work/Comment/getComment", r -> comments(r.store(), visibleWork(r, r.need("memberSubmitWorkId"))));
        // the app sends this path with its double slash; the single-slash form is the same call
        s.post("yqy-course//work/Comment/deleteComment", TaskHandlers::deleteComment);
        s.post("yqy-course/work/Comment/deleteComment", TaskHandlers::deleteComment);
        s.post("yqy-course/work/Comment/insertSpot", r -> spot(r, true));
        s.post("yqy-course/work/Comment/deleteSpot", r -> spot(r, false));
        s.get("yqy-wechat/wechat/xmWeixinAuthUrl", TaskHandlers::xmWeixinAuthUrl);
        s.get("yqy-learnmap/phone/dynamic/getTencentSignature", TaskHandlers::getTencentSignature);
    }

    // ---- store helpers ----

    /** The member's live (not deleted) submission for the homework in the section, or null. */
    static JsonObject submission(Store st, String memberId, String courseWorkId, String sectionId) {
        if (memberId == null || courseWorkId == null) {
            return null;
        }
        for (JsonObject w : st.filter("memberSubmitWorks", "memberId", memberId)) {
            if (courseWorkId.equals(Store.str(w, "courseWorkId")) && !"Y".equals(Store.str(w, "offType"))
                    && (sectionId == null || sectionId.equals(Store.str(w, "sectionId")))) {
                return w;
            }
        }
        return null;
    }

    static JsonObject work(BackendServer.Req r, String id) {
        return r.store().need("memberSubmitWorks", "memberSubmitWorkId", id);
    }

    static JsonObject mySubmission(BackendServer.Req r, String id) {
        JsonObject w = work(r, id);
        if (!r.memberId().equals(Store.str(w, "memberId"))) {
            throw Api.error("不是你的作业");
        }
        return w;
    }

    /** Another member's work is seen only when shared with all ("A") and not deleted. */
    static JsonObject visibleWork(BackendServer.Req r, String id) {
        JsonObject w = work(r, id);
        boolean own = r.memberId().equals(Store.str(w, "memberId"));
        if (!own && (!"A".equals(Store.str(w, "visible")) || "Y".equals(Store.str(w, "offType")))) {
            throw Api.error("无权查看该作业");
        }
        return w;
    }

    static JsonObject homework(BackendServer.Req r, String courseWorkId) {
        return r.store().need("courseWorks", "courseWorkId", courseWorkId);
    }

    /** The course and section that hold the homework (section entity 作业 or a courseToWork entry). */
    static JsonObject[] place(Store st, String courseWorkId, String sectionId) {
        for (JsonObject[] cs : st.sections()) {
            JsonObject s = cs[2];
            if (sectionId != null && !sectionId.equals(Store.str(s, "sectionId"))) {
                continue;
            }
            if ("作业".equals(Store.str(s, "entityType")) && courseWorkId.equals(Store.str(s, "entityId"))) {
                return new JsonObject[]{cs[0], cs[1], s, null};
            }
            if (s.has("courseToWorkList")) {
                for (JsonElement w : s.getAsJsonArray("courseToWorkList")) {
                    if (courseWorkId.equals(Store.str(w.getAsJsonObject(), "courseWorkId"))) {
                        return new JsonObject[]{cs[0], cs[1], s, w.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    /** A homework is done only by a member who may open its section (owns the course or it is try-and-see). */
    static JsonObject[] checkedPlace(BackendServer.Req r, String courseWorkId, String sectionId) {
        JsonObject[] p = place(r.store(), courseWorkId, sectionId);
        if (p == null) {
            throw Api.error("unknown homework " + courseWorkId + " in section " + sectionId);
        }
        if (!"Y".equals(Store.str(p[2], "tryAndSee")) && !CourseHandlers.owns(r.store(), r.member(), p[0])) {
            throw Api.error("请先购买本课程");
        }
        return p;
    }

    /** The key of a question: its options marked isAnswer Y, joined with commas. */
    static String key(JsonObject subject) {
        List<String> keys = new ArrayList<>();
        if (subject.has("subjectOptionsModels")) {
            for (JsonElement o : subject.getAsJsonArray("subjectOptionsModels")) {
                if ("Y".equals(Store.str(o.getAsJsonObject(), "isAnswer"))) {
                    keys.add(Store.str(o.getAsJsonObject(), "subjectOption"));
                }
            }
        }
        return keys.isEmpty() ? Store.str(subject, "answer") : String.join(",", keys);
    }

    static boolean same(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        List<String> x = new ArrayList<>(Arrays.asList(a.replace(" ", "").split(","))), y = new ArrayList<>(Arrays.asList(b.replace(" ", "").split(",")));
        x.sort(null);
        y.sort(null);
        return x.equals(y);
    }

    /** Scores every question of the homework against the stored keys; each must be answered. */
    static JsonArray score(JsonObject homework, JsonObject answers) {
        JsonArray details = new JsonArray();
        if (!homework.has("subjectModelList") || homework.getAsJsonArray("subjectModelList").size() == 0) {
            return details;
        }
        JsonArray given = answers != null && answers.has("subjectModelList") && answers.get("subjectModelList").isJsonArray()
                ? answers.getAsJsonArray("subjectModelList") : new JsonArray();
        int number = 0;
        for (JsonElement e : homework.getAsJsonArray("subjectModelList")) {
            JsonObject s = e.getAsJsonObject();
            String user = null;
            for (JsonElement g : given) {
                if (Store.str(s, "subjectId").equals(Store.str(g.getAsJsonObject(), "subjectId"))) {
                    user = Store.str(g.getAsJsonObject(), "userAnswer");
                }
            }
            if (CourseHandlers.empty(user)) {
                throw Api.error("请做完全部题目");
            }
            boolean pass = same(user, key(s));
            JsonObject d = new JsonObject();
            d.addProperty("courseWorkDetailsId", Store.str(s, "subjectId"));
            d.addProperty("courseWorkId", Store.str(homework, "courseWorkId"));
            d.addProperty("subjectId", Store.str(s, "subjectId"));
            d.addProperty("subjectNumber", ++number);
            d.addProperty("stem", Store.str(s, "stem"));
            d.addProperty("questionType", Store.str(s, "questionType"));
            d.addProperty("analysis", Store.str(s, "analysis"));
            d.addProperty("answer", key(s));
            d.addProperty("userAnswer", user);
            d.addProperty("isPass", pass ? "Y" : "N");
            d.addProperty("actualScore", pass ? (s.has("score") ? (int) Store.num(s, "score") : 1) : 0);
            if (s.has("subjectOptionsModels")) {
                JsonArray opts = new JsonArray();
                for (JsonElement o : s.getAsJsonArray("subjectOptionsModels")) {
                    JsonObject opt = Store.copy(o.getAsJsonObject());
                    opt.addProperty("userAnswer", ("," + user.replace(" ", "") + ",").contains("," + Store.str(opt, "subjectOption") + ",") ? "Y" : "N");
                    opts.add(opt);
                }
                d.add("subjectOptionsModels", opts);
            }
            details.add(d);
        }
        return details;
    }

    static List<String> resources(String workPic) {
        List<String> out = new ArrayList<>();
        if (workPic != null) {
            for (String s : workPic.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /** Splits the submitted resources into pictures, videos and PDFs as the screens read them. */
    static void setResources(JsonObject w, String workPic) {
        List<String> all = resources(workPic), avi = new ArrayList<>(), pdf = new ArrayList<>();
        for (String u : all) {
            String l = u.toLowerCase();
            if (l.endsWith(".mp4") || l.endsWith(".avi") || l.endsWith(".mov") || l.endsWith(".3gp")) {
                avi.add(u);
            } else if (l.endsWith(".pdf") || l.endsWith(".doc") || l.endsWith(".docx") || l.endsWith(".ppt") || l.endsWith(".xls")) {
                pdf.add(u);
            }
        }
        w.addProperty("workPic", String.join(",", all));
        w.addProperty("workAvi", String.join(",", avi));
        w.addProperty("workPdf", String.join(",", pdf));
    }

    static JsonObject newSubmission(BackendServer.Req r, JsonObject member, JsonObject homework, JsonObject[] place) {
        JsonObject w = new JsonObject();
        JsonObject course = place[0];
        w.addProperty("memberSubmitWorkId", r.store().nextId());
        w.addProperty("memberId", Store.str(member, "id"));
        w.addProperty("customerName", CourseHandlers.name(member));
        w.addProperty("headUrl", Store.str(member, "headUrl"));
        w.addProperty("userType", "学员");
        w.addProperty("courseId", Store.str(course, "courseId"));
        w.addProperty("courseName", Store.str(course, "courseName"));
        w.addProperty("courseAcrossCoverUrl", Store.str(course, "courseAcrossCoverUrl"));
        w.addProperty("courseContinueType", Store.str(course, "courseContinueType"));
        w.addProperty("chapterId", Store.str(place[1], "chapterId"));
        w.addProperty("sectionId", Store.str(place[2], "sectionId"));
        w.addProperty("courseWorkId", Store.str(homework, "courseWorkId"));
        w.addProperty("courseToWorkId", place[3] != null ? Store.str(place[3], "courseToWorkId") : Store.str(place[2], "sectionId"));
        w.addProperty("workTitle", Store.str(homework, "workTitle"));
        w.addProperty("workUrl", Store.str(homework, "workUrl"));
        w.addProperty("jobType", Store.str(homework, "jobType"));
        w.addProperty("offType", "N");
        w.addProperty("fraction", 0);
        r.store().add("memberSubmitWorks", w);
        return w;
    }

    // ---- submit ----

    static Object insertSectionCourseDetail(BackendServer.Req r) throws Exception {
        JsonObject member = r.member();
        JsonObject body = r.json().getAsJsonObject();
        JsonObject model = body.has("courseWorkModel") && body.get("courseWorkModel").isJsonObject() ? body.getAsJsonObject("courseWorkModel") : null;
        String courseWorkId = model == null ? null : Store.str(model, "courseWorkId");
        if (CourseHandlers.empty(courseWorkId)) {
            courseWorkId = Store.str(body, "entityId");
        }
        if (CourseHandlers.empty(courseWorkId)) {
            throw Api.error("courseWorkId is required");
        }
        JsonObject homework = homework(r, courseWorkId);
        String sectionId = Store.str(body, "sectionId");
        JsonObject[] place = checkedPlace(r, courseWorkId, CourseHandlers.empty(sectionId) ? null : sectionId);
        String jobType = Store.str(homework, "jobType");
        String content = Store.str(body, "workContent");
        if (!"题库作业".equals(jobType) && CourseHandlers.empty(content)) {
            throw Api.error("请填写作业内容");
        }
        JsonArray details = "图文作业".equals(jobType) ? new JsonArray() : score(homework, model);
        String id = Store.str(body, "memberSubmitWorkId");
        JsonObject w;
        if (!CourseHandlers.empty(id)) {
            w = mySubmission(r, id);
            if ("Y".equals(Store.str(w, "offType"))) {
                throw Api.error("我的作业已删除");
            }
        } else {
            if (submission(r.store(), Store.str(member, "id"), courseWorkId, Store.str(place[2], "sectionId")) != null) {
                throw Api.error("已提交过该作业");
            }
            w = newSubmission(r, member, homework, place);
        }
        w.addProperty("workContent", CourseHandlers.empty(content) ? "题库作业无内容" : content);
        setResources(w, Store.str(body, "workPic"));
        String visible = Store.str(body, "visible");
        w.addProperty("visible", "B".equals(visible) ? "B" : "A");
        w.add("courseWorkDetails", details);
        int right = 0;
        for (JsonElement d : details) {
            right += "Y".equals(Store.str(d.getAsJsonObject(), "isPass")) ? 1 : 0;
        }
        w.addProperty("rightNumber", right);
        w.addProperty("workStatus", "已提交");
        w.addProperty("submitDate", Store.now());
        return null;
    }

    /** The older homework screen: courseToWorkId is the member's submission to edit, or the task to answer. */
    static Object editMemberSubmitWork(BackendServer.Req r) throws Exception {
        JsonObject member = r.member();
        JsonObject body = r.json().getAsJsonObject();
        String ref = Store.str(body, "courseToWorkId"), content = Store.str(body, "workContent"), pic = Store.str(body, "workPic");
        if (CourseHandlers.empty(ref)) {
            throw Api.error("courseToWorkId is required");
        }
        if (CourseHandlers.empty(content) && resources(pic).isEmpty()) {
            throw Api.error("请填写作业内容");
        }
        JsonObject w = r.store().find("memberSubmitWorks", "memberSubmitWorkId", ref);
        if (w != null) {
            if (!Store.str(member, "id").equals(Store.str(w, "memberId"))) {
                throw Api.error("不是你的作业");
            }
        } else {
            String courseWorkId = Store.str(body, "courseWorkId");
            JsonObject homework = homework(r, courseWorkId);
            JsonObject[] place = checkedPlace(r, courseWorkId, null);
            w = submission(r.store(), Store.str(member, "id"), courseWorkId, null);
            if (w == null) {
                w = newSubmission(r, member, homework, place);
                w.addProperty("visible", "A");
            }
        }
        w.addProperty("workContent", content == null ? "" : content);
        setResources(w, pic);
        w.addProperty("workStatus", "已提交");
        w.addProperty("submitDate", Store.now());
        return null;
    }

    static Object delWork(BackendServer.Req r) throws Exception {
        JsonObject body = r.json().getAsJsonObject();
        JsonObject w = mySubmission(r, Store.str(body, "memberSubmitWorkId"));
        if ("Y".equals(Store.str(w, "offType"))) {
            throw Api.error("我的作业已删除");
        }
        w.addProperty("offType", "Y");
        return null;
    }

    // ---- reads ----

    /** The homework to answer, with the member's earlier submission when one is named; keys only after submitting. */
    static Object getSectionCourseDetail(BackendServer.Req r) {
        String courseWorkId = r.need("courseWorkId"), sectionId = r.q("sectionId"), workId = r.q("memberSubmitWorkId");
        JsonObject homework = homework(r, courseWorkId);
        JsonObject[] place = checkedPlace(r, courseWorkId, CourseHandlers.empty(sectionId) ? null : sectionId);
        JsonObject w = CourseHandlers.empty(workId) ? null : mySubmission(r, workId);
        JsonObject model = Store.copy(homework);
        if (w == null && model.has("subjectModelList")) {
            for (JsonElement e : model.getAsJsonArray("subjectModelList")) {
                JsonObject s = e.getAsJsonObject();
                s.remove("answer");
                s.remove("analysis");
                if (s.has("subjectOptionsModels")) {
                    for (JsonElement o : s.getAsJsonArray("subjectOptionsModels")) {
                        o.getAsJsonObject().remove("isAnswer");
                    }
                }
            }
        } else if (w != null && model.has("subjectModelList") && w.has("courseWorkDetails")) {
            for (JsonElement e : model.getAsJsonArray("subjectModelList")) {
                for (JsonElement d : w.getAsJsonArray("courseWorkDetails")) {
                    if (Store.str(e.getAsJsonObject(), "subjectId").equals(Store.str(d.getAsJsonObject(), "subjectId"))) {
                        e.getAsJsonObject().addProperty("userAnswer", Store.str(d.getAsJsonObject(), "userAnswer"));
                    }
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("courseId", Store.str(place[0], "courseId"));
        out.addProperty("chapterId", Store.str(place[1], "chapterId"));
        out.addProperty("sectionId", Store.str(place[2], "sectionId"));
        out.addProperty("entityId", courseWorkId);
        if (w != null) {
            out.addProperty("workContent", Store.str(w, "workContent"));
            out.addProperty("workPic", Store.str(w, "workPic"));
            out.addProperty("visible", Store.str(w, "visible"));
        }
        out.add("courseWorkModel", model);
        return out;
    }

    /** The work's comments (InsertCommentVo), each with its replies as child. */
    static List<JsonObject> comments(Store st, JsonObject work) {
        List<JsonObject> all = CourseHandlers.sorted(st.filter("workComments", "targetId", Store.str(work, "memberSubmitWorkId")), "commentId", false);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all) {
            if ("0".equals(Store.str(c, "parentId"))) {
                JsonObject top = Store.copy(c);
                JsonArray child = new JsonArray();
                for (JsonObject reply : all) {
                    if (Store.str(c, "commentId").equals(Store.str(reply, "rootId"))) {
                        child.add(reply);
                    }
                }
                top.add("child", child);
                out.add(top);
            }
        }
        return out;
    }

    /** A submission as PageSectionCourseWorkBean: with its likes (user names) and comments. */
    static JsonObject bean(BackendServer.Req r, JsonObject w) {
        JsonObject b = Store.copy(w);
        JsonArray spots = new JsonArray();
        for (JsonObject s : r.store().filter("workSpots", "memberSubmitWorkId", Store.str(w, "memberSubmitWorkId"))) {
            spots.add(Store.str(s, "userName"));
        }
        b.add("spots", spots);
        b.add("comment", BackendServer.GSON.toJsonTree(comments(r.store(), w)));
        return b;
    }

    static List<JsonObject> beans(BackendServer.Req r, List<JsonObject> works) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : CourseHandlers.sorted(works, "submitDate", true)) {
            out.add(bean(r, w));
        }
        return out;
    }

    static Object getHistory(BackendServer.Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject w : r.store().filter("memberSubmitWorks", "memberId", r.memberId())) {
            if (!"Y".equals(Store.str(w, "offType"))) {
                mine.add(w);
            }
        }
        return Api.page(r, beans(r, mine));
    }

    /** The given member's works for the homework in the section (others' only when shared with all). */
    static Object getSectionCourseWork(BackendServer.Req r) {
        String me = r.memberId();
        String courseWorkId = r.need("courseWorkId"), sectionId = r.q("sectionId"), memberId = r.q("memberId");
        homework(r, courseWorkId);
        String who = CourseHandlers.empty(memberId) ? me : memberId;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : r.store().filter("memberSubmitWorks", "courseWorkId", courseWorkId)) {
            if (who.equals(Store.str(w, "memberId")) && !"Y".equals(Store.str(w, "offType"))
                    && (CourseHandlers.empty(sectionId) || sectionId.equals(Store.str(w, "sectionId")))
                    && (who.equals(me) || "A".equals(Store.str(w, "visible")))) {
                list.add(w);
            }
        }
        return beans(r, list);
    }

    /** Everyone's works shared with all for the homework, paged; choice 我的 / mine keeps only the member's. */
    static Object getPageSectionCourseWork(BackendServer.Req r) {
        String me = r.memberId();
        String courseWorkId = r.need("courseWorkId"), sectionId = r.q("sectionId"), choice = r.q("choice");
        homework(r, courseWorkId);
        boolean onlyMine = "我的".equals(choice) || "mine".equalsIgnoreCase(choice) || "M".equals(choice);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : r.store().filter("memberSubmitWorks", "courseWorkId", courseWorkId)) {
            boolean own = me.equals(Store.str(w, "memberId"));
            if ("Y".equals(Store.str(w, "offType")) || onlyMine && !own || !own && !"A".equals(Store.str(w, "visible"))
                    || !CourseHandlers.empty(sectionId) && !sectionId.equals(Store.str(w, "sectionId"))) {
                continue;
            }
            list.add(w);
        }
        return Api.page(r, beans(r, list));
    }

    /** A submission as CourseWorkEntity (the older homework screens). */
    static JsonObject courseWork(BackendServer.Req r, JsonObject w) {
        JsonObject e = new JsonObject();
        for (String k : new String[]{"memberSubmitWorkId", "workTitle", "submitDate", "correctingContent", "correctingPic",
                "workPic", "workContent", "workStatus", "courseWorkId", "courseToWorkId", "workUrl", "courseId", "courseName",
                "courseContinueType"}) {
            if (w.has(k)) {
                e.add(k, w.get(k));
            }
        }
        JsonArray pics = new JsonArray();
        for (String u : resources(Store.str(w, "workPic"))) {
            pics.add(u);
        }
        e.add("workPicList", pics);
        return e;
    }

    static Object getSectionWorkDetail(BackendServer.Req r) {
        String ref = r.need("courseToWorkId");
        JsonObject w = r.store().find("memberSubmitWorks", "memberSubmitWorkId", ref);
        if (w != null) {
            return courseWork(r, mySubmission(r, ref));
        }
        for (JsonObject[] cs : r.store().sections()) {
            JsonObject c = cs[0], s = cs[2];
            if (!s.has("courseToWorkList")) {
                continue;
            }
            for (JsonElement x : s.getAsJsonArray("courseToWorkList")) {
                JsonObject ctw = x.getAsJsonObject();
                if (!ref.equals(Store.str(ctw, "courseToWorkId"))) {
                    continue;
                }
                checkedPlace(r, Store.str(ctw, "courseWorkId"), Store.str(s, "sectionId"));
                JsonObject mine = submission(r.store(), r.memberId(), Store.str(ctw, "courseWorkId"), Store.str(s, "sectionId"));
                if (mine != null) {
                    return courseWork(r, mine);
                }
                JsonObject homework = homework(r, Store.str(ctw, "courseWorkId"));
                JsonObject e = new JsonObject();
                e.addProperty("courseToWorkId", ref);
                e.addProperty("courseWorkId", Store.str(homework, "courseWorkId"));
                e.addProperty("workTitle", Store.str(homework, "workTitle"));
                e.addProperty("workUrl", Store.str(homework, "workUrl"));
                e.addProperty("workStatus", "0");
                e.addProperty("courseId", Store.str(c, "courseId"));
                e.addProperty("courseName", Store.str(c, "courseName"));
                e.addProperty("courseContinueType", Store.str(c, "courseContinueType"));
                return e;
            }
        }
        throw Api.error("unknown courseToWorkId: " + ref);
    }

    // ---- comments and likes ----

    static Object insertComment(BackendServer.Req r) throws Exception {
        JsonObject member = r.member();
        JsonObject body = r.json().getAsJsonObject();
        String content = Store.str(body, "content");
        if (CourseHandlers.empty(content)) {
            throw Api.error("评论内容不能为空");
        }
        JsonObject w = visibleWork(r, Store.str(body, "targetId"));
        String parent = Store.str(body, "parentId");
        if (CourseHandlers.empty(parent)) {
            parent = "0";
        }
        JsonObject c = new JsonObject();
        if (!"0".equals(parent)) {
            JsonObject p = r.store().need("workComments", "commentId", parent);
            if (!Store.str(w, "memberSubmitWorkId").equals(Store.str(p, "targetId"))) {
                throw Api.error("unknown parentId: " + parent);
            }
            c.addProperty("rootId", "0".equals(Store.str(p, "parentId")) ? parent : Store.str(p, "rootId"));
            c.addProperty("replyTo", Store.str(p, "userName"));
        }
        c.addProperty("commentId", r.store().nextId());
        c.addProperty("parentId", parent);
        c.addProperty("targetId", Store.str(w, "memberSubmitWorkId"));
        c.addProperty("content", content);
        c.addProperty("memberId", Store.str(member, "id"));
        c.addProperty("userName", CourseHandlers.name(member));
        c.addProperty("headUrl", Store.str(member, "headUrl"));
        c.addProperty("createDate", Store.now());
        r.store().add("workComments", c);
        return null;
    }

    /** Only the comment's writer (or the work's owner) deletes it; its replies go with it. */
    static Object deleteComment(BackendServer.Req r) {
        String me = r.memberId();
        JsonObject c = r.store().need("workComments", "commentId", r.need("commentId"));
        JsonObject w = r.store().find("memberSubmitWorks", "memberSubmitWorkId", Store.str(c, "targetId"));
        if (!me.equals(Store.str(c, "memberId")) && (w == null || !me.equals(Store.str(w, "memberId")))) {
            throw Api.error("只能删除自己的评论");
        }
        remove(r.store(), c);
        return null;
    }

    static void remove(Store st, JsonObject c) {
        for (JsonObject reply : st.filter("workComments", "parentId", Store.str(c, "commentId"))) {
            remove(st, reply);
        }
        st.remove("workComments", c);
    }

    static Object spot(BackendServer.Req r, boolean add) {
        JsonObject member = r.member();
        String me = Store.str(member, "id");
        JsonObject w = visibleWork(r, r.need("memberSubmitWorkId"));
        String workId = Store.str(w, "memberSubmitWorkId");
        JsonObject mine = null;
        for (JsonObject s : r.store().filter("workSpots", "memberSubmitWorkId", workId)) {
            if (me.equals(Store.str(s, "memberId"))) {
                mine = s;
            }
        }
        if (add) {
            if (mine != null) {
                throw Api.error("已点赞");
            }
            JsonObject s = new JsonObject();
            s.addProperty("memberSubmitWorkId", workId);
            s.addProperty("memberId", me);
            String userName = r.q("userName");
            s.addProperty("userName", CourseHandlers.empty(userName) ? CourseHandlers.name(member) : userName);
            s.addProperty("createDate", Store.now());
            r.store().add("workSpots", s);
        } else {
            if (mine == null) {
                throw Api.error("未点赞");
            }
            r.store().remove("workSpots", mine);
        }
        return null;
    }

    // ---- share link and upload signature ----

    /** The WeChat sign-in page is not here: the link goes to this server's stand-in page for frontUrl. */
    static Object xmWeixinAuthUrl(BackendServer.Req r) {
        String front = r.need("frontUrl");
        String host = r.header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/yqy-wechat/wechat/auth?loginType="
                + BackendServer.enc(r.q("loginType") == null ? "" : r.q("loginType")) + "&frontUrl=" + BackendServer.enc(front);
    }

    /** A one-hour signature for the member's video upload, kept in the store for the upload to check. */
    static Object getTencentSignature(BackendServer.Req r) {
        String me = r.memberId();
        String sig = CourseHandlers.sha256("vod:" + me + ":" + r.store().nextId());
        JsonObject s = new JsonObject();
        s.addProperty("signature", sig);
        s.addProperty("memberId", me);
        s.addProperty("expireTime", Store.format(System.currentTimeMillis() + 3600_000L));
        r.store().add("uploadSignatures", s);
        return sig;
    }
}
