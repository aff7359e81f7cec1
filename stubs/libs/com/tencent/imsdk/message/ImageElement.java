// Stand-in for the Tencent IM SDK (com.tencent.imsdk): in-process message service.
package com.tencent.imsdk.message;

import java.util.UUID;

/**
 * 图片元素：原图、大图、缩略图。发送时没有地址的图以本地文件路径作地址（本进程内无上传服务）。
 */
public class ImageElement {
    private String originImageFilePath;
    private String originImageUrl;
    private String originImageUUID;
    private String largeImageUrl;
    private String largeImageUUID;
    private String thumbImageUrl;
    private String thumbImageUUID;
    private int width;
    private int height;

    public void setOriginImageFilePath(String path) {
        originImageFilePath = path;
    }

    public String getOriginImageFilePath() {
        return originImageFilePath;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** 发送时调用：缺的地址用本地路径补上，缺的 UUID 补上 */
    public void fillForSend() {
        if (originImageUrl == null) originImageUrl = originImageFilePath;
        if (largeImageUrl == null) largeImageUrl = originImageFilePath;
        if (thumbImageUrl == null) thumbImageUrl = originImageFilePath;
        String uuid = UUID.randomUUID().toString();
        if (originImageUUID == null) originImageUUID = uuid;
        if (largeImageUUID == null) largeImageUUID = uuid;
        if (thumbImageUUID == null) thumbImageUUID = uuid;
    }

    public String getOriginImageUrl() {
        return originImageUrl;
    }

    public String getOriginImageUUID() {
        return originImageUUID;
    }

    public String getLargeImageUrl() {
        return largeImageUrl;
    }

    public String getLargeImageUUID() {
        return largeImageUUID;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public String getThumbImageUUID() {
        return thumbImageUUID;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
