/*
 * Banner-style adapter for lottery prizes that shows each prize's name, awards name and
 * center-cropped image with a fallback drawable. Its superclass is a generic class of the same
 * simple name in the parent package, so it must be written fully qualified.
 */
package org.zendeto.schoolapp.module.common.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.LotteryPrizeEntity;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.util.PICImageLoader;

public class CourseDrawImageAdapter extends org.zendeto.schoolapp.module.common.CourseDrawImageAdapter<LotteryPrizeEntity> {

    private Context mContext;

    public CourseDrawImageAdapter(Context context, List<LotteryPrizeEntity> data) {
        super(data);
        this.mContext = context;
    }

    @Override
    public void onBindView(BaseRecyclerViewViewHolder holder, LotteryPrizeEntity data, int position, int size) {
        TextView drawNameText = holder.getView(R.id.tv_draw_name);
        TextView drawNumText = holder.getView(R.id.tv_draw_num);
        drawNameText.setText(data.getPrizeName());
        drawNumText.setText(data.getAwardsName());
        PICImageLoader.displayCenterCropImage(data.getPrizeImageUrl(), holder.getView(R.id.iv_banner), R.drawable.starting_bg);
        // Assigning a no-op listener still marks the item view clickable, so taps are consumed
        // without any action.
        holder.itemView.setOnClickListener((v) -> {
        });
    }

}
