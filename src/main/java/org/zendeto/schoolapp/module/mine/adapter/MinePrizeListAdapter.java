/*
 * Binds each won prize to a row showing its names, course, date and image. The receive button
 * opens a ReceivePrizesDialog filled with that prize.
 */
package org.zendeto.schoolapp.module.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.LotteryPrizeEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.widget.dialog.ReceivePrizesDialog;

/**
 * 功能描述：我的奖品，点击领取弹出客服微信
 */
public class MinePrizeListAdapter extends BaseSimpleRecyclerViewAdapter<LotteryPrizeEntity> {

    /**
     * Created on the first receive tap and reused for every row afterwards, so each tap replaces
     * the data shown in the same dialog.
     */
    private ReceivePrizesDialog mReceivePrizesDialog;

    public MinePrizeListAdapter(Context context) {
        super(context, R.layout.item_mine_prize);
    }

    @Override
    public void onBind(BaseRecyclerViewViewHolder holder, LotteryPrizeEntity item, int position) {
        holder.setText(R.id.tv_prize_name, item.getPrizeName())
                .setText(R.id.tv_awards_name, item.getAwardsName())
                .setText(R.id.tv_course_name, item.getCourseName())
                .setText(R.id.tv_date, item.getLotteryDate());
        PICImageLoader.displayImage(item.getPrizeImageUrl(), (ImageView) holder.getView(R.id.iv_prize));
        holder.getView(R.id.tv_receive).setOnClickListener(v -> {
            if (mReceivePrizesDialog == null) {
                mReceivePrizesDialog = new ReceivePrizesDialog(mContext);
            }
            mReceivePrizesDialog.show();
            // The prize data is set after show, on the dialog that is already showing.
            mReceivePrizesDialog.setData(item);
        });
    }
}
