/*
 * Stands in for the app's backend: the CourseApi calls (course lists and details, playback records,
 * comments, collects, evaluations, live rooms and courseware, chat records, mic link, sign-in, lottery,
 * offline courses). A section of a paid course stays locked unless the store holds a paid order of the
 * member for it (or the member is VIP and the course allows VIP); nothing here marks anything paid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CourseHandlers {

    static final String C = "yqy-course/phone/";
    static final String LM = "yqy-learnmap/";
    static final Random RANDOM = new Random();

    static void register(BackendServer s) {
        // lists
        s.get(C + "courseAPI/getAllCourse", CourseHandlers::getAllCourse);
        s.get(C + "courseAPI/getMemberCourse", CourseHandlers::getMemberCourse);
        s.get(C + "agency/courseSort/homeCourseList", CourseHandlers::homeCourseList);
        s.get(C + "agency/courseSort/listByMain", CourseHandlers::listByMain);
        s.get(C + "courseAPI/getAllLabel", r -> sorted(r.store().all("courseLabels"), "sort", false));
        s.get(C + "courseAPI/getCourseHomePage", CourseHandlers::getCourseHomePage);
        s.get(C + "courseSort/listByTypes", r -> Api.page(r, views(r, byField(r, "sortType", r.q("sortType")))));
        s.get(C + "courseAPI/recommendCourse", r -> views(r, byField(r, "recommend", "Y")));
        s.get(C + "courseLine/line/getLiveList", CourseHandlers::getLiveList);
        s.get(C + "courseAPI/getCourseSpecialByCourseId", CourseHandlers::getCourseSpecialByCourseId);
        // details and playback
        s.get(C + "courseLine/line/getCourseDetailsInfo", CourseHandlers::getCourseDetailsInfo);
        s.get(C + "courseAPI/getVideoById", CourseHandlers::getVideoById);
        s.get(C + "agency/stat/getCourseStatDetails", r -> stat(r.store(), courseOrSpecial(r, r.need("courseId"))));
        s.get(C + "VisitCourseTimeNodeAPI/getTimecodeByCourse", CourseHandlers::getTimecodeByCourse);
        s.post(C + "VisitCourseTimeNodeAPI/editTimenodeByCourse", CourseHandlers::editTimenodeByCourse);
        s.get(C + "visitCourseTotalTimeAPI/editTotaltimeByCourse", CourseHandlers::editTotaltimeByCourse);
        s.get(C + "sectionFinish/addSectionFinish", CourseHandlers::addSectionFinish);
        s.post(C + "courseLine/line/saveCourseSectionComplete", CourseHandlers::saveCourseSectionComplete);
        s.post(C + "visitCourseAgency/editMemberVisitCourseTop", CourseHandlers::editMemberVisitCourseTop);
        s.post(C + "visitCourseAgency/getMemberVisitCourseTop", r -> history(r, "courseVisits"));
        s.post(C + "user/visitCourse/getUserStudyCourseTop", r -> history(r, "courseTimenodes"));
        // collect, share, comment, evaluate, appointment
        s.post(C + "visitCourseAgency/editCourseCollect", CourseHandlers::editCourseCollect);
        s.get(C + "visitCourseAgency/getCourseCollect", CourseHandlers::getCourseCollect);
        s.post(C + "visitCourse/editCourseShare", CourseHandlers::editCourseShare);
        s.get(C + "inviteCourseRecipients/shareUrl", CourseHandlers::inviteShareUrl);
        s.get(C + "visitCourseAgency/getCourseComment", CourseHandlers::getCourseComment);
        s.post(C + "visitCourseAgency/addCourseComment", CourseHandlers::addCourseComment);
        s.post(C + "courseLine/line/saveCourseFreedomEvaluate", CourseHandlers::saveCourseFreedomEvaluate);
        s.get(C + "courseLine/line/getCourseFreedomEvaluateBySectionId", CourseHandlers::getEvaluateBySection);
        s.get(C + "courseLine/line/getFreedomEvaluateByEntityId", CourseHandlers::getEvaluateByEntity);
        s.post(C + "agency/appointment/addAppointment", CourseHandlers::addAppointment);
        s.get(C + "appointment/getMyAppointment", CourseHandlers::getMyAppointment);
        s.get(C + "courseAPI/getMyCourseOrder", CourseHandlers::getMyCourseOrder);
        // live room
        s.get(C + "courseAPI/getLiveCourseStatus", CourseHandlers::getLiveCourseStatus);
        s.get(C + "courseAPI/getCourseware", CourseHandlers::getCourseware);
        s.get(C + "commerce/list", CourseHandlers::getCommerceCourse);
        s.post(C + "live/worker/getLiveWorkerList", r -> r.store().filter("liveWorkers", "courseId", r.need("courseId")));
        s.get("yqy-tencent/phone/agency/tencent/getTeamChatRecordByCourseId", CourseHandlers::getTeamChatRecord);
        s.post("yqy-tencent/phone/agency/tencent/saveTeamChatRecord", CourseHandlers::saveTeamChatRecord);
        s.get("yqy-tencent/trtc/getUserSig", CourseHandlers::genUserSig);
        // mic link
        s.post("yqy-course/liveBroadcastRecord/createLiveBroadcastRecord", CourseHandlers::createBroadcastRecord);
        s.post("yqy-course/liveBroadcastRecord/updateBroadcastStatus", CourseHandlers::updateBroadcastStatus);
        s.post("yqy-course/liveBroadcastRecord/checkLiveBroadcastRecord", CourseHandlers::checkBroadcastRecord);
        s.get("yqy-course/liveBroadcastRecord/getLiveBroadcastRecordByLiveInfoId", CourseHandlers::connectedUsers);
        // sign-in
        s.post(LM + "signSet/insertSignSetModel", CourseHandlers::insertSignSetModel);
        s.get(LM + "signSet/getSignSetModel", r -> signSets(r, r.need("courseId")));
        s.get(LM + "signSet/getSignSetModelByCourseId", CourseHandlers::getSignSetModelByCourseId);
        s.post(LM + "signSet/deleteSignSetModel", CourseHandlers::deleteSignSetModel);
        s.post(LM + "signInfo/insertSignInfo", CourseHandlers::insertSignInfo);
        s.get(LM + "signInfo/getSignInfo", CourseHandlers::getSignInfo);
        s.get(LM + "courseSign/getSignAuthority", r -> isWorker(r.store(), r.need("courseId"), r.memberId()));
        s.get(LM + "signSet/selectSignSetModelList", CourseHandlers::selectSignSetModelList);
        // offline courses
        s.get(C + "offline_course/get", r -> r.store().need("offlineCourses", "id", r.need("offlineCourseId")));
        s.get(C + "offline_course/getList", CourseHandlers::getOfflineCourseList);
        s.get(C + "offline_course/increaseCount", CourseHandlers::increaseCount);
        // lottery
        s.post(C + "lottery/launch", CourseHandlers::lotteryLaunch);
        s.get(C + "lottery/time/detail", CourseHandlers::lotteryTimeDetail);
        s.get(C + "lottery/time/list", CourseHandlers::lotteryTimeList);
        s.post(C + "lottery/participate/lottery", CourseHandlers::participateLottery);
        s.get(C + "lottery/has/participate", CourseHandlers::hasParticipate);
        s.get(C + "lottery/win/list", CourseHandlers::lotteryWinList);
        s.get(C + "lottery/my/prize/list", CourseHandlers::myPrizeList);
        s.get(C + "lottery/my/participate/list", CourseHandlers::myParticipateList);
        s.get(C + "lottery/prize/list", r -> prizes(r.store(), lotteryTime(r, r.need("lotteryTimeId"))));
    }

    // ---- shared helpers (also used by TaskHandlers and LearnMapHandlers) ----

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String name(JsonObject member) {
        String n = Store.str(member, "customerName");
        return empty(n) ? Store.str(member, "customerMobile") : n;
    }

    static JsonObject course(BackendServer.Req r, String courseId) {
        return r.store().need("courses", "courseId", courseId);
    }

    /** A course, or a packaged course by its specialId. */
    static JsonObject courseOrSpecial(BackendServer.Req r, String id) {
        JsonObject c = r.store().find("courses", "courseId", id);
        return c != null ? c : r.store().need("packagedCourses", "specialId", id);
    }

    static String idOf(JsonObject courseOrSpecial) {
        String id = Store.str(courseOrSpecial, "courseId");
        return id != null ? id : Store.str(courseOrSpecial, "specialId");
    }

    /** A packaged course in the CourseEntity fields the lists show. */
    static JsonObject specialAsCourse(JsonObject p) {
        JsonObject c = new JsonObject();
        c.addProperty("courseId", Store.str(p, "specialId"));
        c.addProperty("courseName", Store.str(p, "specialName"));
        c.addProperty("courseAcrossCoverUrl", Store.str(p, "specialAcrossCoverUrl"));
        c.addProperty("courseErectCoverUrl", Store.str(p, "specialErectCoverUrl"));
        c.addProperty("courseTeacher", Store.str(p, "teacherName"));
        c.addProperty("courseTeacherIntro", Store.str(p, "teacherIntro"));
        c.addProperty("courseContinueType", "专栏课");
        c.addProperty("coursePayType", Store.str(p, "specialCoursePayType"));
        c.addProperty("coursePayAmount", Store.num(p, "specialPayAmount"));
        return c;
    }

    static List<JsonObject> sorted(List<JsonObject> list, String field, boolean desc) {
        List<JsonObject> out = new ArrayList<>(list);
        Comparator<JsonObject> c = Comparator.comparing(o -> {
            String v = Store.str(o, field);
            return v == null ? "" : v;
        });
        if (field.equals("sort") || field.equals("number")) {
            c = Comparator.comparingDouble(o -> Store.num(o, field));
        }
        out.sort(desc ? c.reversed() : c);
        return out;
    }

    static List<JsonObject> byField(BackendServer.Req r, String field, String value) {
        if (empty(value)) {
            throw Api.error(field + " is required");
        }
        return onSale(r.store().filter("courses", field, value));
    }

    static List<JsonObject> onSale(List<JsonObject> courses) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : courses) {
            if (!"下架".equals(Store.str(c, "courseStatus"))) {
                out.add(c);
            }
        }
        return out;
    }

    /** A paid order of the member for the course or for a packaged course holding it. */
    static boolean bought(Store st, JsonObject member, String courseId) {
        if (member == null) {
            return false;
        }
        String me = Store.str(member, "id");
        for (JsonObject o : st.filter("orders", "memberId", me)) {
            if (!"1".equals(Store.str(o, "payStatus"))) {
                continue;
            }
            String bought = Store.str(o, "courseId");
            if (courseId.equals(bought)) {
                return true;
            }
            JsonObject special = st.find("packagedCourses", "specialId", bought);
            if (special != null && special.has("courseIds")) {
                for (JsonElement e : special.getAsJsonArray("courseIds")) {
                    if (courseId.equals(e.getAsString())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The store's rule for watching a course: free, bought, or VIP where the course allows VIP. */
    static boolean owns(Store st, JsonObject member, JsonObject course) {
        String pay = Store.str(course, "coursePayType");
        String id = Store.str(course, "courseId");
        return "免费".equals(pay) || bought(st, member, id)
                || !"指定学员".equals(pay) && "Y".equals(Store.str(course, "memberCourseStatus")) && Store.isVip(member);
    }

    static JsonObject stat(Store st, JsonObject course) {
        String id = idOf(course);
        JsonObject s = new JsonObject();
        s.addProperty("courseStatId", id);
        s.addProperty("courseId", id);
        java.util.Set<String> watchers = new java.util.HashSet<>();
        for (String table : new String[]{"courseVisits", "courseStudyTimes"}) {
            for (JsonObject v : st.filter(table, "courseId", id)) {
                watchers.add(Store.str(v, "memberId"));
            }
        }
        s.addProperty("courseWatchCount", (int) Store.num(course, "courseWatchCount") + watchers.size());
        s.addProperty("courseSignCount", st.filter("signInfos", "courseId", id).size());
        s.addProperty("courseShareCount", (int) Store.num(course, "courseShareCount"));
        s.addProperty("courseCollectCount", st.filter("courseCollects", "courseId", id).size());
        s.addProperty("courseCommentCount", st.filter("courseComments", "courseId", id).size());
        return s;
    }

    static JsonObject mine(Store st, String table, String memberId, String field, String value) {
        return st.find(table, "memberId", memberId, field, value);
    }

    /** The course as the member sees it: buy, collect and appointment state, and no stream URLs unless owned. */
    static JsonObject view(Store st, JsonObject member, JsonObject course) {
        JsonObject v = Store.copy(course);
        v.remove("sortType");
        v.remove("recommend");
        v.remove("homeColumn");
        String id = Store.str(course, "courseId");
        String me = member == null ? "" : Store.str(member, "id");
        boolean owns = owns(st, member, course);
        v.addProperty("buyStatus", bought(st, member, id) ? "Y" : "N");
        v.addProperty("isCollect", mine(st, "courseCollects", me, "courseId", id) != null ? "Y" : "N");
        v.addProperty("appointmentStatus", mine(st, "appointments", me, "courseId", id) != null ? "Y" : "N");
        JsonObject stat = stat(st, course);
        v.add("courseStat", stat);
        v.addProperty("courseWatchCount", stat.get("courseWatchCount").getAsString());
        if (v.has("liveInfoModel") && !owns) {
            JsonObject live = v.getAsJsonObject("liveInfoModel");
            for (String k : new String[]{"pushUrl", "pullLcUrl", "pullBqUrl", "pullGqUrl", "videoBqUrl", "videoGqUrl", "fileId"}) {
                live.remove(k);
            }
        }
        if (v.has("courseChapterList")) {
            for (JsonElement ch : v.getAsJsonArray("courseChapterList")) {
                JsonObject chapter = ch.getAsJsonObject();
                if (!chapter.has("courseSectionList")) {
                    continue;
                }
                for (JsonElement se : chapter.getAsJsonArray("courseSectionList")) {
                    section(st, me, owns, id, chapter, se.getAsJsonObject());
                }
            }
        }
        return v;
    }

    private static void section(Store st, String me, boolean owns, String courseId, JsonObject chapter, JsonObject s) {
        String sectionId = Store.str(s, "sectionId");
        s.addProperty("courseId", courseId);
        s.addProperty("chapterId", Store.str(chapter, "chapterId"));
        s.addProperty("chapterName", Store.str(chapter, "chapterName"));
        boolean open = owns || "Y".equals(Store.str(s, "tryAndSee"));
        s.addProperty("unlocked", open ? "Y" : "N");
        s.addProperty("ableToDo", open ? "Y" : "N");
        if (!open) {
            s.addProperty("disableReason", "请先购买本课程");
        }
        boolean finished = false;
        for (JsonObject f : st.filter("sectionFinishes", "memberId", me)) {
            finished |= sectionId.equals(Store.str(f, "sectionId"));
        }
        JsonObject node = timenode(st, me, courseId);
        String status = finished ? "F" : node != null && sectionId.equals(Store.str(node, "sectionId")) ? "S" : "U";
        if ("作业".equals(Store.str(s, "entityType"))) {
            JsonObject work = TaskHandlers.submission(st, me, Store.str(s, "entityId"), sectionId);
            if (work != null) {
                status = "F";
                s.addProperty("memberSubmitWorkId", Store.str(work, "memberSubmitWorkId"));
                s.addProperty("offType", Store.str(work, "offType"));
            }
        }
        JsonObject done = null;
        for (JsonObject c : st.filter("sectionCompletes", "memberId", me)) {
            if (sectionId.equals(Store.str(c, "sectionId"))) {
                done = c;
            }
        }
        if (done != null) {
            s.addProperty("score", Store.str(done, "score"));
        }
        s.addProperty("completeStatus", status);
        if (!s.has("completion")) {
            s.addProperty("completion", "F".equals(status) ? 100 : 0);
        }
        if (s.has("courseToWorkList")) {
            for (JsonElement w : s.getAsJsonArray("courseToWorkList")) {
                JsonObject ctw = w.getAsJsonObject();
                JsonObject work = TaskHandlers.submission(st, me, Store.str(ctw, "courseWorkId"), sectionId);
                ctw.addProperty("workDoStatus", work != null ? "Y" : "N");
                if (work != null) {
                    ctw.addProperty("workStatus", Store.str(work, "workStatus"));
                }
            }
        }
    }

    static List<JsonObject> views(BackendServer.Req r, List<JsonObject> courses) {
        JsonObject member = r.memberOrNull();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : courses) {
            out.add(view(r.store(), member, c));
        }
        return out;
    }

    /** 最热 by watch count, anything else (最新) by creation date, newest first. */
    static List<JsonObject> order(Store st, List<JsonObject> courses, String state) {
        List<JsonObject> out = new ArrayList<>(courses);
        if ("最热".equals(state)) {
            out.sort(Comparator.comparingDouble((JsonObject c) -> stat(st, c).get("courseWatchCount").getAsDouble()).reversed());
        } else {
            out = sorted(out, "createDate", true);
        }
        return out;
    }

    // ---- lists ----

    static Object getAllCourse(BackendServer.Req r) {
        String t1 = r.q("courseType1"), t2 = r.q("courseType2");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : onSale(r.store().all("courses"))) {
            if ("直播".equals(Store.str(c, "courseType"))) {
                continue;
            }
            if (!empty(t1) && !t1.equals(Store.str(c, "courseType1"))) {
                continue;
            }
            if (!empty(t2) && !t2.equals(Store.str(c, "courseType2")) && !hasLabel(c, t2)) {
                continue;
            }
            list.add(c);
        }
        return Api.page(r, views(r, order(r.store(), list, r.q("state"))));
    }

    static boolean hasLabel(JsonObject c, String label) {
        if (c.has("labelList")) {
            for (JsonElement e : c.getAsJsonArray("labelList")) {
                if (label.equals(e.getAsString())) {
                    return true;
                }
            }
        }
        String l = Store.str(c, "label");
        return l != null && ("," + l + ",").contains("," + label + ",");
    }

    static Object getMemberCourse(BackendServer.Req r) {
        List<JsonObject> list = r.store().filter("courses", "memberCourseStatus", "Y");
        return Api.page(r, views(r, order(r.store(), onSale(list), r.q("state"))));
    }

    static Object homeCourseList(BackendServer.Req r) {
        Map<String, List<JsonObject>> columns = new LinkedHashMap<>();
        JsonObject member = r.memberOrNull();
        for (JsonObject c : onSale(r.store().all("courses"))) {
            String col = Store.str(c, "homeColumn");
            if (!empty(col)) {
                columns.computeIfAbsent(col, k -> new ArrayList<>()).add(view(r.store(), member, c));
            }
        }
        List<Object> data = new ArrayList<>();
        data.add(columns);
        return Api.ok(data);
    }

    static Object listByMain(BackendServer.Req r) {
        List<String> names = new ArrayList<>();
        for (JsonObject c : onSale(r.store().all("courses"))) {
            String col = Store.str(c, "homeColumn");
            if (!empty(col) && !names.contains(col)) {
                names.add(col);
            }
        }
        List<String> data = new ArrayList<>();
        data.add(BackendServer.GSON.toJson(names));
        return Api.ok(data);
    }

    static Object getCourseHomePage(BackendServer.Req r) {
        String w = r.q("strWhere");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : onSale(r.store().all("courses"))) {
            if (empty(w) || contains(c, "courseName", w) || contains(c, "courseTeacher", w) || contains(c, "courseDesc", w) || hasLabel(c, w)) {
                list.add(c);
            }
        }
        return Api.page(r, views(r, sorted(list, "createDate", true)));
    }

    static boolean contains(JsonObject o, String field, String text) {
        String v = Store.str(o, field);
        return v != null && v.contains(text.trim());
    }

    static Object getLiveList(BackendServer.Req r) {
        String end = r.q("liveEnd"), label = r.q("label");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : onSale(r.store().filter("courses", "courseType", "直播"))) {
            boolean ended = "直播结束".equals(Store.str(c, "courseStatus")) || "已录播".equals(Store.str(c, "courseStatus"));
            if ("Y".equals(end) != ended && !empty(end)) {
                continue;
            }
            if (!empty(label) && !hasLabel(c, label)) {
                continue;
            }
            list.add(c);
        }
        String orderName = r.q("orderName");
        String field = "live_start_time".equals(orderName) || empty(orderName) ? "liveStartTime" : orderName;
        return Api.page(r, views(r, sorted(list, field, "desc".equalsIgnoreCase(r.q("orderType")))));
    }

    static Object getCourseSpecialByCourseId(BackendServer.Req r) {
        String id = r.need("courseId");
        JsonObject special = r.store().find("packagedCourses", "specialId", id);
        if (special == null) {
            for (JsonObject p : r.store().all("packagedCourses")) {
                if (p.has("courseIds") && p.getAsJsonArray("courseIds").toString().contains("\"" + id + "\"")) {
                    special = p;
                }
            }
        }
        if (special == null) {
            throw Api.error("unknown courseId: " + id);
        }
        return views(r, coursesOf(r.store(), special));
    }

    static List<JsonObject> coursesOf(Store st, JsonObject special) {
        List<JsonObject> out = new ArrayList<>();
        if (special.has("courseIds")) {
            for (JsonElement e : special.getAsJsonArray("courseIds")) {
                JsonObject c = st.find("courses", "courseId", e.getAsString());
                if (c != null) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    // ---- details and playback ----

    static Object getCourseDetailsInfo(BackendServer.Req r) {
        String id = r.need("courseId");
        Store st = r.store();
        JsonObject member = r.memberOrNull();
        JsonObject special = st.find("packagedCourses", "specialId", id);
        JsonObject out;
        if (special != null) {
            out = Store.copy(special);
            out.remove("courseIds");
            String me = member == null ? "" : Store.str(member, "id");
            out.addProperty("buyStatus", bought(st, member, id) ? "Y" : "N");
            out.addProperty("isCollect", mine(st, "courseCollects", me, "courseId", id) != null ? "Y" : "N");
            JsonArray list = new JsonArray();
            for (JsonObject c : coursesOf(st, special)) {
                list.add(view(st, member, c));
            }
            out.add("courseVOList", list);
        } else {
            JsonObject course = course(r, id);
            out = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(view(st, member, course));
            out.add("courseVOList", list);
            out.addProperty("shareUrl", Store.str(course, "shareUrl"));
            out.addProperty("haveCommerce", Store.str(course, "haveCommerce"));
            out.addProperty("openInvite", "N");
            out.addProperty("restInviteNum", 0);
        }
        return out;
    }

    static JsonObject sectionOfVideo(Store st, String courseId, String videoId) {
        for (JsonObject[] cs : st.sections()) {
            JsonObject c = cs[0], s = cs[2];
            if ((empty(courseId) || courseId.equals(Store.str(c, "courseId"))) && videoId.equals(Store.str(s, "videoId"))) {
                JsonObject found = Store.copy(s);
                found.addProperty("courseId", Store.str(c, "courseId"));
                return found;
            }
        }
        return null;
    }

    static Object getVideoById(BackendServer.Req r) {
        String videoId = r.need("videoId"), courseId = r.q("courseId");
        Store st = r.store();
        JsonObject video = st.need("videos", "videoId", videoId);
        JsonObject section = sectionOfVideo(st, courseId, videoId);
        if (section == null) {
            throw Api.error("unknown videoId: " + videoId);
        }
        JsonObject course = st.need("courses", "courseId", Store.str(section, "courseId"));
        if (!"Y".equals(Store.str(section, "tryAndSee")) && !owns(st, r.member(), course)) {
            throw Api.error("请先购买本课程");
        }
        return video;
    }

    static JsonObject timenode(Store st, String me, String courseId) {
        return mine(st, "courseTimenodes", me, "courseId", courseId);
    }

    static Object getTimecodeByCourse(BackendServer.Req r) {
        JsonObject node = timenode(r.store(), r.memberId(), r.need("courseId"));
        if (node == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.addProperty("courseId", Store.str(node, "courseId"));
        out.addProperty("sectionId", Store.str(node, "sectionId"));
        out.addProperty("timenode", (long) Store.num(node, "timenode"));
        return out;
    }

    static JsonObject sectionOf(Store st, JsonObject course, String sectionId) {
        if (course.has("courseChapterList")) {
            for (JsonElement ch : course.getAsJsonArray("courseChapterList")) {
                JsonObject chapter = ch.getAsJsonObject();
                if (chapter.has("courseSectionList")) {
                    for (JsonElement se : chapter.getAsJsonArray("courseSectionList")) {
                        if (sectionId.equals(Store.str(se.getAsJsonObject(), "sectionId"))) {
                            return se.getAsJsonObject();
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The section must be in the course (a live room's record id is taken as it is). */
    static JsonObject checkedSection(BackendServer.Req r, JsonObject course, String sectionId) {
        JsonObject s = sectionOf(r.store(), course, sectionId);
        if (s == null && !"直播".equals(Store.str(course, "courseType"))) {
            throw Api.error("unknown sectionId: " + sectionId);
        }
        return s;
    }

    static Object editTimenodeByCourse(BackendServer.Req r) {
        String me = r.memberId();
        JsonObject course = course(r, r.need("courseId"));
        String sectionId = r.need("sectionId");
        checkedSection(r, course, sectionId);
        long timenode;
        try {
            timenode = Long.parseLong(r.need("timenode").trim());
        } catch (NumberFormatException e) {
            throw Api.error("bad timenode: " + r.q("timenode"));
        }
        JsonObject node = timenode(r.store(), me, Store.str(course, "courseId"));
        if (node == null) {
            node = new JsonObject();
            node.addProperty("memberId", me);
            node.addProperty("courseId", Store.str(course, "courseId"));
            r.store().add("courseTimenodes", node);
        }
        node.addProperty("sectionId", sectionId);
        node.addProperty("timenode", timenode);
        node.addProperty("finalVisitDate", Store.now());
        return null;
    }

    static Object editTotaltimeByCourse(BackendServer.Req r) {
        String me = r.memberId();
        JsonObject course = course(r, r.need("courseId"));
        // a live room counts its viewers with no section
        String sectionId = "直播".equals(Store.str(course, "courseType")) && empty(r.q("sectionId")) ? Store.str(course, "courseId") : r.need("sectionId");
        long add = r.qInt("addTime", 0);
        if (add < 0) {
            throw Api.error("bad addTime");
        }
        JsonObject t = null;
        for (JsonObject o : r.store().filter("courseStudyTimes", "memberId", me)) {
            if (sectionId.equals(Store.str(o, "sectionId")) && Store.str(course, "courseId").equals(Store.str(o, "courseId"))) {
                t = o;
            }
        }
        if (t == null) {
            t = new JsonObject();
            t.addProperty("memberId", me);
            t.addProperty("courseId", Store.str(course, "courseId"));
            t.addProperty("sectionId", sectionId);
            t.addProperty("totalTime", 0);
            r.store().add("courseStudyTimes", t);
        }
        t.addProperty("totalTime", (long) Store.num(t, "totalTime") + add);
        return null;
    }

    static Object addSectionFinish(BackendServer.Req r) {
        String me = r.memberId();
        String customer = r.q("customerId");
        if (!empty(customer) && !customer.equals(me)) {
            throw Api.error("customerId is not the logged-in member");
        }
        JsonObject course = course(r, r.need("courseId"));
        String sectionId = r.need("sectionId");
        JsonObject section = checkedSection(r, course, sectionId);
        if (section != null && !"Y".equals(Store.str(section, "tryAndSee")) && !owns(r.store(), r.member(), course)) {
            throw Api.error("请先购买本课程");
        }
        if (mine(r.store(), "sectionFinishes", me, "sectionId", sectionId) != null) {
            return null;
        }
        JsonObject f = new JsonObject();
        f.addProperty("memberId", me);
        f.addProperty("courseId", Store.str(course, "courseId"));
        f.addProperty("sectionId", sectionId);
        f.addProperty("finishDate", Store.now());
        r.store().add("sectionFinishes", f);
        return null;
    }

    static Object saveCourseSectionComplete(BackendServer.Req r) throws Exception {
        String me = r.memberId();
        JsonObject body = r.json().getAsJsonObject();
        String sectionId = Store.str(body, "sectionId");
        if (empty(sectionId)) {
            throw Api.error("sectionId is required");
        }
        JsonObject c = null;
        for (JsonObject o : r.store().filter("sectionCompletes", "memberId", me)) {
            if (sectionId.equals(Store.str(o, "sectionId"))) {
                c = o;
            }
        }
        if (c == null) {
            c = new JsonObject();
            c.addProperty("memberId", me);
            r.store().add("sectionCompletes", c);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            c.add(e.getKey(), e.getValue());
        }
        c.addProperty("memberId", me);
        return null;
    }

    static Object editMemberVisitCourseTop(BackendServer.Req r) {
        String me = r.memberId();
        String id = r.need("courseId");
        if (r.store().find("courses", "courseId", id) == null) {
            r.store().need("packagedCourses", "specialId", id);
        }
        JsonObject v = mine(r.store(), "courseVisits", me, "courseId", id);
        if (v == null) {
            v = new JsonObject();
            v.addProperty("memberId", me);
            v.addProperty("courseId", id);
            r.store().add("courseVisits", v);
        }
        v.addProperty("finalVisitDate", Store.now());
        return null;
    }

    /** Visited (courseVisits) or studied (courseTimenodes) courses of the member, latest first. */
    static Object history(BackendServer.Req r, String table) {
        Store st = r.store();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : sorted(st.filter(table, "memberId", r.memberId()), "finalVisitDate", true)) {
            JsonObject c = st.find("courses", "courseId", Store.str(v, "courseId"));
            if (c == null) {
                continue;
            }
            JsonObject h = new JsonObject();
            for (String k : new String[]{"courseId", "courseName", "courseContinueType", "courseAcrossCoverUrl",
                    "courseErectCoverUrl", "courseTeacher", "courseTeacherIntro"}) {
                h.addProperty(k, Store.str(c, k));
            }
            h.addProperty("finalVisitDate", Store.str(v, "finalVisitDate"));
            JsonObject node = timenode(st, r.memberId(), Store.str(c, "courseId"));
            if (node != null) {
                JsonObject s = sectionOf(st, c, Store.str(node, "sectionId"));
                h.addProperty("timenodeSection", (long) Store.num(node, "timenode"));
                if (s != null) {
                    h.addProperty("sectionName", Store.str(s, "sectionName"));
                    h.addProperty("fileDuration", (int) Store.num(s, "fileDuration"));
                }
            }
            out.add(h);
        }
        return out;
    }

    // ---- collect, share, comment, evaluate, appointment ----

    static Object editCourseCollect(BackendServer.Req r) {
        String me = r.memberId();
        String id = r.need("courseId"), type = r.need("type");
        if (r.store().find("courses", "courseId", id) == null) {
            r.store().need("packagedCourses", "specialId", id);
        }
        JsonObject c = mine(r.store(), "courseCollects", me, "courseId", id);
        if ("Y".equals(type)) {
            if (c == null) {
                c = new JsonObject();
                c.addProperty("memberId", me);
                c.addProperty("courseId", id);
                c.addProperty("createDate", Store.now());
                r.store().add("courseCollects", c);
            }
        } else if ("N".equals(type)) {
            if (c != null) {
                r.store().remove("courseCollects", c);
            }
        } else {
            throw Api.error("bad type: " + type);
        }
        return null;
    }

    static Object getCourseCollect(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject member = r.member();
        for (JsonObject c : sorted(r.store().filter("courseCollects", "memberId", r.memberId()), "createDate", true)) {
            JsonObject course = r.store().find("courses", "courseId", Store.str(c, "courseId"));
            JsonObject special = r.store().find("packagedCourses", "specialId", Store.str(c, "courseId"));
            if (course != null) {
                list.add(view(r.store(), member, course));
            } else if (special != null) {
                list.add(specialAsCourse(special));
            }
        }
        return Api.page(r, list);
    }

    static Object editCourseShare(BackendServer.Req r) {
        r.member();
        JsonObject course = courseOrSpecial(r, r.need("courseId"));
        course.addProperty("courseShareCount", (int) Store.num(course, "courseShareCount") + 1);
        return null;
    }

    static Object inviteShareUrl(BackendServer.Req r) {
        String me = r.memberId();
        JsonObject course = courseOrSpecial(r, r.need("courseId"));
        String base = Store.str(course, "shareUrl");
        if (empty(base)) {
            base = "http://127.0.0.1/share/course?courseId=" + idOf(course);
        }
        return base + (base.contains("?") ? "&" : "?") + "inviterId=" + BackendServer.enc(me);
    }

    static Object getCourseComment(BackendServer.Req r) {
        String id = r.need("courseId");
        return Api.page(r, sorted(r.store().filter("courseComments", "courseId", id), "createDate", true));
    }

    static Object addCourseComment(BackendServer.Req r) {
        JsonObject member = r.member();
        String id = r.need("courseId");
        if (r.store().find("courses", "courseId", id) == null) {
            r.store().need("packagedCourses", "specialId", id);
        }
        String text = r.q("commentStr");
        if (empty(text)) {
            throw Api.error("评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("commentId", r.store().nextId());
        c.addProperty("courseId", id);
        c.addProperty("memberId", Store.str(member, "id"));
        c.addProperty("customerName", name(member));
        c.addProperty("headUrl", Store.str(member, "headUrl"));
        c.addProperty("isMemberStatus", Store.isVip(member) ? "Y" : "N");
        c.addProperty("comment", text.trim());
        c.addProperty("createDate", Store.now());
        r.store().add("courseComments", c);
        return null;
    }

    /** The member's answers over the evaluation template of a course / section (entityId). */
    static JsonObject evaluation(Store st, String me, String entityId, String courseId, String sectionId) {
        for (JsonObject e : st.filter("freedomEvaluateAnswers", "customerId", me)) {
            if (entityId != null && entityId.equals(Store.str(e, "freedomEvaluateId"))
                    || sectionId != null && sectionId.equals(Store.str(e, "sectionId")) && (courseId == null || courseId.equals(Store.str(e, "courseId")))) {
                return e;
            }
        }
        return null;
    }

    static Object saveCourseFreedomEvaluate(BackendServer.Req r) throws Exception {
        JsonObject member = r.member();
        String me = Store.str(member, "id");
        JsonObject body = r.json().getAsJsonObject();
        String evaluateId = Store.str(body, "freedomEvaluateId");
        JsonObject template = r.store().need("freedomEvaluates", "freedomEvaluateId", evaluateId);
        if (!body.has("topicList") || body.getAsJsonArray("topicList").size() == 0) {
            throw Api.error("请完成评价");
        }
        for (JsonElement t : body.getAsJsonArray("topicList")) {
            boolean answered = false;
            JsonObject topic = t.getAsJsonObject();
            if (topic.has("topicOptionList")) {
                for (JsonElement o : topic.getAsJsonArray("topicOptionList")) {
                    answered |= "Y".equals(Store.str(o.getAsJsonObject(), "selection")) || !empty(Store.str(o.getAsJsonObject(), "topicResult"));
                }
            }
            if (!answered) {
                throw Api.error("请完成评价");
            }
        }
        JsonObject old = evaluation(r.store(), me, evaluateId, null, null);
        if (old != null) {
            r.store().remove("freedomEvaluateAnswers", old);
        }
        JsonObject e = Store.copy(body);
        e.addProperty("customerId", me);
        e.addProperty("nickName", name(member));
        e.addProperty("headUrl", Store.str(member, "headUrl"));
        e.addProperty("courseFreedomEvaluateId", r.store().nextId());
        for (String k : new String[]{"courseId", "chapterId", "sectionId"}) {
            if (empty(Store.str(e, k))) {
                e.addProperty(k, Store.str(template, k));
            }
        }
        r.store().add("freedomEvaluateAnswers", e);
        return null;
    }

    static Object getEvaluateBySection(BackendServer.Req r) {
        JsonObject e = evaluation(r.store(), r.memberId(), null, r.q("courseId"), r.need("sectionId"));
        return e;
    }

    /** The member's own evaluation, else the empty template to fill in. */
    static Object getEvaluateByEntity(BackendServer.Req r) {
        String entityId = r.need("entityId");
        JsonObject e = evaluation(r.store(), r.memberId(), entityId, null, null);
        if (e == null) {
            e = r.store().find("freedomEvaluates", "freedomEvaluateId", entityId);
            if (e == null) {
                e = r.store().find("freedomEvaluates", "sectionId", entityId);
            }
        }
        if (e == null) {
            throw Api.error("unknown entityId: " + entityId);
        }
        return e;
    }

    static Object addAppointment(BackendServer.Req r) {
        String me = r.memberId();
        JsonObject course = course(r, r.need("courseId"));
        if (!"直播".equals(Store.str(course, "courseType")) || !"待直播".equals(Store.str(course, "courseStatus"))) {
            throw Api.error("该直播不可预约");
        }
        if (mine(r.store(), "appointments", me, "courseId", Store.str(course, "courseId")) != null) {
            throw Api.error("已预约");
        }
        JsonObject a = new JsonObject();
        a.addProperty("memberId", me);
        a.addProperty("courseId", Store.str(course, "courseId"));
        a.addProperty("createDate", Store.now());
        r.store().add("appointments", a);
        return null;
    }

    static Object getMyAppointment(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject member = r.member();
        for (JsonObject a : sorted(r.store().filter("appointments", "memberId", r.memberId()), "createDate", true)) {
            JsonObject c = r.store().find("courses", "courseId", Store.str(a, "courseId"));
            if (c != null) {
                list.add(view(r.store(), member, c));
            }
        }
        return Api.page(r, list);
    }

    /** Paid orders of the member; hasTiktok=Y only those from the Tiktok shop. */
    static Object getMyCourseOrder(BackendServer.Req r) {
        JsonObject member = r.member();
        boolean tiktok = "Y".equals(r.q("hasTiktok"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : sorted(r.store().filter("orders", "memberId", r.memberId()), "createDate", true)) {
            if (!"1".equals(Store.str(o, "payStatus")) || tiktok != "Y".equals(Store.str(o, "tiktok"))) {
                continue;
            }
            String id = Store.str(o, "courseId");
            JsonObject c = id == null ? null : r.store().find("courses", "courseId", id);
            if (c == null && id != null && r.store().find("packagedCourses", "specialId", id) == null) {
                continue;
            }
            JsonObject e = Store.copy(o);
            if (c != null) {
                e.add("course", view(r.store(), member, c));
                e.addProperty("dueDate", Store.str(c, "dueDate"));
            } else if (id != null) {
                e.add("course", specialAsCourse(r.store().find("packagedCourses", "specialId", id)));
            }
            list.add(e);
        }
        return Api.page(r, list);
    }

    // ---- live room ----

    static JsonObject live(BackendServer.Req r, String courseId) {
        JsonObject c = course(r, courseId);
        if (!"直播".equals(Store.str(c, "courseType"))) {
            throw Api.error("not a live course: " + courseId);
        }
        return c;
    }

    static Object getLiveCourseStatus(BackendServer.Req r) {
        JsonObject c = live(r, r.need("courseId"));
        JsonObject s = new JsonObject();
        s.addProperty("courseId", Store.str(c, "courseId"));
        s.addProperty("courseStatus", Store.str(c, "courseStatus"));
        s.addProperty("recoverTime", Store.str(c, "recoverTime"));
        return s;
    }

    static Object getCourseware(BackendServer.Req r) {
        String id = r.need("courseId"), type = r.q("entityType");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : r.store().filter("liveCourseware", "courseId", id)) {
            if (empty(type) || type.equals(Store.str(w, "entityType"))) {
                list.add(w);
            }
        }
        return Api.page(r, sorted(list, "sort", false));
    }

    static Object getCommerceCourse(BackendServer.Req r) {
        String id = r.need("liveCourseId"), w = r.q("strWhere");
        JsonObject member = r.memberOrNull();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : r.store().filter("commerce", "liveCourseId", id)) {
            JsonObject course = r.store().find("courses", "courseId", Store.str(c, "courseId"));
            if (course == null || "下架".equals(Store.str(c, "status")) || !empty(w) && !contains(course, "courseName", w)) {
                continue;
            }
            JsonObject e = Store.copy(c);
            e.add("course", view(r.store(), member, course));
            list.add(e);
        }
        return list;
    }

    static Object getTeamChatRecord(BackendServer.Req r) {
        String id = r.need("courseId");
        return Api.page(r, sorted(r.store().filter("teamChatRecords", "courseId", id), "sendTime", true));
    }

    static Object saveTeamChatRecord(BackendServer.Req r) throws Exception {
        r.member();
        JsonElement body = r.json();
        if (!body.isJsonArray()) {
            throw Api.error("bad body");
        }
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            String courseId = Store.str(m, "courseId");
            course(r, courseId);
            String msgId = Store.str(m, "msgId");
            if (!empty(msgId) && r.store().find("teamChatRecords", "msgId", msgId) != null) {
                continue;
            }
            JsonObject copy = Store.copy(m);
            // sendTime comes as the message's seconds: keep it sortable as a number
            copy.addProperty("sendTime", Store.str(m, "sendTime"));
            r.store().add("teamChatRecords", copy);
        }
        return null;
    }

    static String sha256(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A signature for the user id, kept in the store so the IM/A-V stand-ins could check it. */
    static Object genUserSig(BackendServer.Req r) {
        r.member();
        String userId = r.need("userId");
        String sig = sha256("usersig:" + userId + ":" + r.store().nextId());
        JsonObject s = new JsonObject();
        s.addProperty("userId", userId);
        s.addProperty("userSig", sig);
        r.store().add("userSigs", s);
        return sig;
    }

    // ---- mic link (broadcast records) ----

    static JsonObject broadcast(Store st, String courseId, String customerId) {
        return st.find("liveBroadcastRecords", "courseId", courseId, "customerId", customerId);
    }

    /** A member changes only its own mic link; a worker of the course changes anyone's. */
    static String self(BackendServer.Req r, String courseId) {
        String me = r.memberId(), customer = r.need("customerId");
        if (!customer.equals(me) && !isWorker(r.store(), courseId, me)) {
            throw Api.error("customerId is not the logged-in member");
        }
        return customer;
    }

    static Object createBroadcastRecord(BackendServer.Req r) {
        String courseId = Store.str(live(r, r.need("courseId")), "courseId"), customer = self(r, courseId);
        JsonObject b = broadcast(r.store(), courseId, customer);
        if (b == null) {
            b = new JsonObject();
            b.addProperty("liveBroadcastRecordId", r.store().nextId());
            b.addProperty("courseId", courseId);
            b.addProperty("customerId", customer);
            r.store().add("liveBroadcastRecords", b);
        }
        b.addProperty("initiator", r.qInt("initiator", 1));
        b.addProperty("broadcastStatus", 0);
        b.addProperty("createDate", Store.now());
        return Store.str(b, "liveBroadcastRecordId");
    }

    /** 1 = connected (answers Y, or N when this account is already connected), 2 = hung up, 3 = refused. */
    static Object updateBroadcastStatus(BackendServer.Req r) {
        String courseId = Store.str(live(r, r.need("courseId")), "courseId"), customer = self(r, courseId);
        int status = r.qInt("broadcastStatus", -1);
        if (status < 0 || status > 3) {
            throw Api.error("bad broadcastStatus");
        }
        JsonObject b = broadcast(r.store(), courseId, customer);
        if (b == null) {
            b = new JsonObject();
            b.addProperty("liveBroadcastRecordId", r.store().nextId());
            b.addProperty("courseId", courseId);
            b.addProperty("customerId", customer);
            b.addProperty("broadcastStatus", 0);
            r.store().add("liveBroadcastRecords", b);
        }
        if (status == 1 && (int) Store.num(b, "broadcastStatus") == 1) {
            return "N";
        }
        b.addProperty("broadcastStatus", status);
        b.addProperty("updateDate", Store.now());
        return "Y";
    }

    /** Success when the member may apply: not connected already and the room's seats are not all taken. */
    static Object checkBroadcastRecord(BackendServer.Req r) {
        r.member();
        JsonObject course = live(r, r.need("courseId"));
        String courseId = Store.str(course, "courseId"), customer = r.need("customerId");
        if (!"直播中".equals(Store.str(course, "courseStatus"))) {
            throw Api.error("直播未开始");
        }
        JsonObject b = broadcast(r.store(), courseId, customer);
        if (b != null && (int) Store.num(b, "broadcastStatus") == 1) {
            throw Api.error("已在连麦中");
        }
        int seats = course.has("micSeats") ? (int) Store.num(course, "micSeats") : 6;
        if (connected(r.store(), courseId).size() >= seats) {
            throw Api.error("连麦人数已满");
        }
        return "Y";
    }

    static List<JsonObject> connected(Store st, String courseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.filter("liveBroadcastRecords", "courseId", courseId)) {
            if ((int) Store.num(b, "broadcastStatus") == 1) {
                JsonObject u = new JsonObject();
                u.addProperty("customerId", Store.str(b, "customerId"));
                u.addProperty("liveBroadcastRecordId", Store.str(b, "liveBroadcastRecordId"));
                u.addProperty("broadcastStatus", 1);
                JsonObject m = st.find("members", "id", Store.str(b, "customerId"));
                if (m != null) {
                    u.addProperty("customerName", name(m));
                    u.addProperty("headUrl", Store.str(m, "headUrl"));
                }
                out.add(u);
            }
        }
        return out;
    }

    static Object connectedUsers(BackendServer.Req r) {
        r.member();
        return connected(r.store(), Store.str(live(r, r.need("courseId")), "courseId"));
    }

    // ---- sign-in ----

    static boolean isWorker(Store st, String courseId, String memberId) {
        return st.find("liveWorkers", "courseId", courseId, "customerId", memberId) != null;
    }

    static List<JsonObject> signSets(BackendServer.Req r, String courseId) {
        r.member();
        course(r, courseId);
        return r.store().filter("signSets", "courseId", courseId);
    }

    /** The sign-in running now in the course (the latest one), or null. */
    static JsonObject currentSign(Store st, String courseId) {
        JsonObject last = null;
        for (JsonObject s : st.filter("signs", "courseId", courseId)) {
            if (!"Y".equals(Store.str(s, "stopped"))) {
                last = s;
            }
        }
        return last != null && Store.millis(Store.str(last, "expireTime")) > System.currentTimeMillis() ? last : null;
    }

    /** A worker of the course starts a sign-in (type 0) or sign-out (type 1) on a sign point for time seconds. */
    static Object insertSignSetModel(BackendServer.Req r) {
        String me = r.memberId();
        String courseId = Store.str(live(r, r.need("courseId")), "courseId");
        if (!isWorker(r.store(), courseId, me)) {
            throw Api.error("没有发起签到的权限");
        }
        String setId = r.need("signSetId");
        JsonObject set = r.store().need("signSets", "signSetId", setId);
        if (!courseId.equals(Store.str(set, "courseId"))) {
            throw Api.error("unknown signSetId: " + setId);
        }
        int time = r.qInt("time", 0), type = r.qInt("type", -1);
        if (time <= 0 || type < 0 || type > 1) {
            throw Api.error("bad time or type");
        }
        if (currentSign(r.store(), courseId) != null) {
            throw Api.error("签到进行中");
        }
        JsonObject s = new JsonObject();
        s.addProperty("signId", r.store().nextId());
        s.addProperty("courseId", courseId);
        s.addProperty("signSetId", setId);
        s.addProperty("type", type);
        s.addProperty("time", time);
        s.addProperty("startTime", Store.now());
        s.addProperty("expireTime", Store.format(System.currentTimeMillis() + time * 1000L));
        s.addProperty("createBy", me);
        r.store().add("signs", s);
        return null;
    }

    static Object getSignSetModelByCourseId(BackendServer.Req r) {
        String me = r.memberId();
        String courseId = Store.str(live(r, r.need("courseId")), "courseId");
        JsonObject s = currentSign(r.store(), courseId);
        if (s == null || !isWorker(r.store(), courseId, me) && signed(r.store(), s, me)) {
            return null;
        }
        JsonObject out = Store.copy(s);
        out.addProperty("isSign", signed(r.store(), s, me) ? "Y" : "N");
        return out;
    }

    static boolean signed(Store st, JsonObject sign, String memberId) {
        return st.find("signInfos", "signId", Store.str(sign, "signId"), "customerId", memberId) != null;
    }

    static Object deleteSignSetModel(BackendServer.Req r) {
        String me = r.memberId();
        String courseId = Store.str(live(r, r.need("courseId")), "courseId");
        if (!isWorker(r.store(), courseId, me)) {
            throw Api.error("没有结束签到的权限");
        }
        JsonObject s = currentSign(r.store(), courseId);
        if (s == null) {
            throw Api.error("没有进行中的签到");
        }
        s.addProperty("stopped", "Y");
        s.addProperty("expireTime", Store.now());
        return null;
    }

    /** The student's sign-in to the running sign-in of the course: once per student. */
    static Object insertSignInfo(BackendServer.Req r) {
        String me = r.memberId();
        String customer = r.q("customerId");
        if (!empty(customer) && !customer.equals(me)) {
            throw Api.error("customerId is not the logged-in member");
        }
        String courseId = Store.str(live(r, r.need("courseId")), "courseId");
        JsonObject s = currentSign(r.store(), courseId);
        if (s == null) {
            throw Api.error("签到已结束");
        }
        if (signed(r.store(), s, me)) {
            throw Api.error("已签到");
        }
        JsonObject i = new JsonObject();
        i.addProperty("signId", Store.str(s, "signId"));
        i.addProperty("signSetId", Store.str(s, "signSetId"));
        i.addProperty("courseId", courseId);
        i.addProperty("customerId", me);
        i.addProperty("type", (int) Store.num(s, "type"));
        i.addProperty("signDate", Store.now());
        r.store().add("signInfos", i);
        return null;
    }

    /** The running (source 1) or latest sign-in's count: who signed, out of the course's students. */
    static Object getSignInfo(BackendServer.Req r) {
        r.member();
        String courseId = Store.str(live(r, r.need("courseId")), "courseId");
        JsonObject s = currentSign(r.store(), courseId);
        if (s == null && r.qInt("source", 0) == 0) {
            List<JsonObject> all = r.store().filter("signs", "courseId", courseId);
            s = all.isEmpty() ? null : all.get(all.size() - 1);
        }
        if (s == null) {
            return null;
        }
        List<JsonObject> infos = r.store().filter("signInfos", "signId", Store.str(s, "signId"));
        JsonObject out = new JsonObject();
        out.addProperty("signId", Store.str(s, "signId"));
        out.addProperty("type", (int) Store.num(s, "type"));
        out.addProperty("num", infos.size());
        out.addProperty("sumNum", students(r.store(), courseId));
        JsonArray people = new JsonArray();
        for (JsonObject i : infos) {
            JsonObject p = new JsonObject();
            JsonObject m = r.store().find("members", "id", Store.str(i, "customerId"));
            p.addProperty("customerId", Store.str(i, "customerId"));
            p.addProperty("customerName", m == null ? "" : name(m));
            p.addProperty("signDate", Store.str(i, "signDate"));
            people.add(p);
        }
        out.add("signPeopleList", people);
        return out;
    }

    static int students(Store st, String courseId) {
        JsonObject c = st.find("courses", "courseId", courseId);
        return c != null && c.has("studentCount") ? (int) Store.num(c, "studentCount") : st.table("members").size();
    }

    /** Per sign point of the course: how many signed in and out. */
    static Object selectSignSetModelList(BackendServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject set : signSets(r, r.need("courseId"))) {
            String setId = Store.str(set, "signSetId");
            int in = 0, outNum = 0;
            for (JsonObject i : r.store().filter("signInfos", "signSetId", setId)) {
                if ((int) Store.num(i, "type") == 0) {
                    in++;
                } else {
                    outNum++;
                }
            }
            JsonObject n = new JsonObject();
            n.addProperty("signSetId", setId);
            n.addProperty("attendanceName", Store.str(set, "attendanceName"));
            n.addProperty("signInNum", String.valueOf(in));
            n.addProperty("signOutNum", String.valueOf(outNum));
            n.addProperty("sumNum", String.valueOf(students(r.store(), Store.str(set, "courseId"))));
            n.addProperty("status", r.store().filter("signs", "signSetId", setId).isEmpty() ? "未开始" : "已签到");
            out.add(n);
        }
        return out;
    }

    // ---- offline courses ----

    static Object getOfflineCourseList(BackendServer.Req r) {
        String type = r.q("type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : r.store().all("offlineCourses")) {
            if (empty(type) || type.equals(Store.str(o, "type")) || contains(o, "name", type)) {
                list.add(o);
            }
        }
        return Api.page(r, sorted(list, "createDate", true));
    }

    static Object increaseCount(BackendServer.Req r) {
        r.member();
        JsonObject o = r.store().need("offlineCourses", "id", r.need("offlineCourseId"));
        String type = r.need("type");
        String field = type.contains("like") || type.contains("赞") ? "likeCount" : "shareCount";
        o.addProperty(field, (int) Store.num(o, field) + 1);
        return null;
    }

    // ---- lottery ----

    static JsonObject lotteryTime(BackendServer.Req r, String id) {
        return r.store().need("lotteryTimes", "lotteryTimeId", id);
    }

    static List<JsonObject> prizes(Store st, JsonObject time) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.filter("lotteryPrizes", "lotteryTimeId", Store.str(time, "lotteryTimeId"))) {
            JsonObject e = Store.copy(p);
            e.addProperty("count", String.valueOf(stock(st, p)));
            out.add(e);
        }
        return out;
    }

    static int stock(Store st, JsonObject prize) {
        return (int) Store.num(prize, "count") - st.filter("lotteryWins", "lotteryPrizeId", Store.str(prize, "lotteryPrizeId")).size();
    }

    static boolean running(JsonObject time) {
        long now = System.currentTimeMillis();
        return "Y".equals(Store.str(time, "launched")) && Store.millis(Store.str(time, "startTime")) <= now && now < Store.millis(Store.str(time, "endTime"));
    }

    static JsonObject timeView(Store st, JsonObject time) {
        JsonObject v = Store.copy(time);
        String id = Store.str(time, "lotteryTimeId");
        v.addProperty("participateCount", String.valueOf(st.filter("lotteryParticipants", "lotteryTimeId", id).size()));
        v.addProperty("winCount", String.valueOf(st.filter("lotteryWins", "lotteryTimeId", id).size()));
        JsonArray p = new JsonArray();
        for (JsonObject prize : prizes(st, time)) {
            p.add(prize);
        }
        v.add("prizeModelList", p);
        return v;
    }

    /** A worker of the course opens the lottery for the given minutes. */
    static Object lotteryLaunch(BackendServer.Req r) {
        String me = r.memberId();
        JsonObject t = lotteryTime(r, r.need("lotteryTimeId"));
        int minutes = r.qInt("minutes", 0);
        if (minutes <= 0) {
            throw Api.error("bad minutes");
        }
        if (!isWorker(r.store(), Store.str(t, "courseId"), me)) {
            throw Api.error("没有发起抽奖的权限");
        }
        for (JsonObject other : r.store().filter("lotteryTimes", "courseId", Store.str(t, "courseId"))) {
            if (running(other)) {
                throw Api.error("已有进行中的抽奖");
            }
        }
        if ("Y".equals(Store.str(t, "launched"))) {
            throw Api.error("该抽奖已发起过");
        }
        long now = System.currentTimeMillis();
        t.addProperty("launched", "Y");
        t.addProperty("startTime", Store.format(now));
        t.addProperty("endTime", Store.format(now + minutes * 60_000L));
        return null;
    }

    static Object lotteryTimeDetail(BackendServer.Req r) {
        r.member();
        for (JsonObject t : r.store().filter("lotteryTimes", "courseId", r.need("courseId"))) {
            if (running(t)) {
                return timeView(r.store(), t);
            }
        }
        return null;
    }

    static Object lotteryTimeList(BackendServer.Req r) {
        String me = r.memberId();
        String courseId = r.need("courseId");
        if (!isWorker(r.store(), courseId, me)) {
            throw Api.error("没有抽奖管理的权限");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : r.store().filter("lotteryTimes", "courseId", courseId)) {
            if (!"1".equals(Store.str(t, "status"))) {
                out.add(timeView(r.store(), t));
            }
        }
        return out;
    }

    static JsonObject participation(Store st, String timeId, String me) {
        return st.find("lotteryParticipants", "lotteryTimeId", timeId, "memberId", me);
    }

    static JsonObject win(Store st, String timeId, String me) {
        return st.find("lotteryWins", "lotteryTimeId", timeId, "memberId", me);
    }

    static JsonObject result(Store st, JsonObject time, String me) {
        String timeId = Store.str(time, "lotteryTimeId");
        JsonObject p = participation(st, timeId, me);
        JsonObject w = win(st, timeId, me);
        JsonObject out = new JsonObject();
        if (w != null) {
            out = Store.copy(st.need("lotteryPrizes", "lotteryPrizeId", Store.str(w, "lotteryPrizeId")));
            out.addProperty("winStatus", "中奖");
        } else {
            out.addProperty("winStatus", p == null ? "未抽奖" : "未中奖");
        }
        out.addProperty("lotteryTimeId", timeId);
        out.addProperty("lotteryDate", p == null ? "" : Store.str(p, "lotteryDate"));
        out.addProperty("participateCount", String.valueOf(st.filter("lotteryParticipants", "lotteryTimeId", timeId).size()));
        JsonObject c = st.find("courses", "courseId", Store.str(time, "courseId"));
        out.addProperty("courseName", c == null ? "" : Store.str(c, "courseName"));
        return out;
    }

    /** Joining draws at once: a member joins a lottery once and wins at most one prize from what is left. */
    static Object participateLottery(BackendServer.Req r) {
        String me = r.memberId();
        JsonObject t = lotteryTime(r, r.need("lotteryTimeId"));
        String timeId = Store.str(t, "lotteryTimeId");
        if (!running(t)) {
            throw Api.error("抽奖未开始或已结束");
        }
        if (participation(r.store(), timeId, me) != null) {
            throw Api.error("已参与过本次抽奖");
        }
        JsonObject p = new JsonObject();
        p.addProperty("lotteryTimeId", timeId);
        p.addProperty("memberId", me);
        p.addProperty("lotteryDate", Store.now());
        r.store().add("lotteryParticipants", p);
        List<JsonObject> left = new ArrayList<>();
        for (JsonObject prize : r.store().filter("lotteryPrizes", "lotteryTimeId", timeId)) {
            for (int i = stock(r.store(), prize); i > 0; i--) {
                left.add(prize);
            }
        }
        double rate = t.has("winRate") ? Store.num(t, "winRate") : 1;
        if (!left.isEmpty() && RANDOM.nextDouble() < rate) {
            JsonObject prize = left.get(RANDOM.nextInt(left.size()));
            JsonObject w = new JsonObject();
            w.addProperty("lotteryTimeId", timeId);
            w.addProperty("lotteryPrizeId", Store.str(prize, "lotteryPrizeId"));
            w.addProperty("memberId", me);
            w.addProperty("winDate", Store.now());
            r.store().add("lotteryWins", w);
        }
        return result(r.store(), t, me);
    }

    static Object hasParticipate(BackendServer.Req r) {
        return result(r.store(), lotteryTime(r, r.need("lotteryTimeId")), r.memberId());
    }

    static Object lotteryWinList(BackendServer.Req r) {
        r.member();
        JsonObject t = lotteryTime(r, r.need("lotteryTimeId"));
        String timeId = Store.str(t, "lotteryTimeId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : r.store().filter("lotteryWins", "lotteryTimeId", timeId)) {
            JsonObject prize = r.store().find("lotteryPrizes", "lotteryPrizeId", Store.str(w, "lotteryPrizeId"));
            JsonObject m = r.store().find("members", "id", Store.str(w, "memberId"));
            JsonObject e = new JsonObject();
            e.addProperty("timeName", Store.str(t, "timeName"));
            e.addProperty("prizeName", Store.str(prize, "prizeName"));
            e.addProperty("awardsName", m == null ? "" : name(m));
            e.addProperty("memberName", m == null ? "" : name(m));
            e.addProperty("headUrl", m == null ? "" : Store.str(m, "headUrl"));
            e.addProperty("participateCount", String.valueOf(r.store().filter("lotteryParticipants", "lotteryTimeId", timeId).size()));
            e.addProperty("winCount", String.valueOf(r.store().filter("lotteryWins", "lotteryTimeId", timeId).size()));
            e.addProperty("showPopulation", Store.str(t, "showPopulation"));
            out.add(e);
        }
        return Api.page(r, out);
    }

    static Object myPrizeList(BackendServer.Req r) {
        String me = r.memberId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : sorted(r.store().filter("lotteryWins", "memberId", me), "winDate", true)) {
            out.add(result(r.store(), r.store().need("lotteryTimes", "lotteryTimeId", Store.str(w, "lotteryTimeId")), me));
        }
        return Api.page(r, out);
    }

    static Object myParticipateList(BackendServer.Req r) {
        String me = r.memberId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : r.store().filter("lotteryTimes", "courseId", r.need("courseId"))) {
            String timeId = Store.str(t, "lotteryTimeId");
            JsonObject p = participation(r.store(), timeId, me);
            if (p == null && !running(t)) {
                continue;
            }
            JsonObject e = new JsonObject();
            e.addProperty("lotteryTimeId", timeId);
            e.addProperty("timeName", Store.str(t, "timeName"));
            e.addProperty("winStatus", p == null ? "0" : win(r.store(), timeId, me) != null ? "1" : "2");
            e.addProperty("lotteryDate", p == null ? "" : Store.str(p, "lotteryDate"));
            out.add(e);
        }
        return out;
    }
}
