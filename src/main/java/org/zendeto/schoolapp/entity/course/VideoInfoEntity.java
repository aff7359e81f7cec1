/*
 * Playback data for one video: its file and app ids, its length and its source URL.
 */
package org.zendeto.schoolapp.entity.course;

/**
 * 视频信息
 */
public class VideoInfoEntity {
    private String fileId;
    private String appId;
    private long fileDuration; // 秒
    private String fileSourceVideoUrl;

    public String getFileId() {
        return fileId;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Uses the same unit as CourseSectionEntity.getFileDuration: seconds.
     */
    public long getFileDuration() {
        return fileDuration;
    }

    public String getFileSourceVideoUrl() {
        return fileSourceVideoUrl;
    }
}
