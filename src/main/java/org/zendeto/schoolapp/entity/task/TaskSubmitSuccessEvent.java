/*
 * Event that carries the id of a submitted piece of work; the id is fixed in the constructor and
 * has no setter.
 */
package org.zendeto.schoolapp.entity.task;

/**
 * 任务提交成功后要发的事件
 */
public class TaskSubmitSuccessEvent {
    private String courseToWorkId;

    public TaskSubmitSuccessEvent(String courseToWorkId) {
        this.courseToWorkId = courseToWorkId;
    }

    public String getCourseToWorkId() {
        return courseToWorkId;
    }
}
