/*
 * Supports the course share-card screen. It builds the four fixed card templates, produces
 * ConstraintLayout params that place the avatar, code and cover images inside cl_bg, fetches the
 * course poster and fetches an image URL or value by code key. The get params methods return new
 * params copied from an ImageView's current params. The setCustom methods change a params object
 * in place. Both network calls pass only the first result to the view.
 */
package org.zendeto.schoolapp.module.share.presenter;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.share.DynamicInviteCardEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.share.item.InviteCardItem;
import org.zendeto.schoolapp.module.share.model.PromoteModel;
import org.zendeto.schoolapp.module.share.view.IShareCourseCardView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class ShareCourseCardPresenter extends BasePresenter<IShareCourseCardView> {

    private PromoteModel mPromoteModel;

    public ShareCourseCardPresenter(IShareCourseCardView baseView) {
        super(baseView);
        this.mPromoteModel = new PromoteModel();
    }

    /**
     * Appends four templates tagged 100, 200, 300 and 400. The empty check runs before the first
     * add, so on an empty list the first card starts checked. On a list that already holds cards,
     * all four new cards start unchecked, and a second call leaves eight cards.
     */
    public void addInviteCardItems(List<InviteCardItem> list) {
        list.add(addInviteCardItem(R.drawable.invite_card_small1, R.drawable.invite_card_big1, ValidationUtil.isEmpty(list), 100));
        list.add(addInviteCardItem(R.drawable.invite_card_small2, R.drawable.invite_card_big2, false, 200));
        list.add(addInviteCardItem(R.drawable.invite_card_small3, R.drawable.invite_card_big3, false, 300));
        list.add(addInviteCardItem(R.drawable.invite_card_small4, R.drawable.invite_card_big4, false, 400));
    }

    /**
     * Only builds the item; the caller adds it to the list.
     */
    private InviteCardItem addInviteCardItem(int smallResId, int bigResId, boolean isCheck, int tag) {
        InviteCardItem temp = new InviteCardItem();
        temp.setSmallResId(smallResId);
        temp.setBigResId(bigResId);
        temp.setCheck(isCheck);
        temp.setTag(tag);
        return temp;
    }

    /**
     * Ties the avatar's top and bottom to iv_code, so it is centered vertically on the code image.
     * Its left and right go to cl_bg with a bias of 0.1, which puts it a tenth of the way across
     * the free horizontal space.
     */
    public ConstraintLayout.LayoutParams getAvatarParam(ImageView iv) {
        ConstraintLayout.LayoutParams temp = new ConstraintLayout.LayoutParams(iv.getLayoutParams());
        temp.reset();
        temp.horizontalBias = 0.1F;
        temp.bottomToBottom = R.id.iv_code;
        temp.topToTop = R.id.iv_code;
        temp.leftToLeft = R.id.cl_bg;
        temp.rightToRight = R.id.cl_bg;
        return temp;
    }

    /**
     * Changes param in place and anchors all four sides to cl_bg, so the two biases place the
     * avatar across the whole card; for example, 0.5 and 0.5 center it.
     */
    public void setCustomAvatarParam(ConstraintLayout.LayoutParams param, float horizontalBias, float verticalBias) {
        param.reset();
        param.horizontalBias = horizontalBias;
        param.verticalBias = verticalBias;
        param.bottomToBottom = R.id.cl_bg;
        param.topToTop = R.id.cl_bg;
        param.leftToLeft = R.id.cl_bg;
        param.rightToRight = R.id.cl_bg;
    }

    /**
     * Anchors all four sides to cl_bg and keeps the code image square through the ratio. The
     * percent height is given as a fraction of cl_bg, for example 0.15.
     */
    public void setCustomCodeParam(ConstraintLayout.LayoutParams param, float horizontalBias, float verticalBias, float matchConstraintPercentHeight) {
        param.reset();
        param.leftToLeft = R.id.cl_bg;
        param.bottomToBottom = R.id.cl_bg;
        param.rightToRight = R.id.cl_bg;
        param.topToTop = R.id.cl_bg;
        param.dimensionRatio = "h,1:1";
        param.horizontalBias = horizontalBias;
        param.verticalBias = verticalBias;
        param.matchConstraintPercentHeight = matchConstraintPercentHeight;
    }

    /**
     * Sets no horizontal bias, unlike the other two setters.
     */
    public void setCustomCoverParam(ConstraintLayout.LayoutParams param, float verticalBias, float matchConstraintPercentHeight, float matchConstraintPercentWidth) {
        param.reset();
        param.verticalBias = verticalBias;
        param.matchConstraintPercentHeight = matchConstraintPercentHeight;
        param.matchConstraintPercentWidth = matchConstraintPercentWidth;
        param.bottomToBottom = R.id.cl_bg;
        param.leftToLeft = R.id.cl_bg;
        param.rightToRight = R.id.cl_bg;
        param.topToTop = R.id.cl_bg;
    }

    /**
     * Unlike getAvatarParam, this does not call reset, so other values copied from iv's params
     * stay alongside these. The defaults set here are a square code image at 15 percent of the
     * card's height, placed at a horizontal bias of 0.825.
     */
    public ConstraintLayout.LayoutParams getCodeParam(ImageView iv) {
        ConstraintLayout.LayoutParams temp = new ConstraintLayout.LayoutParams(iv.getLayoutParams());
        temp.leftToLeft = R.id.cl_bg;
        temp.rightToRight = R.id.cl_bg;
        temp.dimensionRatio = "h,1:1";
        temp.horizontalBias = 0.825F;
        temp.topToTop = R.id.cl_bg;
        temp.matchConstraintPercentHeight = 0.15F;
        temp.bottomToBottom = R.id.cl_bg;
        return temp;
    }

    /**
     * Also keeps iv's other copied values. The cover defaults to 81 percent of the card's width
     * and 30 percent of its height, at a vertical bias of 0.31.
     */
    public ConstraintLayout.LayoutParams getCoverParam(ImageView iv) {
        ConstraintLayout.LayoutParams temp = new ConstraintLayout.LayoutParams(iv.getLayoutParams());
        temp.verticalBias = 0.31F;
        temp.matchConstraintPercentHeight = 0.3F;
        temp.matchConstraintPercentWidth = 0.81F;
        temp.bottomToBottom = R.id.cl_bg;
        temp.leftToLeft = R.id.cl_bg;
        temp.rightToRight = R.id.cl_bg;
        temp.topToTop = R.id.cl_bg;
        return temp;
    }

    /**
     * The poster request is always sent with the "COURSE" type. If the result is empty, setPoster
     * is never called.
     */
    public void getPoster(String bizId) {
        request(mPromoteModel.shareinfoTo(bizId), new BaseObserver<DynamicInviteCardEntity>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity<DynamicInviteCardEntity> resultEntity) {
                List<DynamicInviteCardEntity> data = resultEntity.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    ShareCourseCardPresenter.this.mIBaseView.setPoster(data.get(0));
                }
            }
        });
    }

    /**
     * Uses mCommonModel from the base presenter to look up the value stored under the
     * "RECOMMEND_APP_FRIENDS" key, and passes only the first string to setVipImg.
     */
    public void getVipImg() {
        request(mCommonModel.getCodeValue("RECOMMEND_APP_FRIENDS"), new BaseObserver<String>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity<String> resultEntity) {
                List<String> data = resultEntity.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    ShareCourseCardPresenter.this.mIBaseView.setVipImg(data.get(0));
                }
            }
        });
    }
}
