/*
 * Bean that pairs a resource url with a compressPath string; each can be set and read on its own,
 * and nothing here links the two or checks either one for null.
 */
package org.zendeto.schoolapp.module.task.vo;

/**
 * 作业资源
 */
public class WorkResource {
    private String resourceUrl;
    private String compressPath;

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
