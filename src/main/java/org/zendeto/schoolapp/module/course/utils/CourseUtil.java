/*
 * Static helpers that read a CourseEntity's tree of chapters, sections and work tasks, decide
 * access from its pay-type and status flags, format amounts, durations and teacher text for views,
 * and report share clicks to the server. Every tree walk skips chapters or sections whose child
 * lists are empty, and each search returns the first match in chapter-then-section order. The two
 * reporting methods share the lazily created static mCourseApi. They run the request on the io
 * scheduler and post a RecordShareEvent on the main thread for each response.
 */
package org.zendeto.schoolapp.module.course.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.CourseChapterEntity;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.CourseSectionEntity;
import org.zendeto.schoolapp.entity.course.CourseToWorkEntity;
import org.zendeto.schoolapp.entity.course.PackagedCourseEntity;
import org.zendeto.schoolapp.entity.share.RecordShareEvent;
import org.zendeto.schoolapp.module.course.activity.CourseDetailsActivity;
import org.zendeto.schoolapp.network.RetrofitHelper;
import org.zendeto.schoolapp.network.api.CourseApi;
import org.zendeto.schoolapp.util.SpannableStringUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * 课程工具类
 */

public class CourseUtil {
    /**
     * Created on the first call to recordShare or recordOffLineShare and reused by both
     * afterwards, so the Retrofit service is built once per process.
     */
    private static CourseApi mCourseApi;

    /**
     * 判断有无课程的权限
     */
    public static boolean hasOwnership(CourseEntity course) {
        // Because && binds tighter than ||, the membership clause needs both the course flag and
        // the user's membership. For example, a course with buyStatus "N" and memberCourseStatus
        // "Y" counts as owned only for a member. The course must be non-null.
        return "免费".equals(course.getCoursePayType()) ||
                "Y".equals(course.getBuyStatus()) ||
                "Y".equals(course.getMemberCourseStatus()) && UserManager.instance.isMember() ||
                "指定学员".equals(course.getCoursePayType()) && "Y".equals(course.getBuyStatus());
    }

    public static void showVipView(View view, CourseEntity course) {
        // A null view is ignored, so callers can pass a view that a layout may not contain.
        if (view == null) {
            return;
        }
        // The course must be non-null; any value other than "Y" hides the view.
        view.setVisibility("Y".equals(course.getMemberCourseStatus()) ? View.VISIBLE : View.GONE);
    }

    public static void showPackagedView(View view, CourseEntity courseEntity) {
        if (view == null) {
            return;
        }
        // Only the "专栏课" continue type shows the view; every other value, including null, hides
        // it.
        view.setVisibility("专栏课".equals(courseEntity.getCourseContinueType()) ? View.VISIBLE : View.GONE);
    }

    public static void startCourseDetailsActivity(Context context, CourseEntity course) {
        // Delegates by id, so both overloads open the same screen; the course must be non-null.
        CourseUtil.startCourseDetailsActivity(context, course.getCourseId());
    }

    public static void startCourseDetailsActivity(Context context, String courseId) {
        CourseDetailsActivity.start(context, courseId);
    }

    /**
     * 获取讲师信息，带空格
     */
    public static String getAuthor(CourseEntity course) {
        // A null course gives "", while a non-null course with no teacher gives the intro as is,
        // which may be null. With teacher "A" and intro "B" the result is "A B".
        if (course == null) {
            return "";
        }
        String courseUserIntro = "";
        if (StringUtils.isEmpty(course.getCourseTeacher())) {
            courseUserIntro = course.getCourseTeacherIntro();
        }else {
            courseUserIntro = course.getCourseTeacher() + " " + course.getCourseTeacherIntro();
        }
        return courseUserIntro;
    }

    /**
     * 设置讲师信息，讲师名加粗显示
     */
    public static void setAuthorText(CourseEntity course, TextView tv) {
        if (course == null) {
            return;
        }
        // Cleared first because the name branch adds to the view through the span helper and
        // append, so text from an earlier binding must not be left behind.
        tv.setText("");
        if (StringUtils.isEmpty(course.getCourseTeacher())) {
            tv.setText(course.getCourseTeacherIntro());
        } else {
            SpannableStringUtil.addBoldStyleSpan(tv, course.getCourseTeacher());
            tv.append(" " + course.getCourseTeacherIntro());
            // Single-line mode is set only in the name branch; the intro-only branch leaves the
            // view's line setting unchanged.
            tv.setSingleLine();
        }
    }

    /**
     * 显示课程费用的金额
     */
    public static String getCoursePayAmount(CourseEntity course) {
        // Same formatting as the packaged overload; only the source field differs.
        return formatPayAmount(course.getCoursePayAmount());
    }

    /**
     * 显示课程费用的金额
     */
    public static String getCoursePayAmount(PackagedCourseEntity course) {
        return formatPayAmount(course.getSpecialPayAmount());
    }

