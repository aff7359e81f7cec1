/*
 * Base adapter for the banner carousel. It inflates the shared common_item_banner layout into a
 * BaseRecyclerViewViewHolder for each page and leaves subclasses to bind data and clicks in
 * onBindView.
 */
package org.zendeto.schoolapp.module.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * Banner 图片滚动插件适配器
 */

public abstract class AbstractGalleryBannerImageAdapter<T> extends BannerAdapter<T, BaseRecyclerViewViewHolder> {

    public AbstractGalleryBannerImageAdapter(List<T> data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View holderView = GlobalUtil.inflate(R.layout.common_item_banner, parent);
        return new BaseRecyclerViewViewHolder(holderView);
    }

}
