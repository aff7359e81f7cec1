/*
 * Reports the section and playback position where viewing last stopped, both read-only after
 * construction.
 */
package org.zendeto.schoolapp.event.course;

/**
 * @desc: 上次观看位置
 */

public class LastWatchPositionEvent {

    private String sectionId;
    private long videoPosition = 0; // 视频播放到的位置

    /**
     * The no-argument form leaves sectionId null and the position at 0.
     */
    public LastWatchPositionEvent() {
    }

    public LastWatchPositionEvent(String sectionId, long videoPosition) {
        this.sectionId = sectionId;
        this.videoPosition = videoPosition;
    }

    public String getSectionId() {
        return sectionId;
    }

    public long getVideoPosition() {
        return videoPosition;
    }
}
