/*
 * Serializable holder for one live session. It stores the file name and id, the stream name, a
 * push URL, three pull URLs and a recorded video with two URLs. Every field is a String that stays
 * null until its setter runs. Each URL is set and read on its own, and no getter derives one value
 * from another.
 */
package org.zendeto.schoolapp.entity.live;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that id, and objects serialized before the change can then no longer be
 * read back.
 */
public class LiveInfoEntity implements Serializable {
    private String fileName;
    private String fileId;
    private String liveInfoId;
    private String courseId;
    private String streamName;
    private String pushUrl;
    /**
     * The three pull URLs are independent, and none of them falls back to another when it is null.
     * A caller that picks one must handle null itself.
     */
    private String pullLcUrl;
    private String pullBqUrl;
    private String pullGqUrl;
    private String videoName;
    /**
     * The two recorded-video URLs are likewise independent, with no fallback between them.
     */
    private String videoBqUrl;
    private String videoGqUrl;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getLiveInfoId() {
        return liveInfoId;
    }

    public void setLiveInfoId(String liveInfoId) {
        this.liveInfoId = liveInfoId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getPullLcUrl() {
        return pullLcUrl;
    }

    public void setPullLcUrl(String pullLcUrl) {
        this.pullLcUrl = pullLcUrl;
    }

    public String getPullBqUrl() {
        return pullBqUrl;
    }

    public void setPullBqUrl(String pullBqUrl) {
        this.pullBqUrl = pullBqUrl;
    }

    public String getPullGqUrl() {
        return pullGqUrl;
    }

    public void setPullGqUrl(String pullGqUrl) {
        this.pullGqUrl = pullGqUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoBqUrl() {
        return videoBqUrl;
    }

    public void setVideoBqUrl(String videoBqUrl) {
        this.videoBqUrl = videoBqUrl;
    }

    public String getVideoGqUrl() {
        return videoGqUrl;
    }

    public void setVideoGqUrl(String videoGqUrl) {
        this.videoGqUrl = videoGqUrl;
    }
}
