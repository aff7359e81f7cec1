/*
 * The current live course status and a recovery time, both kept as strings from the server.
 */
package org.zendeto.schoolapp.entity.live;

/**
 * 直播状态
 */
public class LiveCourseStatusEntity {
    private String courseStatus;
    private String recoverTime;

    public String getCourseStatus() {
        return courseStatus;
    }

    public String getRecoverTime() {
        return recoverTime;
    }
}
