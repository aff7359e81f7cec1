/*
 * Stores and reads values in one private preferences file, choosing the typed accessor from the
 * runtime type of the value stored or of the default read.
 */
package org.zendeto.schoolapp.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @desc SharedPreferences 存取；按默认值的类型读取，不带 Context 的方法用 GlobalUtil.mContext
 */
public class SharePreferenceUtil {

	public static final String FILE_NAME = "share_data";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static void put(String key, Object object) {
		put(GlobalUtil.mContext, key, object);
	}

	public static void put(Context context, String key, Object object) {
		SharedPreferences.Editor editor = sp(context).edit();
		if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else {
			// Any other type is stored as its toString text, and null stores a null string.
			editor.putString(key, object == null ? null : object.toString());
		}
		// apply writes to disk asynchronously, while reads in this process see the new value at
		// once.
		editor.apply();
	}

	public static Object get(String key, Object defaultObject) {
		return get(GlobalUtil.mContext, key, defaultObject);
	}

	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = sp(context);
		if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		}
		// A null or String default reads a string; the default's type has to match how the key was
		// stored.
		return sp.getString(key, (String) defaultObject);
	}
}
