package org.zendeto.schoolapp.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @desc 列表长按拖动排序，交给 OnItemMoveListener 处理
 */
public class RvTouchCallBack extends ItemTouchHelper.Callback {

	public interface OnItemMoveListener {
		void onItemMove(int fromPosition, int toPosition);

		boolean isDragEnabled(int adapterPosition);
	}

	private final OnItemMoveListener mListener;

	public RvTouchCallBack(OnItemMoveListener listener) {
		mListener = listener;
	}

	@Override
	public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
		if (!mListener.isDragEnabled(viewHolder.getAdapterPosition())) {
			return 0;
		}
		int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
		if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
			dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
		}
		return makeMovementFlags(dragFlags, 0);
	}

	@Override
	public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
		mListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
		return true;
	}

	@Override
	public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
	}
}
