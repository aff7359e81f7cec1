/*
 * Holds per-course counters and the ids they belong to, each read and written through plain
 * accessors. The watch, sign and share counts are boxed Integers starting at 0, while the collect
 * and comment counts are primitive ints, also starting at 0.
 */
package org.zendeto.schoolapp.entity.course;

import java.io.Serializable;

/**
 * 课程统计
 */
public class CourseStatEntity implements Serializable {

	/**
	 * 课程统计id
	 */
	private String courseStatId;

	/**
	 * 课程id
	 */
	private String courseId;

	/**
	 * 观看人数
	 */
	private Integer courseWatchCount = 0;

	/**
	 * 签到人数
	 */
	private Integer courseSignCount = 0;

	/**
	 * 分享人数
	 */
	private Integer courseShareCount = 0;

	/**
	 * 收藏人数
	 */
	private int courseCollectCount = 0;

	/**
	 * 留言人数
	 */
	private int courseCommentCount = 0;

	public int getCourseCommentCount() {
		return courseCommentCount;
	}

	public void setCourseCommentCount(int courseCommentCount) {
		this.courseCommentCount = courseCommentCount;
	}

	/**
	 * Primitive int, so it can never be null; the setter stores any value, negative included.
	 */
	public int getCourseCollectCount() {
		return courseCollectCount;
	}

	public void setCourseCollectCount(int courseCollectCount) {
		this.courseCollectCount = courseCollectCount;
	}

	public String getCourseStatId() {
		return courseStatId;
	}

	public void setCourseStatId(String courseStatId) {
		this.courseStatId = courseStatId;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	/**
	 * Starts at 0 but is boxed, so setCourseWatchCount(null) makes it return null, and unboxing
	 * that into an int throws NullPointerException; the same holds for the sign and share counts.
	 */
	public Integer getCourseWatchCount() {
		return courseWatchCount;
	}

	public void setCourseWatchCount(Integer courseWatchCount) {
		this.courseWatchCount = courseWatchCount;
	}

	public Integer getCourseSignCount() {
		return courseSignCount;
	}

	public void setCourseSignCount(Integer courseSignCount) {
		this.courseSignCount = courseSignCount;
	}

	public Integer getCourseShareCount() {
		return courseShareCount;
	}

	public void setCourseShareCount(Integer courseShareCount) {
		this.courseShareCount = courseShareCount;
	}
}
