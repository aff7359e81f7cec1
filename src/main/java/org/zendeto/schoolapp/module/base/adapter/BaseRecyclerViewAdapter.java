/*
 * Generic RecyclerView adapter that holds a list of items and a table of layout ids. It inflates a
 * layout by view type and hands each row's item to the subclass through onBind. Subclasses supply
 * the holder through getHolder. Each mutation that changes the list refreshes everything with
 * notifyDataSetChanged.
 */
package org.zendeto.schoolapp.module.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc Recyclerview基础适配器模板
 */

public abstract class BaseRecyclerViewAdapter<T, H extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<H> {

    /**
     * data may be null; getItemCount treats null as empty, but removeData and addData(int, T)
     * do not check it.
     */
    protected Context mContext;
    public List<T> data;
    /**
     * Indexed by view type. The default view type 0 picks the first entry, so subclasses that
     * return other types need a layout at that index.
     */
    int[] layoutIds;

    public BaseRecyclerViewAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.data = data;
        layoutIds = new int[]{layoutId};
    }

    public BaseRecyclerViewAdapter(Context context, List<T> data, int[] layoutId) {
        this.mContext = context;
        this.data = data;
        layoutIds = layoutId;
    }

    /**
     * A null list is ignored: the old data stays and no refresh happens.
     */
    public void setData(List<T> data) {
        if (null != data) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    public void removeData(T t) {
        data.remove(t);
        notifyDataSetChanged();
    }

    /**
     * Null items are dropped, and a missing list is created on the first add.
     */
    public void addData(T t) {
        if (t == null) {
            return;
        }
        if (null == data) {
            data = new ArrayList<>();
        }
        data.add(t);
        notifyDataSetChanged();
    }

    public void addData(int position, T t) {
        if (t == null) {
            return;
        }
        data.add(position, t);
        notifyDataSetChanged();
    }

    /**
     * An empty or null batch does nothing, so no refresh is triggered.
     */
    public void addData(List<T> data) {
        if (data != null && data.size() > 0) {
            if (null == this.data) {
                this.data = new ArrayList<>();
            }
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return null == data ? 0 : data.size();
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType doubles as the index into layoutIds, so a type outside the array throws
        // ArrayIndexOutOfBoundsException.
        return getHolder(LayoutInflater.from(mContext).inflate(layoutIds[viewType], parent, false));
    }

    protected abstract H getHolder(View convertView);

    @Override
    public void onBindViewHolder(H holder, int position) {
        onBind(holder, data.get(position), position);
    }

    public abstract void onBind(H holder, T item, int position);
}
