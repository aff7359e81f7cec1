/*
 * Field-less signal telling subscribers to reload the comment list.
 */
package org.zendeto.schoolapp.event.course;

/**
 * @desc: 刷新评论列表
 */

public class RefreshCommentListEvent {
	public RefreshCommentListEvent() {
	}

}
