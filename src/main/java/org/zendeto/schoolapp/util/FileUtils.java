/*
 * Classifies a path or URL as image or video by matching its lower-cased extension, from
 * OpenFileUtil.getFileExtension, against fixed lists.
 */
package org.zendeto.schoolapp.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * @desc 按扩展名判断资源类型
 */
public class FileUtils {

	private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
	private static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "3gp", "avi", "mov", "wmv", "flv", "mkv", "m4v");

	private static String extension(String path) {
		// Locale.ROOT keeps lower-casing independent of device language; no extension gives an
		// empty string, matching neither list.
		return OpenFileUtil.getFileExtension(path).toLowerCase(Locale.ROOT);
	}

	public static boolean checkImageResource(String path) {
		return IMAGE_TYPES.contains(extension(path));
	}

	public static boolean checkVideoResoucre(String path) {
		return VIDEO_TYPES.contains(extension(path));
	}
}
