/*
 * Callback for a click on a child view inside a list item, with that item's position.
 */
package org.zendeto.schoolapp.common.interfer;

import android.view.View;

/**
 * 列表项子 View 点击
 */
public interface OnItemChildListener {
	void onItemClick(View view, int position);
}
