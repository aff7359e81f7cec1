/*
 * Carries the file id and app id string needed to start a cloud video, stored unchanged and
 * exposed through getters.
 */
package org.zendeto.schoolapp.event.course;

/**
 * @desc: 播放腾讯云  视频
 */

public class PlayVideoEvent {

    private String fileId;
    private String appIdStr;

    public PlayVideoEvent(String fileId, String appIdStr) {
        this.fileId = fileId;
        this.appIdStr = appIdStr;
    }

    public String getFileId() {
        return fileId;
    }

    public String getAppIdStr() {
        return appIdStr;
    }
}
