/*
 * Carries an int hash code identifying an activity, posted when video playback should start.
 */
package org.zendeto.schoolapp.event.course;

/**
 * @desc: 启动视频播放
 */

public class StartVideoActivityEvent {

    private int activityHashCode;

    public StartVideoActivityEvent(int activityHashCode) {
        this.activityHashCode = activityHashCode;
    }

    public int getActivityHashCode() {
        return activityHashCode;
    }
}
