/*
 * Decides whether the server's version string is newer than the installed versionName by comparing
 * dotted numeric segments.
 */
package org.zendeto.schoolapp.util.version;

import android.content.Context;
import android.content.pm.PackageManager;

import org.zendeto.schoolapp.entity.common.VersionInfoEntity;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * @desc 版本比较
 */
public class UpdataUtils {

	/**
	 * 服务端版本是否比当前安装的版本新
	 */
	public static boolean hasNewVersion(VersionInfoEntity versionInfoEntity) {
		// A null entity means there is no update.
		return versionInfoEntity != null && compareVersion(versionInfoEntity.getAppVersion(), getVersionName(GlobalUtil.mContext)) > 0;
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A null name compares like "0", so any server version with a nonzero segment counts
			// as newer.
			return null;
		}
	}

	/**
	 * 按点分隔逐段比较数字，缺的段算 0：1.2.10 > 1.2.9，1.2 == 1.2.0；空版本算 0
	 */
	public static int compareVersion(String v1, String v2) {
		String[] a = v1 == null ? new String[0] : v1.trim().split("\\.");
		String[] b = v2 == null ? new String[0] : v2.trim().split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			// Missing and non-numeric segments count as 0, so "1.2.beta" equals "1.2" and ""
			// equals "0".
			int x = i < a.length ? parse(a[i]) : 0;
			int y = i < b.length ? parse(b[i]) : 0;
			if (x != y) {
				// Example: "1.2.10" vs "1.2.9" ties on 1 and 2, then 10 > 9 returns 1.
				return x > y ? 1 : -1;
			}
		}
		return 0;
	}

	private static int parse(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
