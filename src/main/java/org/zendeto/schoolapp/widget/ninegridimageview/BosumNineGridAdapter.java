/*
 * Does the image loading and tap handling that SixGridImageView hands off: each cell loads its
 * item's path, and a tap opens the whole list at the tapped index.
 */
package org.zendeto.schoolapp.widget.ninegridimageview;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ImageItem;
import org.zendeto.schoolapp.util.CameraUtil;
import org.zendeto.schoolapp.util.PICImageLoader;

/**
 * 作业图片宫格的适配器：显示网络图片，点击看大图
 */
public class BosumNineGridAdapter {

    private final Context mContext;

    public BosumNineGridAdapter(Context context) {
        mContext = context;
    }

    public void onDisplayImage(Context context, ImageView imageView, ImageItem item) {
        PICImageLoader.displayImage(item.getImagePath(), imageView);
    }

    public void onItemImageClick(Context context, int index, List<ImageItem> list) {
        // Uses the constructor's context, not the argument, and casts it to Activity, so the
        // adapter must be built with an Activity or a tap throws ClassCastException.
        CameraUtil.picMultiplePictures((Activity) mContext, index, list);
    }
}
