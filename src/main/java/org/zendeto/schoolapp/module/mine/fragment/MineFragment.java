/*
 * Builds the personal center screen. It shows the stored user's name, masked phone and avatar,
 * plus one of three membership panels, and sends each tapped entry to its screen. initViews draws
 * the user first, then asks MinePresenter for the service phone, share image and member card.
 * Those answers arrive through setServicePhone, setShareImage and setMemberCard. An
 * UpDateUserInfoEvent redraws the user part on the main thread. The view fields are filled by
 * MineFragment_ViewBinding and set back to null by its unbind.
 */
package org.zendeto.schoolapp.module.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.home.VipCardInfoEntity;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.event.mine.UpDateUserInfoEvent;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment;
import org.zendeto.schoolapp.module.course.activity.MineCollectionsCourseActivity;
import org.zendeto.schoolapp.module.course.activity.MineHistoryCourseActivity;
import org.zendeto.schoolapp.module.course.activity.MinePurchasedCourseActivity;
import org.zendeto.schoolapp.module.learnMap.activity.LearnMapListActivity;
import org.zendeto.schoolapp.module.mine.activity.AboutActivity;
import org.zendeto.schoolapp.module.mine.activity.EditPersonalDataActivity;
import org.zendeto.schoolapp.module.mine.activity.MineAppointmentLiveActivity;
import org.zendeto.schoolapp.module.mine.activity.MineCouponActivity;
import org.zendeto.schoolapp.module.mine.activity.MinePrizeActivity;
import org.zendeto.schoolapp.module.mine.activity.SettingActivity;
import org.zendeto.schoolapp.module.mine.presenter.MinePresenter;
import org.zendeto.schoolapp.module.mine.view.IMineView;
import org.zendeto.schoolapp.module.order.activity.PayOrderActivity;
import org.zendeto.schoolapp.module.share.activity.MineIncomeActivity;
import org.zendeto.schoolapp.module.share.activity.ShareCourseCardActivity;
import org.zendeto.schoolapp.module.task.activity.HomePracticeTaskActivity;
import org.zendeto.schoolapp.module.user.activity.BuyVipActivity;
import org.zendeto.schoolapp.module.user.activity.MyVipActivity;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.IntentUtil;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.widget.CircleImageView;
import org.zendeto.schoolapp.widget.FormItemView;
import org.zendeto.schoolapp.widget.dialog.ShareDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */

