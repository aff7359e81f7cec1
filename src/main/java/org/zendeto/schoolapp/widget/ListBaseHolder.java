/*
 * Base for one list row: the constructor inflates the row view once and stores the holder in its
 * tag. setDataAndRefreshView keeps the current item, then lets the subclass redraw.
 */
package org.zendeto.schoolapp.widget;

import android.content.Context;
import android.view.View;

public abstract class ListBaseHolder<ITEMBEAN> {
	protected Context mContext;

	public View mView;

	protected ITEMBEAN itembean;

	public ListBaseHolder(Context context) {
		mContext = context;
		mView = initHolderView(context);
		mView.setTag(this);
	}

	public void setDataAndRefreshView(int position, ITEMBEAN item) {
		itembean = item;
		refreshView(position, item);
	}

	/**
	 *
	 * @Description 初始化Item View视图
	 * @param context
	 */
	protected abstract View initHolderView(Context context);

	/**
	 * @Description 刷新View
	 * @param data
	 */
	protected abstract void refreshView(int position, ITEMBEAN data);

}
