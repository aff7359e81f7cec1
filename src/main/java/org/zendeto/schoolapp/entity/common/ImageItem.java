/*
 * One image slot. It holds either a local image (imgUri) or a remote one (imagePath), or marks the
 * add placeholder. It is Serializable, so it can travel in a Bundle or an Intent.
 */
package org.zendeto.schoolapp.entity.common;

import java.io.Serializable;

/**
 * 图片项：本地图片 imgUri、网络图片 imagePath，add 为"添加"占位项
 */
public class ImageItem implements Serializable {
    private String imgUri;
    private String imagePath;
    /**
     * Defaults to false, so an item counts as a real image unless setAdd(true) is called.
     */
    private boolean add;

    public String getImgUri() {
        return imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
