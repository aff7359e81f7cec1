/*
 * Launches picture-selector screens for picking images, taking a photo or picking one video, each
 * tagged with its request code so the calling activity can tell results apart in onActivityResult,
 * and opens a full-screen viewer over a list of images. All selector screens share one image
 * engine that routes thumbnail and preview loads through PICImageLoader.
 */
package org.zendeto.schoolapp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.entity.common.ImageItem;
import org.zendeto.schoolapp.module.common.activity.PhotoViewActivity;

/**
 * @desc 选图、拍照、选视频和看大图；结果在 onActivityResult 中按请求码取回
 */
public class CameraUtil {

	/**
	 * 相册选图
	 */
	public static final int REQUEST_ALBUM = 188;
	/**
	 * 拍照
	 */
	public static final int REQUEST_CAMERA = 909;
	/**
	 * 选视频
	 */
	public static final int REQUEST_VIDEO = 250;

	/**
	 * Each overload passes only the url and the ImageView on to PICImageLoader.displayImage.
	 */
	private static final ImageEngine IMAGE_ENGINE = new ImageEngine() {
		@Override
		public void loadImage(Context context, String url, ImageView imageView) {
			PICImageLoader.displayImage(url, imageView);
		}

		@Override
		public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
			PICImageLoader.displayImage(url, imageView);
		}

		@Override
		public void loadFolderImage(Context context, String url, ImageView imageView) {
			PICImageLoader.displayImage(url, imageView);
		}

		@Override
		public void loadGridImage(Context context, String url, ImageView imageView) {
			PICImageLoader.displayImage(url, imageView);
		}
	};

	/**
	 * 相册多选图片，不裁剪；已选 selectedCount 张，总数不超过 maxSize
	 */
	public static void openDialogNoCut(Activity activity, int selectedCount, int maxSize) {
		// The quota is maxSize minus selectedCount but never below 1: 9 and 7 allow 2 more, while
		// 9 and 9 still allow 1; a camera entry is shown and picked images are compressed.
		PictureSelector.create(activity)
				.openGallery(PictureMimeType.ofImage())
				.imageEngine(IMAGE_ENGINE)
				.maxSelectNum(Math.max(1, maxSize - selectedCount))
				.isCamera(true)
				.isCompress(true)
				.forResult(REQUEST_ALBUM);
	}

	/**
	 * 选一个视频，最长 maxSecond 秒
	 */
	public static void openDialogVideo(Activity activity, int maxSecond) {
		PictureSelector.create(activity)
				.openGallery(PictureMimeType.ofVideo())
				.imageEngine(IMAGE_ENGINE)
				.maxSelectNum(1)
				.videoMaxSecond(maxSecond)
				.forResult(REQUEST_VIDEO);
	}

	/**
	 * 底部选择：拍照或从相册选；选中的替换已有的 selectedCount 张，最多 maxSize 张
	 */
	public static void openSheetDialog(Activity activity, int selectedCount, int maxSize) {
		new AlertDialog.Builder(activity)
				.setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
					// which is the index into the item array: 0 is the camera entry, anything else
					// the album.
					if (which == 0) {
						PictureSelector.create(activity)
								.openCamera(PictureMimeType.ofImage())
								.imageEngine(IMAGE_ENGINE)
								.isCompress(true)
								.forResult(REQUEST_CAMERA);
					} else {
						// Passing 0 as the already-selected count lets the album pick up to the
						// full maxSize, so the new picks can replace the existing ones.
						openDialogNoCut(activity, 0, maxSize);
					}
				})
				.show();
	}

	/**
	 * 看大图，从 position 开始
	 */
	public static void picMultiplePictures(Activity activity, int position, List<ImageItem> list) {
		Intent intent = new Intent(activity, PhotoViewActivity.class);
		intent.putExtra("album_click_position", position);
		// The list is copied into an ArrayList so it can travel as a Serializable extra, next to
		// the start index under its own key.
		intent.putExtra("album_photo_list", (Serializable) new ArrayList<>(list));
		activity.startActivity(intent);
	}
}
