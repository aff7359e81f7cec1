/*
 * Holds the URL of one live courseware file.
 */
package org.zendeto.schoolapp.entity.live;

/**
 * 直播课件
 */
public class LiveCourseWareEntity {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