    /**
     * 显示金额
     */
    public static String formatPayAmount(double payAmount) {
        // The amount is divided by 100, with at most two decimals, in the default locale. For
        // example, 12345 gives "123.45", 1000 gives "10" with no trailing zeros, and 12345.6
        // rounds to "123.46".
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setMaximumFractionDigits(2);
        return numberInstance.format(payAmount / 100);
    }

    /**
     * 得到试看的课
     */
    public static List<CourseSectionEntity> getPreviewSection(CourseEntity courseEntity) {
        // Returns an empty list, never null, when nothing matches; order follows chapters and then
        // sections.
        List<CourseSectionEntity> previewSection = new ArrayList<>();
        if (courseEntity != null && !ValidationUtil.isEmpty(courseEntity.getCourseChapterList())) {
            for (CourseChapterEntity chapterEntity : courseEntity.getCourseChapterList()) {
                if (!ValidationUtil.isEmpty(chapterEntity.getCourseSectionList())) {
                    for (CourseSectionEntity sectionEntity : chapterEntity.getCourseSectionList()) {
                        if ("Y".equals(sectionEntity.getTryAndSee())) {
                            previewSection.add(sectionEntity);
                        }
                    }
                }
            }
        }
        return previewSection;
    }

    /**
     * 秒转小时分钟
     */
    public static String long2HourMinute(long second) {
        // Seconds under a minute, including negative values, are shown as is. 125 gives "2分钟",
        // dropping the leftover seconds, and 3725 gives 62 minutes, which is "1小时2分钟".
        if (second < 60) {
            return second + "秒";
        }
        if (second < 60 * 60) {
            return second / 60 + "分钟";
        }
        long minutes = second / 60;
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    /**
     * 找到需要处理的未完成的任务
     */
    public static CourseToWorkEntity findNeedDealUnFinishedTask(CourseSectionEntity entity) {
        // Returns the first task with DoCourseWork "Y" and WorkDoStatus "N", or null when the list
        // is empty or no task matches.
        if (ValidationUtil.isEmpty(entity.getCourseToWorkList())) {
            return null;
        }
        for (CourseToWorkEntity courseToWorkEntity : entity.getCourseToWorkList()) {
            if ("Y".equals(courseToWorkEntity.getDoCourseWork()) && "N".equals(courseToWorkEntity.getWorkDoStatus())) {
                return courseToWorkEntity;
            }
        }
        return null;
    }

    /**
     * 总的小节数量
     */
    public static int getSectionSum(CourseEntity course) {
        if (course == null) {
            return 0;
        }
        // A course with no chapters counts as zero sections, like a null course.
        if (ValidationUtil.isEmpty(course.getCourseChapterList())) {
            return 0;
        }
        int sum = 0;
        for (CourseChapterEntity courseChapterEntity : course.getCourseChapterList()) {
            if (ValidationUtil.isEmpty(courseChapterEntity.getCourseSectionList())) {
                continue;
            }
            // Sums list sizes, so every entry counts, whatever its try-and-see or task state.
            sum += courseChapterEntity.getCourseSectionList().size();
        }
        return sum;
    }

    /**
     * 得到相对有ID的section
     */
    public static CourseSectionEntity getSectionForId(CourseEntity courseEntity, String sectionId) {
        // The scanned sections must have non-null ids. A null sectionId matches nothing and gives
        // null.
        if (courseEntity == null || ValidationUtil.isEmpty(courseEntity.getCourseChapterList())) {
            return null;
        }
        for (CourseChapterEntity courseChapterEntity : courseEntity.getCourseChapterList()) {
            if (ValidationUtil.isEmpty(courseChapterEntity.getCourseSectionList())) {
                continue;
            }
            for (CourseSectionEntity courseSectionEntity : courseChapterEntity.getCourseSectionList()) {
                if (courseSectionEntity.getSectionId().equals(sectionId)) {
                    return courseSectionEntity;
                }
            }
        }

        return null;
    }

    /**
     * 得到下一节
     */
    public static CourseSectionEntity getNextSection(CourseEntity courseEntity, String sectionId) {
        if (courseEntity == null || ValidationUtil.isEmpty(courseEntity.getCourseChapterList())) {
            return null;
        }

        // Set when the matched section is the last in its chapter, so the first section of the
        // next non-empty chapter is returned. With chapters [s1,s2], [], [s3] and id s2, the empty
        // chapter is skipped and s3 is returned.
        boolean flag = false;
        for (CourseChapterEntity courseChapterEntity : courseEntity.getCourseChapterList()) {
            if (ValidationUtil.isEmpty(courseChapterEntity.getCourseSectionList())) {
                continue;
            }
            if (flag) {
                // Reached only after a match that ended a chapter; the empty-list check above
                // means get(0) cannot fail here.
                return courseChapterEntity.getCourseSectionList().get(0);
            }
            for (CourseSectionEntity courseSectionEntity : courseChapterEntity.getCourseSectionList()) {
                if (courseSectionEntity.getSectionId().equals(sectionId)) {
                    // The position of the matched entry decides whether the following section is
                    // in this chapter or the next.
                    int index = courseChapterEntity.getCourseSectionList().indexOf(courseSectionEntity);
                    if (index + 1 < courseChapterEntity.getCourseSectionList().size()) {
                        return courseChapterEntity.getCourseSectionList().get(index + 1);
                    } else {
                        flag = true;
                        break;
                    }
                }
            }
        }

        // Returned when the id is not found or the match is the last section of the last non-empty
        // chapter.
        return null;
    }

    /**
     * 得到所有的小节
     */
    public static List<CourseSectionEntity> getAllSection(CourseEntity courseEntity) {
        List<CourseSectionEntity> list = new ArrayList<>();
        if (courseEntity == null || ValidationUtil.isEmpty(courseEntity.getCourseChapterList())) {
            return list;
        }

        for (CourseChapterEntity courseChapterEntity : courseEntity.getCourseChapterList()) {
            if (ValidationUtil.isEmpty(courseChapterEntity.getCourseSectionList())) {
                continue;
            }
            // Chapter order is kept, so the list lines up with what getNextSection walks.
            list.addAll(courseChapterEntity.getCourseSectionList());
        }
        return list;
    }

    /**
     * 得到相对应的任务信息
     */
    public static CourseToWorkEntity getTaskForId(CourseEntity courseEntity, String taskId) {
        if (courseEntity == null || ValidationUtil.isEmpty(courseEntity.getCourseChapterList())) {
            return null;
        }
        for (CourseChapterEntity courseChapterEntity : courseEntity.getCourseChapterList()) {
            if (ValidationUtil.isEmpty(courseChapterEntity.getCourseSectionList())) {
                continue;
            }
            for (CourseSectionEntity courseSectionEntity : courseChapterEntity.getCourseSectionList()) {
                if (ValidationUtil.isEmpty(courseSectionEntity.getCourseToWorkList())) {
                    continue;
                }
                for (CourseToWorkEntity courseToWorkEntity : courseSectionEntity.getCourseToWorkList()) {
                    // Each scanned task must have a non-null id. The first match across all
                    // sections wins.
                    if (courseToWorkEntity.getCourseToWorkId().equals(taskId)) {
                        return courseToWorkEntity;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 是否有小节需要免费观看的
     */
    public static boolean hasPreviewCourse(CourseEntity courseEntity) {
        // Uses the same test as getPreviewSection but stops at the first "Y" section instead of
        // building a list.
        if (courseEntity == null) {
            return false;
        }
        if (ValidationUtil.isEmpty(courseEntity.getCourseChapterList())) {
            return false;
        }
        for (CourseChapterEntity courseChapterEntity : courseEntity.getCourseChapterList()) {
            if (ValidationUtil.isEmpty(courseChapterEntity.getCourseSectionList())) {
                continue;
            }
            for (CourseSectionEntity courseSectionEntity : courseChapterEntity.getCourseSectionList()) {
                if ("Y".equals(courseSectionEntity.getTryAndSee())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 记录线下课程分享点击数
     */
    public static void recordOffLineShare(String courseId, String shareType) {
        if (mCourseApi == null) {
            mCourseApi = RetrofitHelper.create(CourseApi.class);
        }
        // The request's result content is not inspected: any response posts the event, and an
        // error is only logged. The Disposable is not kept, so the call cannot be cancelled by the
        // caller.
        mCourseApi.increaseCount(UserManager.instance.getUserToken(), courseId, shareType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        EventBus.getDefault().post(new RecordShareEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("线下课分享点击计数" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 记录分享
     */
    public static void recordShare(String courseId) {
        if (mCourseApi == null) {
            mCourseApi = RetrofitHelper.create(CourseApi.class);
        }
        // Same flow as recordOffLineShare, calling editCourseShare with only the course id.
        // Listeners get the same RecordShareEvent, so they cannot tell which call finished.
        mCourseApi.editCourseShare(UserManager.instance.getUserToken(), courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        EventBus.getDefault().post(new RecordShareEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("记录分享" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 是否为课程类型
     */
    public static boolean isCourse(String courseType) {
        // True only for these four type strings; null or any other value is false.
        return "课程".equals(courseType)
                || "单节课".equals(courseType)
                || "系列课".equals(courseType)
                || "专栏课".equals(courseType);
    }

    public static boolean isNoPermission(CourseEntity courseEntity) {
        // A null course counts as no permission. Otherwise only a "指定学员" course without buyStatus
        // "Y" is refused.
        if (courseEntity == null) {
            return true;
        }
        return "指定学员"
                .equals(courseEntity.getCoursePayType())
                && !"Y".equals(courseEntity.getBuyStatus());
    }
}
