/*
 * Locates the downloaded update package in the app's "apk" download directory and hands it to the
 * system installer through a FileProvider content URI.
 */
package org.zendeto.schoolapp.util.version;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import org.zendeto.schoolapp.util.filedownload.DownloadInfoConstants;

/**
 * @desc 新版安装包的位置和安装
 */
public class UpdataConstant {

	public static final String APK_NAME = "schoolapp.apk";

	/**
	 * 借用选图库 PictureFileProvider 的 authority（包名 + ".luckProvider"），它的路径包含整个存储
	 */
	public static String getAuthority(Context context) {
		// getUriForFile needs a provider declared with exactly this authority whose paths cover
		// the apk directory; otherwise it throws IllegalArgumentException.
		return context.getPackageName() + ".luckProvider";
	}

	public static File getApkFile(Context context) {
		return new File(DownloadInfoConstants.getFilePath(context, "apk"), APK_NAME);
	}

	/**
	 * 打开系统安装界面安装下载好的安装包
	 */
	public static void getInstallIntent(Context context) {
		Uri uri = FileProvider.getUriForFile(context, getAuthority(context), getApkFile(context));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// The read grant lets the installer open the content URI, and NEW_TASK allows starting
		// from a non-Activity context.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
