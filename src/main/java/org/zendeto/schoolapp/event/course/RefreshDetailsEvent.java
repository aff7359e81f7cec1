package org.zendeto.schoolapp.event.course;

/**
 * @desc: 刷新课程详情
 */

public class RefreshDetailsEvent {
}
