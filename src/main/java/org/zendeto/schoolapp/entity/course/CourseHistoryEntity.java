/*
 * Records one course history entry: which course and section, its covers and teacher, when it was
 * last visited, and how far playback got against the file's length. All accessors only read or
 * write their own field with no checks. It does not implement Serializable, unlike the coupon and
 * course entities here, so it cannot be written with Java object serialization.
 */
package org.zendeto.schoolapp.entity.course;

/**
 * 课程历史
 */
public class CourseHistoryEntity {

	/**
	 * 课程体系
	 */
	private String courseContinueType;

	/**
	 * 小节的名称
	 */
	private String sectionName;

	/**
	 * 课程ID
	 */
	private String courseId;

	/**
	 * 课程名称
	 */
	private String courseName;

	/**
	 * 课程横板
	 */
	private String courseAcrossCoverUrl;

	/**
	 * 课程竖板
	 */
	private String courseErectCoverUrl;

	/**
	 * 最后访问日期
	 */
	private String finalVisitDate;

	/***
	 * 老师
	 */
	private String courseTeacher;

	/**
	 * 老师简介
	 */
	private String courseTeacherIntro;

	/**
	 * 文件时长
	 */
	private int fileDuration;

	/**
	 * 播放到的时间
	 */
	private int timenodeSection;

	public String getCourseContinueType() {
		return courseContinueType;
	}

	public void setCourseContinueType(String courseContinueType) {
		this.courseContinueType = courseContinueType;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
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

	public String getCourseAcrossCoverUrl() {
		return courseAcrossCoverUrl;
	}

	public void setCourseAcrossCoverUrl(String courseAcrossCoverUrl) {
		this.courseAcrossCoverUrl = courseAcrossCoverUrl;
	}

	public String getCourseErectCoverUrl() {
		return courseErectCoverUrl;
	}

	public void setCourseErectCoverUrl(String courseErectCoverUrl) {
		this.courseErectCoverUrl = courseErectCoverUrl;
	}

	public String getFinalVisitDate() {
		return finalVisitDate;
	}

	public void setFinalVisitDate(String finalVisitDate) {
		this.finalVisitDate = finalVisitDate;
	}

	public String getCourseTeacher() {
		return courseTeacher;
	}

	public void setCourseTeacher(String courseTeacher) {
		this.courseTeacher = courseTeacher;
	}

	public String getCourseTeacherIntro() {
		return courseTeacherIntro;
	}

	public void setCourseTeacherIntro(String courseTeacherIntro) {
		this.courseTeacherIntro = courseTeacherIntro;
	}

	/**
	 * Both this and timenodeSection are ints that read 0 until set; nothing here keeps the played
	 * position at or below the duration.
	 */
	public int getFileDuration() {
		return fileDuration;
	}

	public void setFileDuration(int fileDuration) {
		this.fileDuration = fileDuration;
	}

	/**
	 * Example: fileDuration 600 with timenodeSection 150 gives a played fraction of 150 / 600 =
	 * 0.25 when the two share a unit; this class does not compute it, and a fileDuration of 0
	 * would make that division fail.
	 */
	public int getTimenodeSection() {
		return timenodeSection;
	}

	public void setTimenodeSection(int timenodeSection) {
		this.timenodeSection = timenodeSection;
	}
}
