/*
 * Stands in for the app's backend: the LearnMapApi calls (the member's learning maps, their levels and
 * tasks with progress, exam papers and questions, scoring of submitted answers against the stored keys
 * with pass/fail and remaining attempts, the member's exam history and pending exams).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class LearnMapHandlers {

    static final String P = "yqy-learnmap/phone/";
    static final String SIMULATE = "模拟考试", PASS = "通过", FAIL = "未通过";

    static void register(BackendServer s) {
        s.get(P + "learnMap/getLevelsAndRates", LearnMapHandlers::getLevelsAndRates);
        s.get(P + "learnMap/getLearnMapForUser", LearnMapHandlers::getLearnMapForUser);
        s.get(P + "learnMap/getTasksForLevelId", LearnMapHandlers::getTasksForLevelId);
        s.get(P + "learnMap/createTaskFinish", LearnMapHandlers::createTaskFinish);
        s.get(P + "learnMap/setLearnDate", LearnMapHandlers::setLearnDate);
        s.get(P + "examPaper/getExamPaperInfo", LearnMapHandlers::getExamPaperInfo);
        s.get(P + "examPaper/get", LearnMapHandlers::getExam);
        s.post(P + "examPaper/commitExamPaper", LearnMapHandlers::commitExamPaper);
        s.get(P + "examPaper/getExamPaperDataInfo", LearnMapHandlers::getExamPaperDataInfo);
        s.get(P + "examPaper/getMyHistoryData", LearnMapHandlers::getMyHistoryData);
        s.get(P + "examPaper/getMyExamPaperData", LearnMapHandlers::getMyExamPaperData);
        s.get(P + "examPaper/getExamPending", LearnMapHandlers::getExamPending);
    }

    /** The logged-in member; a userId sent with the call must be that member. */
    static String user(BackendServer.Req r) {
        String me = r.memberId();
        String u = r.q("userId");
        if (!CourseHandlers.empty(u) && !u.equals(me)) {
            throw Api.error("userId is not the logged-in member");
        }
        return me;
    }

    static boolean assigned(JsonObject o, String me) {
        if (!o.has("userIds")) {
            return true;
        }
        for (JsonElement e : o.getAsJsonArray("userIds")) {
            if (me.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static JsonObject map(BackendServer.Req r, String id, String me) {
        JsonObject m = r.store().need("learnMaps", "learnMapId", id);
        if (!assigned(m, me)) {
            throw Api.error("unknown learnMapId: " + id);
        }
        return m;
    }

    static List<JsonObject> levels(Store st, String mapId) {
        return CourseHandlers.sorted(st.filter("learnMapLevels", "learnMapId", mapId), "sort", false);
    }

    static List<JsonObject> tasks(Store st, String levelId) {
        return CourseHandlers.sorted(st.filter("learnMapTasks", "levelId", levelId), "sort", false);
    }

    static List<JsonObject> achievements(Store st, String me, String paperId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.filter("examAchievements", "userId", me)) {
            if (paperId == null || paperId.equals(Store.str(a, "examPaperId"))) {
                out.add(a);
            }
        }
        return out;
    }

    static boolean passed(Store st, String me, String paperId) {
        for (JsonObject a : achievements(st, me, paperId)) {
            if (PASS.equals(Store.str(a, "examStatus"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A task is done when its finish is recorded, or by its kind: a course once the member finished the
     * COURSE_TASK_COURSE_FINISH_RATIO percent of its sections, an exam once passed, homework once submitted.
     */
    static boolean done(Store st, String me, JsonObject task) {
        String id = Store.str(task, "moduleGuid"), type = Store.str(task, "moduleType"), entity = Store.str(task, "entityId");
        if (st.find("taskFinishes", "userId", me, "taskId", id) != null) {
            return true;
        }
        if ("E".equals(type)) {
            return passed(st, me, entity);
        }
        if ("H".equals(type)) {
            return TaskHandlers.submission(st, me, entity, null) != null;
        }
        JsonObject course = "C".equals(type) ? st.find("courses", "courseId", entity) : null;
        if (course == null) {
            return false;
        }
        int all = 0, finished = 0;
        for (JsonElement ch : course.has("courseChapterList") ? course.getAsJsonArray("courseChapterList") : new JsonArray()) {
            JsonObject chapter = ch.getAsJsonObject();
            for (JsonElement se : chapter.has("courseSectionList") ? chapter.getAsJsonArray("courseSectionList") : new JsonArray()) {
                all++;
                String sectionId = Store.str(se.getAsJsonObject(), "sectionId");
                for (JsonObject f : st.filter("sectionFinishes", "memberId", me)) {
                    if (sectionId.equals(Store.str(f, "sectionId"))) {
                        finished++;
                        break;
                    }
                }
            }
        }
        JsonObject code = st.find("codeValues", "code", "COURSE_TASK_COURSE_FINISH_RATIO");
        double ratio = code != null && code.has("values") && code.getAsJsonArray("values").size() > 0
                ? code.getAsJsonArray("values").get(0).getAsDouble() : 100;
        return all > 0 && finished * 100.0 >= all * ratio;
    }

    static boolean must(JsonObject task) {
        return !"N".equals(Store.str(task, "isMust"));
    }

    static JsonObject levelView(Store st, String me, JsonObject level) {
        JsonObject v = Store.copy(level);
        int all = 0, past = 0, mustAll = 0, mustPast = 0;
        for (JsonObject t : tasks(st, Store.str(level, "levelId"))) {
            boolean d = done(st, me, t);
            all++;
            past += d ? 1 : 0;
            if (must(t)) {
                mustAll++;
                mustPast += d ? 1 : 0;
            }
        }
        v.addProperty("allTasks", all);
        v.addProperty("pastTasks", past);
        v.addProperty("mustDoTasks", mustAll);
        v.addProperty("mustDoPastTasks", mustPast);
        return v;
    }

    /** A level opens when every must-do task of the levels before it is done. */
    static boolean levelOpen(Store st, String me, JsonObject level) {
        for (JsonObject l : levels(st, Store.str(level, "learnMapId"))) {
            if (Store.str(l, "levelId").equals(Store.str(level, "levelId"))) {
                return true;
            }
            JsonObject v = levelView(st, me, l);
            if (v.get("mustDoPastTasks").getAsInt() < v.get("mustDoTasks").getAsInt()) {
                return false;
            }
        }
        return true;
    }

    static Object getLevelsAndRates(BackendServer.Req r) {
        String me = user(r);
        map(r, r.need("learnMapId"), me);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : levels(r.store(), r.q("learnMapId"))) {
            out.add(levelView(r.store(), me, l));
        }
        return out;
    }

    static Object getLearnMapForUser(BackendServer.Req r) {
        String me = user(r);
        Store st = r.store();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.all("learnMaps")) {
            if (!assigned(m, me)) {
                continue;
            }
            JsonObject v = Store.copy(m);
            v.remove("userIds");
            int all = 0, past = 0;
            for (JsonObject l : levels(st, Store.str(m, "learnMapId"))) {
                JsonObject lv = levelView(st, me, l);
                all += lv.get("allTasks").getAsInt();
                past += lv.get("pastTasks").getAsInt();
            }
            v.addProperty("rate", all == 0 ? 0 : (double) past / all);
            JsonObject start = start(st, Store.str(m, "learnMapId"), me);
            String cycle = Store.str(m, "learnCycle");
            if (start != null && cycle != null && cycle.matches("\\d+")) {
                long end = Store.millis(Store.str(start, "startDate")) + Long.parseLong(cycle) * 86_400_000L;
                long ms = end - System.currentTimeMillis();
                long left = ms < 0 ? -1 : (ms + 86_399_999L) / 86_400_000L; // days begun count
                v.addProperty("remainingDays", left < 0 ? "已结束" : String.valueOf(left));
            } else {
                v.addProperty("remainingDays", "");
            }
            out.add(v);
        }
        return out;
    }

    static JsonObject start(Store st, String mapId, String me) {
        return st.find("learnMapUsers", "userId", me, "learnMapId", mapId);
    }

    /** The start of learning: of a map, or (as the task list sends it) of a task by its moduleGuid and so of its map. */
    static Object setLearnDate(BackendServer.Req r) {
        String me = user(r);
        String id = r.need("learnMapId");
        JsonObject task = r.store().find("learnMapTasks", "moduleGuid", id);
        if (task != null) {
            JsonObject level = r.store().need("learnMapLevels", "levelId", Store.str(task, "levelId"));
            map(r, Store.str(level, "learnMapId"), me);
            if (!levelOpen(r.store(), me, level)) {
                throw Api.error("请先完成上一阶段的必修任务");
            }
            boolean started = false;
            for (JsonObject t : r.store().filter("taskStarts", "userId", me)) {
                started |= id.equals(Store.str(t, "taskId"));
            }
            if (!started) {
                JsonObject t = new JsonObject();
                t.addProperty("userId", me);
                t.addProperty("taskId", id);
                t.addProperty("startDate", Store.now());
                r.store().add("taskStarts", t);
            }
            id = Store.str(level, "learnMapId");
        }
        String mapId = Store.str(map(r, id, me), "learnMapId");
        if (start(r.store(), mapId, me) == null) {
            JsonObject s = new JsonObject();
            s.addProperty("learnMapId", mapId);
            s.addProperty("userId", me);
            s.addProperty("startDate", Store.now());
            r.store().add("learnMapUsers", s);
        }
        return null;
    }

    static JsonObject taskView(Store st, String me, JsonObject task) {
        JsonObject v = Store.copy(task);
        boolean d = done(st, me, task);
        v.addProperty("finishStatus", d ? PASS : "未完成");
        String paper = Store.str(task, "entityId");
        if ("E".equals(Store.str(task, "moduleType"))) {
            JsonObject p = st.find("examPapers", "examPaperId", paper);
            if (p != null) {
                for (String k : new String[]{"examPaperName", "examType", "examTime", "examPassScore", "examTotalScore"}) {
                    if (!v.has(k) && p.has(k)) {
                        v.add(k, p.get(k));
                    }
                }
            }
        }
        return v;
    }

    static Object getTasksForLevelId(BackendServer.Req r) {
        String me = user(r);
        JsonObject level = r.store().need("learnMapLevels", "levelId", r.need("levelId"));
        map(r, Store.str(level, "learnMapId"), me);
        if (!levelOpen(r.store(), me, level)) {
            throw Api.error("请先完成上一阶段的必修任务");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : tasks(r.store(), Store.str(level, "levelId"))) {
            out.add(taskView(r.store(), me, t));
        }
        return out;
    }

    /** Records a task as finished only when its own rule says it is done (see done); other tasks are refused. */
    static Object createTaskFinish(BackendServer.Req r) {
        String me = user(r);
        Store st = r.store();
        JsonObject task = st.need("learnMapTasks", "moduleGuid", r.need("taskId"));
        JsonObject level = st.need("learnMapLevels", "levelId", Store.str(task, "levelId"));
        map(r, Store.str(level, "learnMapId"), me);
        if (!levelOpen(st, me, level)) {
            throw Api.error("请先完成上一阶段的必修任务");
        }
        if (!done(st, me, task)) {
            String type = Store.str(task, "moduleType");
            throw Api.error("E".equals(type) ? "考试未通过" : "H".equals(type) ? "作业未提交" : "课程未学完");
        }
        if (st.find("taskFinishes", "userId", me, "taskId", Store.str(task, "moduleGuid")) != null) {
            return null;
        }
        JsonObject f = new JsonObject();
        f.addProperty("userId", me);
        f.addProperty("taskId", Store.str(task, "moduleGuid"));
        f.addProperty("finishDate", Store.now());
        st.add("taskFinishes", f);
        return null;
    }

    // ---- exams ----

    /** The paper, if the member may take it: assigned to them, or part of a learning map of theirs. */
    static JsonObject paper(BackendServer.Req r, String id, String me) {
        JsonObject p = r.store().need("examPapers", "examPaperId", id);
        if (!assigned(p, me)) {
            throw Api.error("unknown examPaperId: " + id);
        }
        return p;
    }

    static int left(Store st, JsonObject paper, String me) {
        int allowed = (int) Store.num(paper, "examNumber");
        if (allowed <= 0 || SIMULATE.equals(Store.str(paper, "examType"))) {
            return 999;
        }
        return Math.max(0, allowed - achievements(st, me, Store.str(paper, "examPaperId")).size());
    }

    static List<JsonObject> questions(Store st, String paperId) {
        return CourseHandlers.sorted(st.filter("examQuestions", "examPaperId", paperId), "number", false);
    }

    static Object getExam(BackendServer.Req r) {
        String me = user(r);
        JsonObject p = Store.copy(paper(r, r.need("examPaperId"), me));
        p.remove("userIds");
        p.addProperty("subjectNumber", questions(r.store(), Store.str(p, "examPaperId")).size());
        p.addProperty("surplusExamNumber", left(r.store(), p, me));
        return p;
    }

    /** The questions to answer; keys and analysis only on a simulated exam, which shows them as it goes. */
    static Object getExamPaperInfo(BackendServer.Req r) {
        String me = r.memberId();
        JsonObject p = paper(r, r.need("examPaperId"), me);
        if (left(r.store(), p, me) <= 0) {
            throw Api.error("考试次数已用完");
        }
        boolean simulate = SIMULATE.equals(Store.str(p, "examType"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : questions(r.store(), Store.str(p, "examPaperId"))) {
            JsonObject v = Store.copy(q);
            if (!simulate) {
                v.remove("answer");
                v.remove("analysis");
                if (v.has("subjectOptionsModels")) {
                    for (JsonElement o : v.getAsJsonArray("subjectOptionsModels")) {
                        o.getAsJsonObject().remove("isAnswer");
                    }
                }
            }
            out.add(v);
        }
        return out;
    }

    static Object commitExamPaper(BackendServer.Req r) throws Exception {
        String me = r.memberId();
        JsonElement body = r.json();
        if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            throw Api.error("没有答题");
        }
        JsonArray given = body.getAsJsonArray();
        String paperId = Store.str(given.get(0).getAsJsonObject(), "examPaperId");
        for (JsonElement g : given) {
            String u = Store.str(g.getAsJsonObject(), "userId");
            if (!CourseHandlers.empty(u) && !u.equals(me)) {
                throw Api.error("userId is not the logged-in member");
            }
        }
        JsonObject p = paper(r, paperId, me);
        if (left(r.store(), p, me) <= 0) {
            throw Api.error("考试次数已用完");
        }
        List<JsonObject> qs = questions(r.store(), paperId);
        double total = p.has("examTotalScore") ? Store.num(p, "examTotalScore") : qs.size();
        double score = 0;
        JsonArray list = new JsonArray();
        for (JsonObject q : qs) {
            String user = "";
            for (JsonElement g : given) {
                if (Store.str(q, "subjectId").equals(Store.str(g.getAsJsonObject(), "subjectId"))) {
                    user = Store.str(g.getAsJsonObject(), "userAnswer");
                }
            }
            boolean right = !CourseHandlers.empty(user) && TaskHandlers.same(user, TaskHandlers.key(q));
            double worth = q.has("score") ? Store.num(q, "score") : total / qs.size();
            score += right ? worth : 0;
            JsonObject v = Store.copy(q);
            v.addProperty("userAnswer", user == null ? "" : user);
            v.addProperty("isPass", right ? "Y" : "N");
            v.addProperty("userId", me);
            list.add(v);
        }
        score = Math.round(score * 10) / 10.0;
        String start = r.q("startTime"), end = Store.now();
        long used = Store.millis(end) - Store.millis(start);
        JsonObject a = new JsonObject();
        a.addProperty("examPaperAchievementId", r.store().nextId());
        a.addProperty("examPaperId", paperId);
        a.addProperty("examPaperName", Store.str(p, "examPaperName"));
        a.addProperty("userId", me);
        a.addProperty("learnMapId", r.q("learnMapId") == null ? "" : r.q("learnMapId"));
        JsonObject map = CourseHandlers.empty(r.q("learnMapId")) ? null : r.store().find("learnMaps", "learnMapId", r.q("learnMapId"));
        a.addProperty("learnMapName", map == null ? "" : Store.str(map, "mapName"));
        a.addProperty("achievementSource", r.q("achievementSource") == null ? "" : r.q("achievementSource"));
        a.addProperty("achievement", score);
        a.addProperty("examTotalScore", total);
        a.addProperty("examStatus", score >= Store.num(p, "examPassScore") ? PASS : FAIL);
        a.addProperty("startTime", start);
        a.addProperty("finishDate", end);
        a.addProperty("examFinishDate", start == null || Store.millis(start) == 0 ? "" : used / 60000 + "分" + used / 1000 % 60 + "秒");
        a.add("subjectVOLists", list);
        r.store().add("examAchievements", a);
        return result(r.store(), a, p, me);
    }

    static JsonObject result(Store st, JsonObject a, JsonObject paper, String me) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"achievement", "examTotalScore", "examFinishDate", "subjectVOLists", "finishDate", "examStatus", "examPaperName"}) {
            out.add(k, a.get(k));
        }
        out.addProperty("surplusExamNumber", left(st, paper, me));
        return out;
    }

    static Object getExamPaperDataInfo(BackendServer.Req r) {
        String me = user(r);
        JsonObject p = paper(r, r.need("examPaperId"), me);
        List<JsonObject> all = CourseHandlers.sorted(achievements(r.store(), me, Store.str(p, "examPaperId")), "examPaperAchievementId", false);
        if (all.isEmpty()) {
            return null;
        }
        return result(r.store(), all.get(all.size() - 1), p, me);
    }

    static Object getMyHistoryData(BackendServer.Req r) {
        String me = user(r);
        JsonObject p = paper(r, r.need("examPaperId"), me);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : CourseHandlers.sorted(achievements(r.store(), me, Store.str(p, "examPaperId")), "examPaperAchievementId", true)) {
            JsonObject h = new JsonObject();
            h.addProperty("finishDate", Store.str(a, "finishDate"));
            h.add("achievement", a.get("achievement"));
            h.addProperty("examStatus", Store.str(a, "examStatus"));
            out.add(h);
        }
        return out;
    }

    static Object getMyExamPaperData(BackendServer.Req r) {
        String me = user(r);
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> mine = CourseHandlers.sorted(achievements(r.store(), me, null), "examPaperAchievementId", true);
        for (JsonObject a : mine) {
            JsonObject h = new JsonObject();
            for (String k : new String[]{"learnMapId", "learnMapName", "achievementSource", "achievement", "examStatus",
                    "examPaperId", "examPaperName", "userId", "examFinishDate", "examPaperAchievementId"}) {
                h.add(k, a.get(k));
            }
            h.addProperty("userExamNumber", achievements(r.store(), me, Store.str(a, "examPaperId")).size());
            out.add(h);
        }
        return out;
    }

    /** Exams still to pass: exam tasks of the member's maps and papers given to the member directly. */
    static Object getExamPending(BackendServer.Req r) {
        String me = user(r);
        Store st = r.store();
        List<JsonObject> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject m : st.all("learnMaps")) {
            if (!assigned(m, me)) {
                continue;
            }
            for (JsonObject l : levels(st, Store.str(m, "learnMapId"))) {
                for (JsonObject t : tasks(st, Store.str(l, "levelId"))) {
                    String paperId = Store.str(t, "entityId");
                    JsonObject p = CourseHandlers.empty(paperId) ? null : st.find("examPapers", "examPaperId", paperId);
                    if (!"E".equals(Store.str(t, "moduleType")) || p == null || passed(st, me, paperId)) {
                        continue;
                    }
                    JsonObject e = pending(st, p, me);
                    e.addProperty("learnMapId", Store.str(m, "learnMapId"));
                    e.addProperty("learnMapName", Store.str(m, "mapName"));
                    e.addProperty("mapRouteTemplate", Store.str(m, "mapRouteTemplate"));
                    e.addProperty("mapLevelTemplate", Store.str(m, "mapLevelTemplate"));
                    e.addProperty("level", Store.str(l, "levelId"));
                    e.addProperty("levelName", Store.str(l, "levelName"));
                    e.addProperty("levelIntroduction", Store.str(l, "levelIntroduction"));
                    e.addProperty("moduleGuid", Store.str(t, "moduleGuid"));
                    e.addProperty("isLock", levelOpen(st, me, l) ? "Y" : "N");
                    out.add(e);
                    seen.add(paperId);
                }
            }
        }
        for (JsonObject p : st.all("examPapers")) {
            if (p.has("userIds") && assigned(p, me) && !seen.contains(Store.str(p, "examPaperId"))
                    && !passed(st, me, Store.str(p, "examPaperId"))) {
                out.add(pending(st, p, me));
            }
        }
        return out;
    }

    static JsonObject pending(Store st, JsonObject p, String me) {
        JsonObject e = new JsonObject();
        for (String k : new String[]{"examPaperId", "examPaperName", "examTime", "examType"}) {
            if (p.has(k)) {
                e.add(k, p.get(k));
            }
        }
        e.addProperty("surplusExamNumber", left(st, p, me));
        return e;
    }
}
