/*
 * Event object pairing a course id with a section id, both fixed at construction and passed
 * through unchecked, nulls included.
 */
package org.zendeto.schoolapp.event.course;

/**
 * @desc 小节视频播放完
 */
public class CourseVideoPlayEndEvent {
	private String courseId;
	private String sectionId;

	public CourseVideoPlayEndEvent(String courseId, String sectionId) {
		this.courseId = courseId;
		this.sectionId = sectionId;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getSectionId() {
		return sectionId;
	}
}
