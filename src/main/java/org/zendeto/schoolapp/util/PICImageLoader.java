/*
 * Thin wrappers around the shared Picasso instance for putting images into ImageViews. Each
 * display method first tests the URL with StringUtils.isBlank. A non-blank URL starts an
 * asynchronous Picasso request with the chosen placeholder, error drawable, sizing or blur. A
 * blank URL sets a fallback drawable on the view at once and starts no request. getLoacalBitmap is
 * the one synchronous call: it decodes a file path straight into a Bitmap.
 */
package org.zendeto.schoolapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.zendeto.schoolapp.R;

/**
 * 图片加载工具类
 */
public class PICImageLoader {

	/**
	 * 默认显示的图片、失败显示的图片均是R.drawable.common_img_pre，按ImageView的尺寸居中裁剪
	 */
	public static void displayCenterCropImage(String url, ImageView image) {
		// Uses common_img_pre both while loading and on failure.
		displayCenterCropImage(url, image, R.drawable.common_img_pre);
	}

	/**
	 * 默认显示的图片、失败显示的图片均为自定义的，按ImageView的尺寸居中裁剪
	 */
	public static void displayCenterCropImage(String url, ImageView image, int defaultRes) {
		if (!StringUtils.isBlank(url)) {
			// fit() waits until the ImageView has been measured and resizes to its bounds;
			// centerCrop then fills those bounds and trims the overflow.
			Picasso.get().load(url).placeholder(defaultRes).error(defaultRes)
					.fit().centerCrop().into(image);
		} else {
			// Blank URL: the fallback is shown directly, so callers see the same image as on a
			// failed load.
			image.setImageResource(defaultRes);
		}
	}

	/**
	 * 默认显示图片和错误的图片均为R.drawable.common_img_pre，按ImageView的尺寸缩放，不裁剪
	 */
	public static void displayFitImage(String url, ImageView imageView) {
		if (!StringUtils.isBlank(url)) {
			Picasso.get().load(url).placeholder(R.drawable.common_img_pre).error(R.drawable.common_img_pre).fit().into(imageView);
		} else {
			imageView.setImageResource(R.drawable.common_img_pre);
		}
	}

	/**
	 * 默认显示的图片和错误的图片均为R.drawable.common_img_pre_vertical，不裁剪，不按ImageView的尺寸来显示
	 */
	public static void displayImage(String url, ImageView imageView) {
		displayImage(url, imageView, R.drawable.common_img_pre_vertical);
	}

	/**
	 * 默认显示的图片和错误的图片均为defaultRes，不裁剪，不按ImageView的尺寸来显示
	 */
	public static void displayImage(String url, ImageView imageView, int defaultRes) {
		if (!StringUtils.isBlank(url)) {
			// Without fit() the bitmap is decoded at its own size rather than the view's.
			Picasso.get().load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
		} else {
			imageView.setImageResource(defaultRes);
		}
	}

	/**
	 * 默认显示的图片和错误的图片均为R.drawable.common_default_avatar，不裁剪，不按ImageView的尺寸来显示
	 */
	public static void displayImageAvatar(String url, ImageView imageView) {
		if (!StringUtils.isBlank(url)) {
			Picasso.get().load(url).placeholder(R.drawable.common_default_avatar).error(R.drawable.common_default_avatar)
					.into(imageView);
		} else {
			imageView.setImageResource(R.drawable.common_default_avatar);
		}
	}

	//没有占位图片
	public static void DisplayNoPlaceHolder(String url, ImageView imageView) {
		if (!StringUtils.isBlank(url)) {
			// Only an error drawable is supplied; no placeholder resource is set while the image
			// loads.
			Picasso.get().load(url).error(R.drawable.common_img_pre).into(imageView);
		} else {
			imageView.setImageResource(R.drawable.common_img_pre);
		}
	}

	//加载错误没有图片
	public static void showNoErrorImg(String url, ImageView imageView) {
		if (!StringUtils.isBlank(url)) {
			// A blank URL does nothing here, so the view keeps whatever it showed before, and a
			// failed load sets no error image.
			Picasso.get().load(url).into(imageView);
		}
	}

	/**
	 * 加载本地图片
	 */
	public static Bitmap getLoacalBitmap(String url) {
		// The argument is treated as a filesystem path and decoded on the calling thread; a
		// missing file returns null after logging the stack trace.
		try {
			FileInputStream fis = new FileInputStream(url);
			return BitmapFactory.decodeStream(fis);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 默认显示图片和错误的图片均为R.drawable.common_img_pre 实现图片模糊化
	 */
	public static void showBlurImage(Context context, String url, ImageView imageView) {
		if (!StringUtils.isBlank(url)) {
			// Each request builds a new BlurTransformation from the given context and applies it
			// to the loaded bitmap before it is shown.
			Picasso.get()
					.load(url)
					.placeholder(R.drawable.common_img_pre)
					.error(R.drawable.common_img_pre)
					.transform(new BlurTransformation(context))
					.into(imageView);
		} else {
			imageView.setImageResource(R.drawable.common_img_pre);
		}
	}

	public static void displayExerciseInviteCard(String url, ImageView imageView) {
		if (!StringUtils.isBlank(url)) {
			// Like DisplayNoPlaceHolder, but with invite_card_big1 as the error drawable and as
			// the blank-URL fallback.
			Picasso.get().load(url).error(R.drawable.invite_card_big1).into(imageView);
		} else {
			imageView.setImageResource(R.drawable.invite_card_big1);
		}
	}

}
