/*
 * Abstract banner adapter whose pages all inflate the common_draw_item_banner layout into a
 * BaseRecyclerViewViewHolder. Subclasses supply the code that fills each holder from the data list
 * passed to the constructor.
 */
package org.zendeto.schoolapp.module.common;

import android.view.View;
import android.view.ViewGroup;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.util.GlobalUtil;

public abstract class CourseDrawImageAdapter<T> extends BannerAdapter<T, BaseRecyclerViewViewHolder> {
    public CourseDrawImageAdapter(List<T> datas) {
        super(datas);
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public BaseRecyclerViewViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = GlobalUtil.inflate(R.layout.common_draw_item_banner, parent);
        return new BaseRecyclerViewViewHolder(view);
    }
}
