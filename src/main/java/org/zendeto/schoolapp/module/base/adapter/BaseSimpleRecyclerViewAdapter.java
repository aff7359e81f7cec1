/*
 * Fixes the holder type to BaseRecyclerViewViewHolder and hides the divider on the last row of any
 * layout that contains base_divider_line. The constructor taking only a layout starts with no
 * list, which the base adapter counts as zero items.
 */
package org.zendeto.schoolapp.module.base.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;

public abstract class BaseSimpleRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T, BaseRecyclerViewViewHolder> {

    public BaseSimpleRecyclerViewAdapter(Context context, int layoutId) {
        super(context, null, layoutId);
    }

    public BaseSimpleRecyclerViewAdapter(Context context, List<T> data, int layoutId) {
        super(context, data, layoutId);
    }

    public BaseSimpleRecyclerViewAdapter(Context context, List<T> data, int[] layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected BaseRecyclerViewViewHolder getHolder(View convertView) {
        return new BaseRecyclerViewViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewViewHolder holder, int position) {
        // Visibility is set in both branches because recycled holders keep their old state. For
        // example, with 5 items only position 4 hides its divider.
        if (holder.getView(R.id.base_divider_line) != null) {
            if (position == getData().size() - 1) {
                holder.getView(R.id.base_divider_line).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.base_divider_line).setVisibility(View.VISIBLE);
            }
        }
        super.onBindViewHolder(holder, position);
    }
}
