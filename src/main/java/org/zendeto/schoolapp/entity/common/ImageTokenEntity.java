/*
 * Read-only holder for the three parts of a temporary upload credential. It is filled only by JSON
 * parsing, since it has no setters.
 */
package org.zendeto.schoolapp.entity.common;

/**
 * OSS 上传临时凭证
 */
public class ImageTokenEntity {
    private String accessKeyId;
    private String accessKeySecret;
    private String stsToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getStsToken() {
        return stsToken;
    }
}