public class MineFragment extends BaseFragment implements IMineView {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.civ_avatar)
    CircleImageView mCivHead;
    @BindView(R.id.cl_none_vip)
    ConstraintLayout mClNoneVip;
    @BindView(R.id.cl_vip)
    ConstraintLayout mClVip;
    @BindView(R.id.cl_due_vip)
    ConstraintLayout mClDueVip;
    @BindView(R.id.tv_vip_due_date)
    TextView mTvDueDate;
    @BindView(R.id.fiv_income)
    FormItemView mFivIncome;
    @BindView(R.id.tv_vip_introduction)
    TextView mTvVipIntroduction;
    @BindView(R.id.tv_vip_tips)
    TextView mTvVipTips;
    @BindView(R.id.tv_has_vip_tip)
    TextView mTvHasVipTip;
    @BindView(R.id.tv_due_vip_tip)
    TextView mTvDueVipTip;
    @BindView(R.id.tv_vip_text)
    TextView mTvVipText;
    @BindView(R.id.tv_has_vip_text)
    TextView mTvHasVipText;
    @BindView(R.id.tv_due_vip_text)
    TextView mTvDueVipText;

    private MinePresenter mMinePresenter;
    private ShareDialog mShareDialog;
    /**
     * Null until the presenter answers. onCallPhone checks it before dialing.
     */
    private String mServicePhone;
    private String mShareImageUrl;
    /**
     * Fallback share link, replaced by the stored preference on each share tap.
     */
    private String shareUrl = "https://share.example/";

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        setUserInfo();
        setRegisterEvent(true);
        mMinePresenter = new MinePresenter(this);
        mMinePresenter.getServicePhone();
        mMinePresenter.getShareImage();
        mMinePresenter.getMemberCard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfo(UpDateUserInfoEvent event) {
        setUserInfo();
    }

    /**
     * Does nothing when no user is stored, so earlier text stays in place. Each branch leaves
     * exactly one of the three panels visible: the member panel first, then the expired panel,
     * otherwise the non-member panel. isMember is checked before memberStatus, so a member shows
     * the member panel even if the status string reads expired.
     */
    public void setUserInfo() {
        UserEntity userInfo = UserManager.instance.getUserInfo();
        if (null != userInfo) {
            mTvPhone.setText(StringUtils.maskPhone(userInfo.getCustomerMobile()));
            PICImageLoader.displayImage(userInfo.getHeadUrl(), mCivHead);
            mTvName.setText(userInfo.getCustomerName());
            if (UserManager.instance.isMember()) {
                mClVip.setVisibility(View.VISIBLE);
                mClNoneVip.setVisibility(View.GONE);
                mClDueVip.setVisibility(View.GONE);
                // Only members get the VIP icon to the right of the name. The other branches clear
                // it, so a redraw after the membership lapses removes the icon.
                mTvName.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtil.getDrawable(R.drawable.vip_icon), null);
                mTvDueDate.setText(userInfo.getExpirationTime());
            } else if ("过期".equals(userInfo.getMemberStatus())) {
                mClVip.setVisibility(View.GONE);
                mClNoneVip.setVisibility(View.GONE);
                mClDueVip.setVisibility(View.VISIBLE);
                mTvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mTvDueDate.setText(userInfo.getExpirationTime());
            } else {
                mClNoneVip.setVisibility(View.VISIBLE);
                mClVip.setVisibility(View.GONE);
                mClDueVip.setVisibility(View.GONE);
                mTvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    @OnClick(R.id.tv_personal)
    public void onPersonal() {
        IntentUtil.showIntent(mContext, EditPersonalDataActivity.class);
    }

    @OnClick(R.id.tv_purchase_records)
    public void onPurchase() {
        MinePurchasedCourseActivity.start(mContext);
    }

    @OnClick(R.id.tv_collections)
    public void onCollections() {
        IntentUtil.showIntent(mContext, MineCollectionsCourseActivity.class);
    }

    @OnClick(R.id.tv_history)
    public void onHistory() {
        IntentUtil.showIntent(mContext, MineHistoryCourseActivity.class);
    }

    @OnClick(R.id.tv_task)
    public void onTask() {
        IntentUtil.showIntent(mContext, HomePracticeTaskActivity.class);
    }


    @OnClick(R.id.fiv_about)
    public void onAbout() {
        IntentUtil.showIntent(mContext, AboutActivity.class);
    }

    @OnClick(R.id.fiv_setting)
    public void onSetting() {
        IntentUtil.showIntent(mContext, SettingActivity.class);
    }

    @OnClick(R.id.fiv_exam)
    public void onExam() {
        IntentUtil.showIntent(mContext, LearnMapListActivity.class);
    }

    /**
     * If no number has arrived yet, the tap only asks the presenter again and does not dial. A tap
     * after setServicePhone has stored a number places the call.
     */
    @OnClick(R.id.tv_call_phone)
    public void onCallPhone() {
        if (StringUtils.isEmpty(mServicePhone)) {
            mMinePresenter.getServicePhone();
        } else {
            IntentUtil.openCall(mContext, mServicePhone);
        }
    }

    @OnClick(R.id.fiv_share_app)
    public void onShareApp() {
        // Reads memberPayShareUrl with the current value as the fallback and stores the result
        // back. If the preference is missing, the last URL used is kept.
        shareUrl = (String) SharePreferenceUtil.get("memberPayShareUrl", shareUrl);
        ShareCourseCardActivity.start(mContext, true, shareUrl);
    }

    @OnClick(R.id.fiv_coupon)
    public void onCoupon() {

        IntentUtil.showIntent(mContext, MineCouponActivity.class);
    }

    @OnClick(R.id.cl_none_vip)
    public void onNoneVip() {
        IntentUtil.showIntent(mContext, BuyVipActivity.class);
    }

    @OnClick(R.id.cl_vip)
    public void onContinueVip() {
        IntentUtil.showIntent(mContext, MyVipActivity.class);
    }

    @OnClick(R.id.cl_due_vip)
    public void onDueVip() {
        IntentUtil.showIntent(mContext, MyVipActivity.class);
    }

    /**
     * All three panel buttons (renew an expired card, renew an active one, buy a new one) open the
     * same order page with the same arguments.
     */
    @OnClick({R.id.iv_continue_due_vip, R.id.iv_continue_vip, R.id.iv_buy_vip})
    public void onContinueDueVip() {
        PayOrderActivity.start(mContext, true, null);
    }

    @OnClick(R.id.fiv_income)
    public void onIncome() {
        IntentUtil.showIntent(mContext, MineIncomeActivity.class);
    }

    @OnClick(R.id.fiv_appointment)
    public void onAppointment() {
        IntentUtil.showIntent(mContext, MineAppointmentLiveActivity.class);
    }

    @OnClick(R.id.my_prize)
    public void onMy_prize() {
        IntentUtil.showIntent(mContext, MinePrizeActivity.class);
    }

    @Override
    public void setServicePhone(String phone) {
        mServicePhone = phone;
    }

    @Override
    public void setShareImage(String imageUrl) {
        mShareImageUrl = imageUrl;
    }

    /**
     * Ignores a null card. Otherwise it saves the card in UserManager and fills all three panels
     * at once, so whichever panel setUserInfo shows already has its text. Example: with card name
     * X the headings read X未开通, 已开通X and X已过期, and all three tips show the card subtitle.
     */
    @Override
    public void setMemberCard(VipCardInfoEntity vipCardInfoEntity) {
        if (null != vipCardInfoEntity) {
            UserManager.instance.saveVipCard(vipCardInfoEntity);
            String cardName = vipCardInfoEntity.getCardName();
            mTvVipText.setText(cardName + "未开通");
            mTvHasVipText.setText("已开通" + cardName);
            mTvDueVipText.setText(cardName + "已过期");
            mTvVipIntroduction.setText(vipCardInfoEntity.getEntranceName());
            mTvVipTips.setText(vipCardInfoEntity.getCardSubtitle());
            mTvHasVipTip.setText(vipCardInfoEntity.getCardSubtitle());
            mTvDueVipTip.setText(vipCardInfoEntity.getCardSubtitle());
        }
    }
}
