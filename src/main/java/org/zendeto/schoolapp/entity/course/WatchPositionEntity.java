/*
 * The point where playback stopped in one section of one course. Its setters let it be filled on
 * the client as well as parsed.
 */
package org.zendeto.schoolapp.entity.course;

/**
 * 观看位置
 */
public class WatchPositionEntity {
    private String courseId;
    private String sectionId;
    private long timenode; // 播放到的秒数，-1 从头

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    /**
     * -1 means start from the beginning; 90 means resume at 1:30.
     */
    public long getTimenode() {
        return timenode;
    }

    public void setTimenode(long timenode) {
        this.timenode = timenode;
    }
}
