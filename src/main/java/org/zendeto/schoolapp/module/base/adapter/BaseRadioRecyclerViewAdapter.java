/*
 * Adds single-choice selection to the simple list adapter. It tracks one checked position, redraws
 * the old and new rows on a click, and lets subclasses style each row through checkedView. A
 * default position can be preselected while rows bind, and the listener fires both for user clicks
 * and for that default. setData resets the checked position so a new list starts unselected.
 * setDefault only takes effect if it is called before the default row binds.
 */
package org.zendeto.schoolapp.module.base.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;

/**
 * @desc 选中类型适配器
 */

public abstract class BaseRadioRecyclerViewAdapter<T> extends BaseSimpleRecyclerViewAdapter<T> {

    // 监听选中监听
    private OnItemCheckedListener<T> mOnItemCheckedListener;

    // 当前选中位置
    private int currentCheckItemPosition = -1;

    // 默认点击位置
    private int defaultPosition = -1;

    /**
     * 当前的选中项(和默认项联用才有效果)
     * @param position
     */
    public void setDefault(int position) {
        // Clearing the current check lets onBind apply the default the next time that row binds.
        // For example, after setDefault(2), row 2 is checked and the listener fires when that row
        // is next bound.
        defaultPosition = position;
        currentCheckItemPosition = -1;
    }

    public BaseRadioRecyclerViewAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    public BaseRadioRecyclerViewAdapter(Context context, List data, int[] layoutIds) {
        super(context, data, layoutIds);
    }

    /**
     * 设置单选事件监听
     *
     * @param listener
     */
    public void setOnItemCheckedListener(OnItemCheckedListener<T> listener) {
        mOnItemCheckedListener = listener;
    }

    /**
     * 更新数据
     *
     * @param data
     */
    @Override
    public void setData(List<T> data) {
        if (null != data) {
            // 更新数据就不记录上次的按钮点击点击了
            currentCheckItemPosition = -1;
        }
        super.setData(data);
    }

    @Override
    public void onBind(BaseRecyclerViewViewHolder holder, T item, int position) {
        // 如果当前position选中则背景和文字高亮，反之正常
        if (currentCheckItemPosition == position) {
            checkedView(true, holder.itemView);
        } else {
            checkedView(false, holder.itemView);
        }
        // 设置点击事件
        holder.itemView.setOnClickListener(v -> {
            // 如果点击的是当前选中项则不处理事件
            if (currentCheckItemPosition != position) {
                // The previous position is kept so its row can be redrawn unchecked. A value of -1
                // means nothing was checked, so only the new row is refreshed.
                int lastCheckItemPosition = currentCheckItemPosition;
                currentCheckItemPosition = position;
                // 不是默认的如果重复点击则更新原来取消选中
                if (lastCheckItemPosition > -1) {
                    notifyItemChanged(lastCheckItemPosition);
                }
                notifyItemChanged(position);
                // 监听不为空则调用相应方法
                if (null != mOnItemCheckedListener) {
                    mOnItemCheckedListener.onItemChecked(item, position);
                }
            }
        });
        // 设置默认的点击事件处理
        if (currentCheckItemPosition == -1 && defaultPosition == position) {
            checkedView(true, holder.itemView);
            // 记录当前的选中
            currentCheckItemPosition = position;
            // 调用默认的监听
            if (null != mOnItemCheckedListener) {
                mOnItemCheckedListener.onItemChecked(item, position);
            }
        }
    }

    /**
     * 选中项视图处理
     *
     * @param isChecked
     * @param itemView
     */
    protected abstract void checkedView(boolean isChecked, View itemView);

    /**
     * 选中项回调
     *
     * @param <T>
     */
    public interface OnItemCheckedListener<T> {
        /**
         * Receives the bound item and its position, both for clicks and for the default selection.
         */
        void onItemChecked(T data, int position);
    }
}
