// Stand-in for the Tencent IM SDK (com.tencent.imsdk): in-process message service.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.ImageElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    private final List<V2TIMImage> imageList = new ArrayList<>();
    private final String path;

    V2TIMImageElem(ImageElement e) {
        path = e.getOriginImageFilePath();
        imageList.add(new V2TIMImage(V2TIM_IMAGE_TYPE_ORIGIN, e.getOriginImageUUID(), e.getOriginImageUrl(), e.getWidth(), e.getHeight()));
        // Thumb and large entries reuse the original's width and height here, while in the Tencent
        // IM SDK each image type reports its own size.
        imageList.add(new V2TIMImage(V2TIM_IMAGE_TYPE_THUMB, e.getThumbImageUUID(), e.getThumbImageUrl(), e.getWidth(), e.getHeight()));
        imageList.add(new V2TIMImage(V2TIM_IMAGE_TYPE_LARGE, e.getLargeImageUUID(), e.getLargeImageUrl(), e.getWidth(), e.getHeight()));
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage {
        private int type;
        private final String uuid;
        private final String url;
        private final int width;
        private final int height;

        V2TIMImage(int type, String uuid, String url, int width, int height) {
            this.type = type;
            this.uuid = uuid;
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
