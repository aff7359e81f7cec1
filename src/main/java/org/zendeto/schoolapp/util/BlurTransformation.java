/*
 * Picasso transformation that shrinks a bitmap by SAMPLING, blurs it with a horizontal then a
 * vertical moving average reaching RADIUS pixels each side, and returns the small blurred bitmap;
 * key() encodes both constants so cached results match these settings.
 */
package org.zendeto.schoolapp.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * @desc Picasso 模糊变换：缩小到 1/SAMPLING 后做半径 RADIUS 的盒式模糊
 */
public class BlurTransformation implements Transformation {

	private static final int RADIUS = 10;
	private static final int SAMPLING = 4;

	public BlurTransformation(Context context) {
	}

	@Override
	public Bitmap transform(Bitmap source) {
		int width = Math.max(1, source.getWidth() / SAMPLING);
		int height = Math.max(1, source.getHeight() / SAMPLING);
		Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
		// Picasso requires the input to be recycled when a different bitmap is returned, and
		// createScaledBitmap may hand back the same instance, which must stay alive.
		if (scaled != source) {
			source.recycle();
		}
		int[] pixels = new int[width * height];
		scaled.getPixels(pixels, 0, width, 0, 0, width, height);
		// Two one-dimensional passes approximate a square box; both work in place, so the vertical
		// pass reads the horizontal pass's output.
		boxBlur(pixels, width, height, true);
		boxBlur(pixels, width, height, false);
		Bitmap result = scaled.isMutable() ? scaled : scaled.copy(Bitmap.Config.ARGB_8888, true);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		if (result != scaled) {
			scaled.recycle();
		}
		return result;
	}

	/**
	 * 一个方向上的滑动平均
	 */
	private static void boxBlur(int[] pixels, int width, int height, boolean horizontal) {
		int lines = horizontal ? height : width;
		int length = horizontal ? width : height;
		int[] line = new int[length];
		for (int l = 0; l < lines; l++) {
			for (int i = 0; i < length; i++) {
				line[i] = pixels[horizontal ? l * width + i : i * width + l];
			}
			for (int i = 0; i < length; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				// The window is clipped at the edges, so n falls to RADIUS + 1 at the first and
				// last pixel of a line.
				for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
					int c = line[k];
					a += c >>> 24;
					r += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
					n++;
				}
				pixels[horizontal ? l * width + i : i * width + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
	}

	@Override
	public String key() {
		return "blur(" + RADIUS + "," + SAMPLING + ")";
	}
}
