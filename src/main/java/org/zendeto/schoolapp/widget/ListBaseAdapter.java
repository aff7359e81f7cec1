/*
 * Keeps a list of items for a ListView and builds each row through a holder that the subclass
 * supplies. Every mutator changes mArrayList and then calls notifyDataSetChanged so the list
 * redraws. getView reuses a recycled row by reading back the holder stored in that row's tag.
 */
package org.zendeto.schoolapp.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.util.ValidationUtil;

public abstract class ListBaseAdapter<ITEMBEAN> extends BaseAdapter {
	/**
	 * Backing list for all rows. It is public, so inner holders read it directly, and changes made
	 * to it without these methods do not trigger a redraw.
	 */
	public ArrayList<ITEMBEAN> mArrayList = new ArrayList<>();

	public void setData(List<ITEMBEAN> datas) {
		// When ValidationUtil.isEmpty accepts the input, this returns before clearing, so the
		// previous rows stay shown.
		if (ValidationUtil.isEmpty(datas)) {
			return;
		}
		mArrayList.clear();
		mArrayList.addAll(datas);
		notifyDataSetChanged();
	}

	public List<ITEMBEAN> getData() {
		return mArrayList;
	}

	public void loadMoreData(List<ITEMBEAN> datas) {
		mArrayList.addAll(datas);
		notifyDataSetChanged();
	}

	public void removeData(int position) {
		mArrayList.remove(position);
		notifyDataSetChanged();
	}

	public void removeData(ITEMBEAN item) {
		mArrayList.remove(item);
		notifyDataSetChanged();
	}

	public void removeAllData() {
		mArrayList.clear();
		notifyDataSetChanged();
	}

	public void insert(ITEMBEAN item, int index) {
		mArrayList.add(index, item);
		notifyDataSetChanged();
	}

	public void addData(ITEMBEAN item) {
		mArrayList.add(item);
		notifyDataSetChanged();
	}

	protected abstract ListBaseHolder<ITEMBEAN> getSpecialHolder();

	@Override
	public int getCount() {
		return mArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so an item's id changes after inserts or removals
		// before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListBaseHolder<ITEMBEAN> holder;
		// With no recycled row, the new holder's constructor inflates the view and tags it with
		// itself, which the else branch relies on.
		if (null == convertView) {
			holder = getSpecialHolder();
		} else {
			holder = (ListBaseHolder<ITEMBEAN>) convertView.getTag();
		}
		holder.setDataAndRefreshView(position, mArrayList.get(position));
		return holder.mView;
	}
}
