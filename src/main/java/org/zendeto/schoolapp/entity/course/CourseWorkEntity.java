/*
 * Stores one member's assignment submission together with its review, course and linking ids, for
 * the app. Picture data can arrive as a list or as one raw string. The picture getters turn a raw
 * string into a list through StringUtils.String2List. For work pictures, the list is returned
 * instead whenever it is not empty.
 */
package org.zendeto.schoolapp.entity.course;

import java.io.Serializable;
import java.util.List;

import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;

/**
 * @desp app作业
 */
public class CourseWorkEntity implements Serializable {

    private String memberSubmitWorkId;//会员提交作业记录id
    private String workTitle;//作业标题
    private String submitDate;//提交时间(上次更新时间)

    private String correctingContent;//点评内容
    /**
     * Raw string form of the review pictures; only setCorrectingPicList writes it, and only
     * getCorrectingPicList reads it, converting it on the way out.
     */
    private String correctingPic;//点评图片

    /**
     * Takes precedence over workPic in getWorkPicList whenever ValidationUtil.isEmpty does not
     * judge it empty.
     */
    private List<String> workPicList;//作业图片 数组
    private String workPic;//作业图片
    private String workContent;//作业内容
    private String workStatus;//作业状态，0-未完成(显示作业),1-已完成(显示修改作业)

    private String courseWorkId;//作业ID
    private String courseToWorkId;//课程-作业记录ID（当前课程和作业的关联ID）
    private String workUrl;//点评跳转URL
    private String courseId;//课程id
    /**
     * Starts as an empty string, so getCourseName returns "" rather than null until a caller
     * explicitly sets null.
     */
    private String courseName = "";//课程名称
    private String courseContinueType;//课程状态
    

    public String getMemberSubmitWorkId() {
        return memberSubmitWorkId;
    }

    public void setMemberSubmitWorkId(String memberSubmitWorkId) {
        this.memberSubmitWorkId = memberSubmitWorkId;
    }


    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }


    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseContinueType() {
        return courseContinueType;
    }

    public void setCourseContinueType(String courseContinueType) {
        this.courseContinueType = courseContinueType;
    }

    public String getCourseToWorkId() {
        return courseToWorkId;
    }

    public void setCourseToWorkId(String courseToWorkId) {
        this.courseToWorkId = courseToWorkId;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getCorrectingContent() {
        return correctingContent;
    }

    public void setCorrectingContent(String correctingContent) {
        this.correctingContent = correctingContent;
    }

    /**
     * The conversion runs on every call; nothing is cached in this object, so repeated calls
     * convert the same stored string again.
     */
    public List<String> getCorrectingPicList() {
        return StringUtils.String2List(correctingPic);
    }

    /**
     * Takes the raw string, not a list; getCorrectingPicList converts it when read.
     */
    public void setCorrectingPicList(String correctingPic) {
        this.correctingPic = correctingPic;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public String getWorkContent() {
        return workContent;
    }

    public void setWorkContent(String workContent) {
        this.workContent = workContent;
    }

    /**
     * Example: with workPicList set to a one-item list, that list is returned and workPic is
     * ignored; when ValidationUtil.isEmpty judges workPicList empty, the result instead comes from
     * converting workPic.
     */
    public List<String> getWorkPicList() {
        if (ValidationUtil.isEmpty(workPicList)) {
            return StringUtils.String2List(workPic);
        }
        return workPicList;
    }

    public void setWorkPicList(List<String> workPicList) {
        this.workPicList = workPicList;
    }

    /**
     * Overload that sets only the string form and leaves workPicList untouched, so an earlier
     * non-empty list still hides this value in getWorkPicList.
     */
    public void setWorkPicList(String workPic) {
        this.workPic = workPic;
    }

    public String getCourseWorkId() {
        return courseWorkId;
    }

    public void setCourseWorkId(String courseWorkId) {
        this.courseWorkId = courseWorkId;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public void setWorkTitle(String workTitle) {
        this.workTitle = workTitle;
    }

    public String getWorkUrl() {
        return workUrl;
    }

    public void setWorkUrl(String workUrl) {
        this.workUrl = workUrl;
    }
}
