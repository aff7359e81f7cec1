/*
 * Pairs a first-level and a second-level course label chosen together; both are fixed at
 * construction and only read afterwards.
 */
package org.zendeto.schoolapp.event.course;

/**
 * @desc: 选择课程分类
 */

public class CheckedAllCourseLabelEvent {

	private String firstLabel;
	private String secondLabel;

	public CheckedAllCourseLabelEvent(String firstLabel, String secondLabel) {
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
	}

	public String getFirstLabel() {
		return firstLabel;
	}

	public String getSecondLabel() {
		return secondLabel;
	}

}
