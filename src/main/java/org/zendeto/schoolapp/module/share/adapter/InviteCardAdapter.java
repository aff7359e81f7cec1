/*
 * Binds invite cards into list rows, showing a check overlay on items marked checked and either
 * the server poster or the bundled small image. Tapping a row, when a listener is set, checks that
 * item, clears every other item, redraws the whole list and then reports the item and its position
 * to the listener.
 */
package org.zendeto.schoolapp.module.share.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.share.item.InviteCardItem;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;

/**
 * 邀请名片
 */
public class InviteCardAdapter extends BaseSimpleRecyclerViewAdapter<InviteCardItem> {

    private Context mContext;
    /**
     * Selection only works while this is set; with it null, taps leave every item's check state
     * untouched.
     */
    private OnSelectInviteCardListener mOnSelectInviteCardListener;

    public InviteCardAdapter(Context context, List<InviteCardItem> datas, int layoutResId) {
        super(context, datas, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(BaseRecyclerViewViewHolder viewHolder, InviteCardItem res, int pos) {
        ImageView ivInviteCard = viewHolder.getView(R.id.iv_invite_card);
        FrameLayout flCheck = viewHolder.getView(R.id.fl_check);
        // Set on every bind, so a recycled row never keeps the overlay of the item it showed
        // before.
        flCheck.setVisibility(res.isCheck() ? View.VISIBLE : View.GONE);
        // 如果海报为空或者图片链接为空，默认显示本地海报，否则显示服务器海报
        if (ValidationUtil.isEmpty(res.getPoster()) || StringUtils.isEmpty(res.getPoster().getPromotePosterUrl())) {
            ivInviteCard.setImageResource(res.getSmallResId());
        } else {
            PICImageLoader.displayImage(res.getPoster().getPromotePosterUrl(), ivInviteCard);
        }
        // A new listener is attached on each bind and captures this bind's item and position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSelectInviteCardListener != null) {
                    // Order matters: the tapped item is checked, the rest cleared, every row
                    // rebinds so each overlay matches, and the listener runs last on the updated
                    // state. With three cards and card 0 checked, tapping card 2 leaves only card
                    // 2 checked.
                    res.setCheck(true);
                    setOtherUnselect(pos);
                    notifyDataSetChanged();
                    mOnSelectInviteCardListener.onSelectInviteCard(res, pos);
                }
            }
        });
    }

    // 其他项设置为不选中
    public void setOtherUnselect(int position) {
        // Walks the whole backing list and clears each item except the one at position; a position
        // outside the list clears them all.
        for (int i = 0; i < getData().size(); i++) {
            if (i != position) {
                getData().get(i).setCheck(false);
            }
        }
    }

    public void setOnSelectInviteCardListener(OnSelectInviteCardListener onSelectInviteCardListener) {
        mOnSelectInviteCardListener = onSelectInviteCardListener;
    }

    public interface OnSelectInviteCardListener {
        void onSelectInviteCard(InviteCardItem res, int pos);
    }
}
