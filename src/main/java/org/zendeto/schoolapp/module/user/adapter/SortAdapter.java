/*
 * Recycler adapter for country rows that show the Chinese name and the phone code; for example, a
 * row with code 86 reads 'name  +86'. Clicking a row passes the phone code, not the name, to the
 * listener. getPositionForSection lets a caller jump to the first row whose first letter matches.
 */
package org.zendeto.schoolapp.module.user.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.user.InfoModelBean;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.util.StringUtils;

/**
 * 功能描述：按首字母排列的国家地区列表
 */
public class SortAdapter extends BaseSimpleRecyclerViewAdapter<InfoModelBean> {

    private OnItemClickListener mOnItemClickListener;

    public SortAdapter(Context context, List<InfoModelBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBind(BaseRecyclerViewViewHolder holder, InfoModelBean item, int position) {
        holder.setText(R.id.tv_name, item.getNameCn() + "  +" + item.getPhoneCode());
        // 字母标题由TitleItemDecoration绘制
        holder.setVisibility(R.id.tv_letter, View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, row clicks do nothing.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(item.getPhoneCode());
            }
        });
    }

    /**
     * 首字母第一次出现的位置，没有返回-1
     */
    public int getPositionForSection(char section) {
        // Scans linearly from the top, so the first match wins. Case is folded on both sides, so
        // 'c' and 'C' both match a firstEn of 'China', and rows with an empty firstEn are skipped.
        for (int i = 0; i < getItemCount(); i++) {
            String firstEn = data.get(i).getFirstEn();
            if (!StringUtils.isEmpty(firstEn) && Character.toUpperCase(firstEn.charAt(0)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    public interface OnItemClickListener {
        void onItemClick(String text);
    }
}
