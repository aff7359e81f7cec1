/*
 * Extracts a file extension from a local path or URL.
 */
package org.zendeto.schoolapp.util;

/**
 * @desc 文件工具
 */
public class OpenFileUtil {

	/**
	 * 扩展名（不含点），忽略网址的 ? 参数；没有扩展名时为空串
	 */
	public static String getFileExtension(String path) {
		if (path == null) {
			return "";
		}
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		int dot = path.lastIndexOf('.');
		int slash = path.lastIndexOf('/');
		// Requiring the dot after the last slash ignores dots in folder names: /a.b/file yields an
		// empty string.
		return dot > slash ? path.substring(dot + 1) : "";
	}
}
