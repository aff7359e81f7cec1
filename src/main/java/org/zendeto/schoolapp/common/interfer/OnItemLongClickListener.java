/*
 * Callback for a long press on a list item, given its view and position.
 */
package org.zendeto.schoolapp.common.interfer;

import android.view.View;

/**
 * 列表项长按
 */
public interface OnItemLongClickListener {
	void onItemLongClick(View view, int position);
}
