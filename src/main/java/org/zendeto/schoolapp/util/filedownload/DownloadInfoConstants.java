/*
 * Returns the absolute path of a named download directory, creating the directory if it does not
 * exist.
 */
package org.zendeto.schoolapp.util.filedownload;

import android.content.Context;

import java.io.File;

/**
 * @desc 下载文件的存放目录
 */
public class DownloadInfoConstants {

	/**
	 * 应用专属目录下的子目录（不存在则创建），如 .../files/pdf
	 */
	public static String getFilePath(Context context, String dirName) {
		File dir = context.getExternalFilesDir(dirName);
		// getExternalFilesDir returns null when shared storage is unavailable, so app-internal
		// storage is used in that case.
		if (dir == null) {
			dir = new File(context.getFilesDir(), dirName);
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}
}
