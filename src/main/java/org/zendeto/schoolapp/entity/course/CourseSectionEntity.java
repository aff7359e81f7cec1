/*
 * One course section as parsed from the server: playback, lock, completion and homework data, plus
 * a lock flag set by the client. Most states are strings, so compare them with the expected
 * literal, such as "Y". It is Serializable, so a section can be passed whole to another screen.
 */
package org.zendeto.schoolapp.entity.course;

import java.io.Serializable;
import java.util.List;

/**
 * 课程小节
 */
public class CourseSectionEntity implements Serializable {
    private String sectionId;
    private String sectionName;
    private String chapterId;
    private String courseId;
    private String videoId;
    private long fileDuration; // 秒
    private String tryAndSee; // Y 可试看
    private String unlocked;
    private String ableToDo;
    private String disableReason;
    private String completeStatus;
    private int completion; // 完成百分比
    private String entityType;
    private String entityId;
    private String jobType;
    private String memberSubmitWorkId;
    private String offType;
    private String showEvaluate;
    private String score;
    /**
     * Homework items attached to this section; null if the field is absent from the JSON.
     */
    private List<CourseToWorkEntity> courseToWorkList;
    /**
     * Set by the client through setAppLocal_isLocked and defaults to false. It is not transient,
     * so Gson and Java serialization both include it.
     */
    private boolean appLocal_isLocked;

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * In seconds: 125 means 2 minutes 5 seconds.
     */
    public long getFileDuration() {
        return fileDuration;
    }

    public String getTryAndSee() {
        return tryAndSee;
    }

    public String getUnlocked() {
        return unlocked;
    }

    public String getAbleToDo() {
        return ableToDo;
    }

    public String getDisableReason() {
        return disableReason;
    }

    public String getCompleteStatus() {
        return completeStatus;
    }

    /**
     * A percentage: 50 means half done and 100 means fully done.
     */
    public int getCompletion() {
        return completion;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getJobType() {
        return jobType;
    }

    public String getMemberSubmitWorkId() {
        return memberSubmitWorkId;
    }

    public String getOffType() {
        return offType;
    }

    public String getShowEvaluate() {
        return showEvaluate;
    }

    public String getScore() {
        return score;
    }

    public List<CourseToWorkEntity> getCourseToWorkList() {
        return courseToWorkList;
    }

    public boolean isAppLocal_isLocked() {
        return appLocal_isLocked;
    }

    public void setAppLocal_isLocked(boolean appLocal_isLocked) {
        this.appLocal_isLocked = appLocal_isLocked;
    }
}
