/*
 * Shows the introduction page for either a single course or a packaged course: title, author,
 * description, price label, play/collect/comment/share counts, a teacher-contact entry, an invite
 * button and an invite countdown. The Bundle argument "courseEntity" decides which of the two
 * entity fields is filled, and mIsPackagedCourse then steers every click handler and callback to
 * the matching branch. initViews builds the screen from that entity and asks
 * CourseIntroductionPresenter for stats and an invite URL. The presenter answers through
 * setStatInfo, setInviteUrl and addCollectionSuccess. A main-looper Handler ticks the countdown
 * once a second until onDestroyView removes its pending messages.
 */
package org.zendeto.schoolapp.module.course.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.CourseStatEntity;
import org.zendeto.schoolapp.entity.course.PackagedCourseEntity;
import org.zendeto.schoolapp.entity.share.RecordShareEvent;
import org.zendeto.schoolapp.entity.superPlayer.SuperPlayerWindowMoreEvent;
import org.zendeto.schoolapp.event.course.SelectCourseTabEvent;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment;
import org.zendeto.schoolapp.module.base.util.BaseVideoUtil;
import org.zendeto.schoolapp.module.course.activity.PackagedCourseListActivity;
import org.zendeto.schoolapp.module.course.presenter.CourseIntroductionPresenter;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.course.view.ICourseIntroductionView;
import org.zendeto.schoolapp.module.order.activity.PayOrderActivity;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.widget.ConfirmButton;
import org.zendeto.schoolapp.widget.dialog.AddGradeTeacherDialog;
import org.zendeto.schoolapp.widget.dialog.ShareCourseDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class CourseIntroductionBaseFragment extends BaseFragment implements ICourseIntroductionView,
        ShareCourseDialog.OnBackgroundPlayListener {

    /**
     * Message code for the countdown Handler. Each handled message schedules the next one with the
     * same code, so removing this code in onDestroyView stops the whole loop.
     */
    private static final int START_COUNT_DOWN = 1;

    @BindView(R.id.tv_introduction)
    protected TextView mTvIntroduction;
    @BindView(R.id.tv_played_count)
    protected TextView mTvPlayedCount;
    @BindView(R.id.tv_title)
    protected TextView mTvTitle;
    @BindView(R.id.tv_buy_vip)
    protected TextView mTvBuyVip;
    @BindView(R.id.tv_price)
    protected TextView mTvPrice;
    @BindView(R.id.tv_collect)
    protected TextView mTvCollect;
    @BindView(R.id.tv_evaluate)
    protected TextView mEvaluate;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_buy_series)
    protected ConfirmButton mTvSeries;
    @BindView(R.id.tv_buy)
    protected TextView mTvBuyText;
    @BindView(R.id.ll_buy)
    protected LinearLayout mLlBuy;
    @BindView(R.id.tv_detail_text)
    protected TextView mTvDetailText;
    @BindView(R.id.ll_button)
    protected LinearLayout mLlButton;
    @BindView(R.id.tv_author)
    protected TextView mTvAuthor;
    @BindView(R.id.cl_content)
    ConstraintLayout mClContent;
    @BindView(R.id.ll_teacher_wechat)
    protected LinearLayout mLlTeacherWechat;
    @BindView(R.id.nsv)
    NestedScrollView mNsv;
    @BindView(R.id.tv_invite_day)
    protected TextView mTvDay;
    @BindView(R.id.tv_invite_hour)
    protected TextView mTvHour;
    @BindView(R.id.tv_invite_minus)
    protected TextView mTvMinus;
    @BindView(R.id.tv_invite_second)
    protected TextView mTvSecond;
    @BindView(R.id.ll_invite_time)
    protected LinearLayout mLlInviteTime;
    @BindView(R.id.tv_invite)
    protected TextView mTvInvite;

    private AddGradeTeacherDialog mAddGradeTeacherDialog;
    protected CourseEntity mCourseEntity;
    private CourseStatEntity mCourseStatEntity;
    protected CourseIntroductionPresenter mCourseIntroductionPresenter;
    private ShareCourseDialog mShareCourseDialog;
    /**
     * mEntityType and mEntityId are read from the arguments and only passed through to
     * PayOrderActivity in onBuy.
     */
    private String mEntityType = null;
    private String mEntityId = null;
    /**
     * -1 means "no concessional price". initViews shows the discount only when the value is >= 0,
     * so 0 counts as a real price.
     */
    protected Double mConcessionalAmount = (double) -1;
    /**
     * Remaining invite seconds. The countdown Handler shows this value and then decrements it once
     * per tick.
     */
    private long mIinviteExpireSecond;
    protected PackagedCourseEntity mPackagedCourseEntity;
    /**
     * true means mPackagedCourseEntity is set and mCourseEntity stays null; false means the
     * reverse, as chosen in initArguments.
     */
    protected boolean mIsPackagedCourse;
    private String mInviteUrl;
    private CouponEntity mCouponEntity;
    /**
     * Local collect state. It is flipped only when the presenter reports success, not when the
     * button is tapped.
     */
    private boolean mIsCollected;

    public CourseIntroductionBaseFragment() {
    }

    /**
     * Both entity constructors store under the same "courseEntity" key; initArguments tells them
     * apart with instanceof.
     */
    public CourseIntroductionBaseFragment(CourseEntity courseEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseEntity", courseEntity);
        setArguments(bundle);
    }

    public CourseIntroductionBaseFragment(PackagedCourseEntity packagedCourseEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseEntity", packagedCourseEntity);
        setArguments(bundle);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_course_introduction;
    }

    @Override
    protected void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the value is neither entity type, both fields stay null and initViews stops right
            // after adding the sub fragment.
            Serializable entity = bundle.getSerializable("courseEntity");
            if (entity instanceof CourseEntity) {
                mCourseEntity = ((CourseEntity) entity);
                mIsPackagedCourse = false;
            } else if (entity instanceof PackagedCourseEntity) {
                mPackagedCourseEntity = (PackagedCourseEntity) entity;
                mIsPackagedCourse = true;
            }
            mEntityType = bundle.getString("payEntityType");
            mEntityId = bundle.getString("payEntityId");

            // The default of -1 keeps the "no concessional price" meaning when the key is absent.
            mConcessionalAmount = bundle.getDouble("concessionalAmount", -1);
        }
    }

    @Override
    protected void initViews() {
        // The child fragment is added before the entity check, so it appears even when no entity
        // was passed.
        if (getSubFragment() != null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_sub_fragment, getSubFragment()).commit();
        }

        // Returning here leaves the presenter null. Every click handler that uses it checks its
        // entity for null first, so they return before touching it.
        if (mCourseEntity == null && mPackagedCourseEntity == null) {
            return;
        }

        // Event registration is enabled only once an entity exists. The @Subscribe handlers below
        // are the receivers.
        setRegisterEvent(true);

        mCourseIntroductionPresenter = new CourseIntroductionPresenter(this);

        // In the packaged branch no price text is set and the play count is hidden. The price
        // label is changed only by the discount/coupon logic further down.
        if (mIsPackagedCourse) {
            mCourseIntroductionPresenter.getCourseStatDetails(mPackagedCourseEntity.getSpecialId());
            mTvTitle.setText(mPackagedCourseEntity.getSpecialName());
            mTvAuthor.setText(mPackagedCourseEntity.getTeacherName() + " " + mPackagedCourseEntity.getTeacherIntro());
            mTvPlayedCount.setVisibility(View.GONE);
            mTvIntroduction.setText(mPackagedCourseEntity.getSpecialIntro());

            mIsCollected = "Y".equals(mPackagedCourseEntity.getIsCollect());
            updateCollect();
            mIinviteExpireSecond = mPackagedCourseEntity.getInviteSurplusTimeSecond();

            // A free packaged course shows the teacher entry when a contact is present. A paid one
            // shows it only after purchase; otherwise the invite countdown starts.
            if ("免费".equals(mPackagedCourseEntity.getSpecialCoursePayType())) {
                if (StringUtils.isNotEmpty(mPackagedCourseEntity.getGradeTeacherWechat())) {
                    mLlTeacherWechat.setVisibility(View.VISIBLE);
                }
            } else {
                if ("Y".equals(mPackagedCourseEntity.getBuyStatus())) { // 查看是否购买成功
                    if (StringUtils.isNotEmpty(mPackagedCourseEntity.getGradeTeacherWechat())) {
                        mLlTeacherWechat.setVisibility(View.VISIBLE);
                    }
                } else {
                    showIinviteExpireTime();
                }
            }
            if ("Y".equals(mPackagedCourseEntity.getInvite())) {
                showInviteButton(mPackagedCourseEntity.getOpenInvite(), mPackagedCourseEntity.getRestInviteNum());
            }
        } else {
            mCourseIntroductionPresenter.getCourseStatDetails(mCourseEntity.getCourseId());
            mTvTitle.setText(mCourseEntity.getCourseName());
            mTvAuthor.setText(CourseUtil.getAuthor(mCourseEntity));
            mTvIntroduction.setText(mCourseEntity.getCourseDesc());
            mTvPrice.setText("¥" + CourseUtil.getCoursePayAmount(mCourseEntity));

            mIsCollected = "Y".equals(mCourseEntity.getIsCollect());
            updateCollect();
            mIinviteExpireSecond = mCourseEntity.getInviteSurplusTimeSecond();
            // Single-course decision: free shows the teacher entry, and so does bought. For a
            // member course, a member user gets the teacher entry and a non-member gets the
            // countdown. Anything else gets the countdown. Example: a member course, a non-member
            // user and 3600 seconds left start a countdown showing 0 days, 1 hour, 0 minutes, 0
            // seconds.
            if ("免费".equals(mCourseEntity.getCoursePayType())) {
                // 课程免费时显示班主任微信
                initTeacherWechat();
            } else {
                if ("Y".equals(mCourseEntity.getBuyStatus())) { // 查看是否购买成功
                    initTeacherWechat();
                } else {
                    if ("Y".equals(mCourseEntity.getMemberCourseStatus())) {
                        if (UserManager.instance.isMember()) {
                            initTeacherWechat();
                        } else {
                            showIinviteExpireTime();
                        }
                    } else if ("指定学员".equals(mCourseEntity.getCoursePayType())
                            && "Y".equals(mCourseEntity.getBuyStatus())) {
                        initTeacherWechat();
                    } else {
                        showIinviteExpireTime();
                    }
                }
            }

            // The entity flag only allows the button. showInviteButton still requires openInvite
            // "Y" and a positive remaining count.
            if ("Y".equals(mCourseEntity.getInvite())) {
                showInviteButton(mCourseEntity.getOpenInvite(), mCourseEntity.getRestInviteNum());
            }
        }

        // 显示特惠价
        if (mConcessionalAmount >= 0) {
            // A concessional amount takes precedence over any coupon. Its value goes through
            // CourseUtil.formatPayAmount before display.
            showDiscountPrice(CourseUtil.formatPayAmount(mConcessionalAmount));
        } else {
            // The coupon is consulted only without a concessional amount. With no coupon, the
            // price keeps whatever initViews set earlier (nothing for a packaged course).
            mCouponEntity = mIsPackagedCourse ? mPackagedCourseEntity.getCouponVO() : mCourseEntity.getCouponVO();
            if (mCouponEntity != null) {
                if ("Y".equals(mCouponEntity.getHasGotten())) {
                    // Appending "" turns the coupon's discount price into its string form for the
                    // label.
                    showCouponPrice(mCouponEntity.getDiscountPrice() + "");
                } else {
                    // A packaged course shows its own price, as mCourseEntity is null in that case.
                    showKeChengPrice(mIsPackagedCourse ? CourseUtil.getCoursePayAmount(mPackagedCourseEntity)
                            : CourseUtil.getCoursePayAmount(mCourseEntity));
                }
            }
        }
    }

    /**
     * Nothing starts when no time remains. The first message is sent immediately, so the timer
     * appears without a one-second delay.
     */
    protected void showIinviteExpireTime() {
        if (mIinviteExpireSecond > 0) {
            handler.sendEmptyMessage(START_COUNT_DOWN);
        }
    }

    /**
     * The label embeds the count, e.g. 3 gives "请好友看名额·3个". The invite URL arrives asynchronously
     * through setInviteUrl, and onClickInvite does nothing until it is set.
     */
    protected void showInviteButton(String openInvite, int restInviteNum) {
        if ("Y".equals(openInvite) && restInviteNum > 0) {
            mTvInvite.setVisibility(View.VISIBLE);
            mTvInvite.setText("请好友看名额·" + restInviteNum + "个");
            if (mIsPackagedCourse) {
                mCourseIntroductionPresenter.getInviteUrl(mPackagedCourseEntity.getSpecialId());
            } else {
                mCourseIntroductionPresenter.getInviteUrl(mCourseEntity.getCourseId());
            }

        } else {
            mTvInvite.setVisibility(View.GONE);
        }
    }

    @Override
    public void setInviteUrl(String inviteUrl) {
        mInviteUrl = inviteUrl;
    }

    /**
     * The three price styles differ only in background, text colour and label. This one uses the
     * filled commerce background with white text.
     */
    private void showDiscountPrice(String amount) {
        mLlBuy.setBackgroundResource(R.drawable.commerce_btn_bg);
        mTvPrice.setTextColor(GlobalUtil.getResColor(R.color.white));
        mTvBuyText.setText("限时特惠");
        mTvBuyText.setTextColor(GlobalUtil.getResColor(R.color.white));
        mTvPrice.setText("¥" + amount);

    }

    private void showCouponPrice(String amount) {
        mLlBuy.setBackgroundResource(R.drawable.common_round_line_red_40);
        mTvPrice.setTextColor(GlobalUtil.getResColor(R.color.text_color_red));
        mTvBuyText.setText("券后价");
        mTvBuyText.setTextColor(GlobalUtil.getResColor(R.color.text_color_red));
        mTvPrice.setText("¥" + amount);
    }

    private void showKeChengPrice(String amount) {
        mLlBuy.setBackgroundResource(R.drawable.common_round_line_red_40);
        mTvPrice.setTextColor(GlobalUtil.getResColor(R.color.text_color_red));
        mTvBuyText.setText("课程价");
        mTvBuyText.setTextColor(GlobalUtil.getResColor(R.color.text_color_red));
        mTvPrice.setText("¥" + amount);
    }

    /**
     * Reads only mCourseEntity, so it is a no-op for packaged courses; the packaged branch of
     * initViews sets the visibility inline instead.
     */
    protected void initTeacherWechat() {
        if (mCourseEntity != null) {
            if (StringUtils.isNotEmpty(mCourseEntity.getGradeTeacherWechat())) {
                mLlTeacherWechat.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Tab index 1 is posted here; onEvaluate posts index 2. The receiver of SelectCourseTabEvent
     * picks the tab.
     */
    @OnClick(R.id.tv_detail_text)
    public void onClickDetail() {
        EventBus.getDefault().post(new SelectCourseTabEvent(1));
    }

    /**
     * The same button has two roles. For a single course it opens the list of packages containing
     * this course; for a packaged course it goes straight to payment with the current coupon.
     */
    @OnClick(R.id.tv_buy_series)
    public void onClickSeries() {
        if (!mIsPackagedCourse) {
            if (mCourseEntity == null) {
                return;
            }
            PackagedCourseListActivity.start(mContext, mCourseEntity.getCourseId());
        } else {
            if (mPackagedCourseEntity == null) {
                return;
            }
            PayOrderActivity.start(mContext, mPackagedCourseEntity, mCouponEntity);
        }
    }

    /**
     * The dialog is created once and reused, bound to the entity that existed on the first tap.
     */
    @OnClick(R.id.ll_teacher_wechat)
    public void onTeacherWechat() {
        if (mIsPackagedCourse) {
            if (mPackagedCourseEntity == null) {
                return;
            }
            if (mAddGradeTeacherDialog == null) {
                mAddGradeTeacherDialog = new AddGradeTeacherDialog(mContext, mPackagedCourseEntity);
            }
        } else {
            if (mCourseEntity == null) {
                return;
            }
            if (mAddGradeTeacherDialog == null) {
                mAddGradeTeacherDialog = new AddGradeTeacherDialog(mContext, mCourseEntity);
            }
        }
        mAddGradeTeacherDialog.show();
    }

    /**
     * Requests the opposite of the current state. mIsCollected and the icon change only in
     * addCollectionSuccess.
     */
    @OnClick(R.id.tv_collect)
    public void onCollect() {
        String collectState;
        if (mIsCollected) {
            collectState = "N";
        } else {
            collectState = "Y";
        }
        if (mIsPackagedCourse) {
            if (mPackagedCourseEntity == null) {
                return;
            }
            mCourseIntroductionPresenter.addCollection(mPackagedCourseEntity.getSpecialId(), collectState);
        } else {
            if (mCourseEntity == null) {
                return;
            }
            mCourseIntroductionPresenter.addCollection(mCourseEntity.getCourseId(), collectState);
        }
    }

    @OnClick(R.id.tv_share)
    public void onShare() {
        showShareCourseDialog();
    }

    /**
     * The dialog instance is shared with showShareCourseDialog. Without an invite URL the tap does
     * nothing. hideSwitch runs after show so the background-play switch stays hidden for invites.
     */
    @OnClick(R.id.tv_invite)
    public void onClickInvite(View view) {
        if (mShareCourseDialog == null) {
            mShareCourseDialog = new ShareCourseDialog(mContext);
        }

        if (StringUtils.isNotEmpty(mInviteUrl)) {
            if (mIsPackagedCourse) {
                if (mPackagedCourseEntity != null) {
                    mShareCourseDialog.setInvite(mInviteUrl, mPackagedCourseEntity.getSpecialErectCoverUrl(),
                            mPackagedCourseEntity.getSpecialName(), mPackagedCourseEntity.getSpecialIntro(),
                            mPackagedCourseEntity.getInviteViewDays());
                }
            } else {
                if (mCourseEntity != null) {
                    mShareCourseDialog.setInvite(mInviteUrl, mCourseEntity.getCourseErectCoverUrl(),
                            mCourseEntity.getCourseName(), mCourseEntity.getCourseDesc(),
                            mCourseEntity.getInviteViewDays());
                }
            }
            mShareCourseDialog.setOnBackgroundPlayListener(this);
            mShareCourseDialog.show();
            mShareCourseDialog.hideSwitch();
        }
    }

    /**
     * After a share is recorded, stats are requested again so setStatInfo refreshes the share
     * count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordShareSuccess(RecordShareEvent event) {
        if (mIsPackagedCourse) {
            if (mPackagedCourseEntity == null) {
                return;
            }
            mCourseIntroductionPresenter.getCourseStatDetails(mPackagedCourseEntity.getSpecialId());
        } else {
            if (mCourseEntity == null) {
                return;
            }
            mCourseIntroductionPresenter.getCourseStatDetails(mCourseEntity.getCourseId());
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuperPlayerWindowMore(SuperPlayerWindowMoreEvent event) {
        // showShareCourseDialog hides the switch, and showSwitch then reveals it. This player-menu
        // path is the only one that shows the background-play switch.
        showShareCourseDialog();
        mShareCourseDialog.showSwitch();
    }

    /**
     * The two branches differ only in which entity is passed and in showPcText, which runs for
     * single courses only.
     */
    public void showShareCourseDialog() {
        if (mShareCourseDialog == null) {
            mShareCourseDialog = new ShareCourseDialog(mContext);
        }
        if (mIsPackagedCourse) {
            if (mPackagedCourseEntity != null) {
                mShareCourseDialog.setPackagedCourseEntity(mPackagedCourseEntity);
            }
            mShareCourseDialog.setOnBackgroundPlayListener(this);
            mShareCourseDialog.show();
            mShareCourseDialog.hideSwitch();
        } else {
            if (mCourseEntity != null) {
                mShareCourseDialog.setCourseEntity(mCourseEntity);
            }
            mShareCourseDialog.setOnBackgroundPlayListener(this);
            mShareCourseDialog.show();
            mShareCourseDialog.showPcText();
            mShareCourseDialog.hideSwitch();
        }

    }

    @OnClick(R.id.tv_buy_vip)
    public void onBuyVip() {
        PayOrderActivity.start(mContext, true, null);
    }

    /**
     * Example: the count is 10 and the item was not collected. It becomes collected, and 11 is
     * shown and stored, so the next toggle shows 10 again. Before stats load, only the icon
     * changes.
     */
    @Override
    public void addCollectionSuccess() {
        mIsCollected = !mIsCollected;
        updateCollect();
        if (mCourseStatEntity != null) {
            int collectCount = mCourseStatEntity.getCourseCollectCount();
            if (mIsCollected) {
                collectCount++;
                mTvCollect.setText("收藏·" + collectCount);
            } else {
                collectCount--;
                mTvCollect.setText("收藏·" + collectCount);
            }
            mCourseStatEntity.setCourseCollectCount(collectCount);
        }
    }

    /**
     * The icon is placed in the top drawable slot, above the text.
     */
    private void updateCollect() {
        int resId = mIsCollected ? R.drawable.collected : R.drawable.collection;
        mTvCollect.setCompoundDrawablesWithIntrinsicBounds(null, GlobalUtil.getDrawable(resId), null, null);
    }

    /**
     * The entity is kept so addCollectionSuccess can adjust the collect count locally without
     * another request.
     */
    @Override
    public void setStatInfo(CourseStatEntity statInfo) {
        mCourseStatEntity = statInfo;
        mEvaluate.setText("评价·" + statInfo.getCourseCommentCount());
        mTvCollect.setText("收藏·" + statInfo.getCourseCollectCount());
        mTvPlayedCount.setText(statInfo.getCourseWatchCount() + " 播放");
        mTvShare.setText("分享·" + statInfo.getCourseShareCount());
    }

    @OnClick(R.id.tv_evaluate)
    public void onEvaluate() {
        EventBus.getDefault().post(new SelectCourseTabEvent(2));
    }

    /**
     * Uses only mCourseEntity. It passes the concessional amount (possibly -1) and the coupon on
     * to the payment screen.
     */
    @OnClick(R.id.tv_buy)
    public void onBuy() {
        if (mCourseEntity == null) {
            return;
        }
        PayOrderActivity.start(mContext, mCourseEntity, mEntityType, mEntityId, mConcessionalAmount, mCouponEntity);
    }

    /**
     * Subclasses return a fragment to place in fl_sub_fragment; returning null adds nothing.
     */
    protected Fragment getSubFragment() {
        return null;
    }

    /**
     * The choice is persisted through BaseVideoUtil before the toast confirms it.
     */
    @Override
    public void onBackgroundPlay(boolean backgroundPlay) {
        BaseVideoUtil.saveBackgroundPlayUser(backgroundPlay);
        if (backgroundPlay) {
            GlobalUtil.showToast("后台播放已开启");
        } else {
            GlobalUtil.showToast("后台播放已关闭");
        }
    }

    /**
     * Each tick shows the remaining time, decrements it and reschedules itself after 1000 ms.
     * Example: 90061 seconds gives 1 day, (90061/3600)%24 = 1 hour, (90061/60)%60 = 1 minute and 1
     * second. At 0 the layout is hidden and no further message is sent.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (START_COUNT_DOWN == msg.what) {
                if (mIinviteExpireSecond > 0) {
                    mLlInviteTime.setVisibility(View.VISIBLE);
                    mTvDay.setText(String.format("%d", mIinviteExpireSecond / (60 * 60 * 24)));
                    mTvHour.setText(String.format("%d", (mIinviteExpireSecond / (60 * 60)) % 24));
                    mTvMinus.setText(String.format("%d", (mIinviteExpireSecond / 60) % 60));
                    mTvSecond.setText(String.format("%d", mIinviteExpireSecond % 60));
                    mIinviteExpireSecond--;
                    handler.sendEmptyMessageDelayed(START_COUNT_DOWN, 1000);
                } else {
                    mLlInviteTime.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(handler != null){
            // Pending ticks are removed so the Handler does not update views after they are
            // destroyed.
            handler.removeMessages(START_COUNT_DOWN);
        }
    }
}
