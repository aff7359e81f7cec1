/*
 * Defines the callback a draggable list implements for moves and per-item drag permission.
 */
package org.zendeto.schoolapp.util;

/**
 * @desc 列表长按拖动排序：可拖动的列表实现 OnItemMoveListener
 */
public class RvTouchCallBack {

	public interface OnItemMoveListener {
		void onItemMove(int fromPosition, int toPosition);

		boolean isDragEnabled(int adapterPosition);
	}
}
