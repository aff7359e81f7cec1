/*
 * Carries the course tab index to select, fixed by the only constructor.
 */
package org.zendeto.schoolapp.event.course;

/**
 * @desc: 选中课程tab
 */

public class SelectCourseTabEvent {
	
	private int tabIndex = 0;
	
	public SelectCourseTabEvent(int tabIndex) {
		this.tabIndex = tabIndex;
	}
	
	public int getTabIndex() {
		return tabIndex;
	}
	
}
