/*
 * Requests runtime permissions through one static registry. requestPermissions finds the
 * permissions still ungranted, calls back at once when there are none, and otherwise parks the
 * listener under the request code before asking the system. The Activity must pass its
 * onRequestPermissionsResult to the static method of the same name, which looks up the listener,
 * removes it and reports grant or denial. isExternalStorageManage handles the separate
 * all-files-access setting.
 */
package org.zendeto.schoolapp.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 动态权限：已全部授予时直接回调，否则向系统申请，结果由 Activity 的 onRequestPermissionsResult 转回这里
 */
public class PermissionUtils {

	/**
	 * Static and keyed by request code, so a second pending request with the same code replaces
	 * the first listener.
	 */
	private static final SparseArray<OnPermissionListener> sListeners = new SparseArray<>();

	public interface OnPermissionListener {
		void onPermissionGranted();

		/**
		 * @param alwaysDenied 用户选了不再询问
		 */
		void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied);
	}

	/**
	 * Only the still-denied permissions are sent to the system, and the context must be an
	 * Activity whenever any are.
	 */
	public static void requestPermissions(Context context, int requestCode, String[] permissions, OnPermissionListener listener) {
		List<String> denied = new ArrayList<>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				denied.add(permission);
			}
		}
		if (denied.isEmpty()) {
			listener.onPermissionGranted();
			return;
		}
		sListeners.put(requestCode, listener);
		ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), requestCode);
	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		OnPermissionListener listener = sListeners.get(requestCode);
		if (listener == null) {
			return;
		}
		// The listener is removed before the callback, so a repeated result for the same code
		// finds no listener and is ignored.
		sListeners.remove(requestCode);
		List<String> denied = new ArrayList<>();
		boolean alwaysDenied = false;
		for (int i = 0; i < permissions.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				denied.add(permissions[i]);
				// A denied permission for which no rationale should be shown is treated as "don't
				// ask again". Example: CAMERA granted and RECORD_AUDIO denied without rationale
				// gives denied [RECORD_AUDIO] with alwaysDenied true.
				if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
					alwaysDenied = true;
				}
			}
		}
		if (denied.isEmpty()) {
			listener.onPermissionGranted();
		} else {
			listener.onPermissionDenied(denied.toArray(new String[0]), alwaysDenied);
		}
	}

	/**
	 * Android 11 起读写共享存储要"所有文件访问"权限；没有时打开设置页并返回 false
	 */
	public static boolean isExternalStorageManage(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()) {
			return true;
		}
		Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
				Uri.parse("package:" + context.getPackageName()));
		if (!(context instanceof Activity)) {
			// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		// The outcome of the settings page is not reported back here, so callers get false now and
		// have to check again later.
		return false;
	}
}
