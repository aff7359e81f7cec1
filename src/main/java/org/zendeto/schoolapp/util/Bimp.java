/*
 * Loads an image file scaled down by a power of two so both sides fit within MAX_SIZE, reading the
 * file twice: once for bounds only, once for pixels.
 */
package org.zendeto.schoolapp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @desc 图片压缩
 */
public class Bimp {

	/**
	 * 长和宽都不超过的像素数
	 */
	public static final int MAX_SIZE = 1000;

	/**
	 * 按 2 的倍数缩小读入图片，直到宽高都不超过 MAX_SIZE
	 */
	public static Bitmap revitionImageSize(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
			BitmapFactory.decodeStream(in, null, options);
		}
		int sampleSize = 1;
		// Example: 3000x2000 gives 1500x1000 at 2, still too wide, then 750x500 at 4, so
		// sampleSize ends at 4.
		while ((options.outWidth / sampleSize) > MAX_SIZE || (options.outHeight / sampleSize) > MAX_SIZE) {
			sampleSize *= 2;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
			return BitmapFactory.decodeStream(in, null, options);
		}
	}
}
