/*
 * Suppresses repeated clicks by remembering, per view, the time of its last accepted click.
 */
package org.zendeto.schoolapp.util;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * @desc 防抖：同一个 View 在间隔内的再次点击无效
 */
public class AntiShakeUtils {

	/**
	 * Weak keys let views that are no longer referenced drop out without explicit removal.
	 */
	private static final Map<View, Long> sLastClickTimes = new WeakHashMap<>();

	/**
	 * @return true 表示距离上次有效点击不足 interval 毫秒，本次点击无效
	 */
	public static boolean isInvalidClick(View target, long interval) {
		long now = System.currentTimeMillis();
		Long last = sLastClickTimes.get(target);
		if (last != null && now - last < interval) {
			return true;
		}
		sLastClickTimes.put(target, now);
		return false;
	}
}
