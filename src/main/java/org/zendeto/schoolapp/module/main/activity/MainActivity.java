/*
 * Hosts three bottom tabs backed by HomeFragment, AllCourseActivityFragment and MineFragment, and
 * drives the pop-ups shown on launch. initViews wires the tabs, selects the tab given by the
 * pageIndex extra, and fires several presenter requests. The presenter reports back through
 * IMainView callbacks such as showHomeBanner, setCouponRemind, setMemberCard and
 * addFreeMemberSuccess. When there is no home banner, showOtherBanner falls back to a free-VIP
 * offer or a renew-VIP prompt, each limited per user by JSON maps kept in shared preferences.
 */
package org.zendeto.schoolapp.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.entity.home.HomePopBannerEntity;
import org.zendeto.schoolapp.entity.home.VipCardInfoEntity;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.event.home.ShowHomeActivityEvent;
import org.zendeto.schoolapp.module.base.activity.BaseActivity;
import org.zendeto.schoolapp.module.common.activity.AdLinkActivity;
import org.zendeto.schoolapp.module.common.tabLayout.TabEntity;
import org.zendeto.schoolapp.module.course.fragment.AllCourseActivityFragment;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.main.fragment.HomeFragment;
import org.zendeto.schoolapp.module.main.presenter.MainPresenter;
import org.zendeto.schoolapp.module.main.utils.HomeUtil;
import org.zendeto.schoolapp.module.main.view.IMainView;
import org.zendeto.schoolapp.module.mine.fragment.MineFragment;
import org.zendeto.schoolapp.module.order.activity.PayOrderActivity;
import org.zendeto.schoolapp.module.user.activity.BuyVipActivity;
import org.zendeto.schoolapp.module.user.activity.MyVipActivity;
import org.zendeto.schoolapp.util.DateUtils;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.IntentUtil;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.util.StatusBarCompat;
import org.zendeto.schoolapp.util.StatusBarUtil2;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.util.ValidatorUtil;
import org.zendeto.schoolapp.widget.dialog.ContinueVipDialog;
import org.zendeto.schoolapp.widget.dialog.CouponDialog;
import org.zendeto.schoolapp.widget.dialog.FreeVipDialog;
import org.zendeto.schoolapp.widget.dialog.HomeBannerDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements IMainView{

    @BindView(R.id.ctl_main)
    CommonTabLayout mCommonTabLayout;

    /**
     * Built with this activity as its view, so presenter results come back through the IMainView
     * methods below.
     */
    private MainPresenter mMainPresenter = new MainPresenter(this);
    /**
     * These dialogs are created on first use and then reused, so their listeners are attached only
     * once; mCouponDialog is the exception and is created in initViews.
     */
    private ContinueVipDialog mContinueVipDialog;
    private FreeVipDialog mFreeVipDialog;
    private HomeBannerDialog mHomeBannerDialog;
    private CouponDialog mCouponDialog;

    /**
     * pageIndex selects the tab by position: 0, 1 or 2 in the order initViews adds them. A missing
     * extra falls back to 0.
     */
    public static void start(Context context, int pageIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("pageIndex", pageIndex);
        context.startActivity(intent);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new pageIndex; without it, the tab would
        // be read from the intent that first created the activity.
        setIntent(intent);
        mCommonTabLayout.setCurrentTab(getIntent().getIntExtra("pageIndex", 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHome(ShowHomeActivityEvent event) {
        // Switches tabs by sending a fresh Intent with the event's page index rather than calling
        // setCurrentTab directly.
        start(this, event.getPageIndex());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        customTabEntities.add(new TabEntity("首页", R.drawable.home_selected, R.drawable.home_default));
        customTabEntities.add(new TabEntity("课程", R.drawable.study_selected, R.drawable.study_default));
        customTabEntities.add(new TabEntity("我的", R.drawable.mine_selected, R.drawable.mine_default));
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(AllCourseActivityFragment.newInstance(true));
        fragments.add(new MineFragment());
        // Tab entries and fragments are matched by position, so both lists must keep the same
        // order and length; the fragments are placed into R.id.fl_content.
        mCommonTabLayout.setTabData(customTabEntities, this, R.id.fl_content, fragments);
        mMainPresenter.checkVersion(this, false);
        // Must follow setTabData, which is what gives the tab layout tabs to select.
        mCommonTabLayout.setCurrentTab(getIntent().getIntExtra("pageIndex", 0));
        setRegisterEvent(true);
        mMainPresenter.loginIm();
        mMainPresenter.getMemberPay();
        mMainPresenter.getHomeBanner();
        // Created before getCouponRemind is requested, because setCouponRemind uses mCouponDialog
        // without a null check.
        mCouponDialog = new CouponDialog(this);
        mMainPresenter.getCouponRemind();
        mMainPresenter.getMemberCard();
    }

    /**
     * Adds today to this user's list of dates on which the offer was shown and saves the whole map
     * as JSON under showedFreeVipDialogDate before showing the dialog, so the date counts whether
     * or not the user accepts. Example: for user u1 on day d2, the stored map {u1:[d1]} becomes
     * {u1:[d1,d2]}.
     */
    private void showFreeVipDialog(Map<String, List<String>> hasShowedMap, String userId, String currentDay) {
        Gson gson = new Gson();

        // A null map means nothing was stored yet; an empty ArrayMap takes its place, so the first
        // showing builds the whole structure.
        if (hasShowedMap == null) {
            hasShowedMap = new ArrayMap<>();
        }
        if (hasShowedMap.get(userId) == null) {
            hasShowedMap.put(userId, new ArrayList<String>());
        }
        hasShowedMap.get(userId).add(currentDay);
        SharePreferenceUtil.put("showedFreeVipDialogDate", gson.toJson(hasShowedMap));
        if (mFreeVipDialog == null) {
            mFreeVipDialog = new FreeVipDialog(this);
            // Accepting asks the presenter to add a free membership; success comes back through
            // addFreeMemberSuccess.
            mFreeVipDialog.setFreeVipDialogListener(() -> {
                mMainPresenter.addFreeMember();
            });
        }
        mFreeVipDialog.show();
    }

    @Override
    public void setCouponRemind(List<CouponEntity> couponList) {
        if (!ValidationUtil.isEmpty(couponList)) {
            // show runs before setCouponData, so the list is filled into a dialog that is already
            // visible.
            mCouponDialog.show();
            mCouponDialog.setCouponData(couponList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setMyWindow() {
        StatusBarUtil2.setTranslucentStatus(this);
        StatusBarCompat.setStatusBarMode(this, true);
    }

    @Override
    public void addFreeMemberSuccess() {
        // Opens the membership page, closes the offer dialog if one was ever created, then has the
        // presenter reload the current member.
        IntentUtil.showIntent(this, MyVipActivity.class);
        if (mFreeVipDialog != null) {
            mFreeVipDialog.dismiss();
        }
        mMainPresenter.getCurrentMember();
        GlobalUtil.showToast("领取成功");
    }

    @Override
    public void showHomeBanner(HomePopBannerEntity homeBannerEntity) {
        // A null banner means no pop-up banner; showOtherBanner then decides between the free-VIP
        // and renew-VIP dialogs, so only one kind of launch pop-up comes from each call.
        if (homeBannerEntity == null) {
            showOtherBanner();
        } else {
            if (mHomeBannerDialog == null) {
                mHomeBannerDialog = new HomeBannerDialog(this);

            }
            mHomeBannerDialog.setImgUrl(homeBannerEntity.getPictureUrl());
            mHomeBannerDialog.show();
            // The listener is attached anew on every call and captures this homeBannerEntity, so
            // the reused dialog is given the current banner's actions.
            mHomeBannerDialog.setHomeBannerListener(() -> {
                // The type string picks the target. The five course type strings open course
                // details. The offline-course string opens OfflineCourseDetailsActivity. The
                // member string opens a membership page. The link string opens a URL only if
                // ValidatorUtil accepts it. The rich-text string opens AdLinkActivity only if the
                // description URL is non-empty. Any other type navigates nowhere.
                switch (homeBannerEntity.getType()) {
                    case "课程":
                    case "专栏课":
                    case "系列课":
                    case "单节课":
                    case "直播":
                        CourseUtil.startCourseDetailsActivity(this, homeBannerEntity.getCourseId());
                        break;
                    case "线下课":
                        OfflineCourseDetailsActivity.start(this, homeBannerEntity.getCourseId());
                        break;
                    case "会员":
                        UserEntity mUserInfo = UserManager.instance.getUserInfo();
                        if (mUserInfo != null) {
                            // Current members, and users whose member status equals the literal
                            // checked next, go to MyVipActivity; everyone else goes to
                            // BuyVipActivity. With no user info the click opens nothing.
                            if (UserManager.instance.isMember()) { // 是会员
                                IntentUtil.showIntent(this, MyVipActivity.class);
                            } else if ("过期".equals(mUserInfo.getMemberStatus())) {
                                IntentUtil.showIntent(this, MyVipActivity.class);
                            } else {
                                IntentUtil.showIntent(this, BuyVipActivity.class);
                            }
                        }
                        break;
                    case "外链":
                        if (ValidatorUtil.isUrl(homeBannerEntity.getLinkUrl())) {
                            IntentUtil.openUrl(this, homeBannerEntity.getLinkUrl());
                        }
                        break;
                    case "富文本":
                        if (StringUtils.isNotEmpty(homeBannerEntity.getDescUrl())) {
                            AdLinkActivity.start(this, homeBannerEntity.getDescUrl(), "", true);
                        }
                        break;
                    default:
                        break;
                }
                // Counted for every click, including unknown types and links that fail validation.
                HomeUtil.popupBannerCount(homeBannerEntity.getPopupId(), "popup");
            });
            // Both presenter calls run once per showing of the banner, not once per click.
            mMainPresenter.updatePopBannerDate(homeBannerEntity.getPopupId());
            mMainPresenter.increaseShowCount(homeBannerEntity.getPopupId());
        }
    }

    private void showOtherBanner() {
        UserEntity mUserInfo = UserManager.instance.getUserInfo();
        String userId = UserManager.instance.getUserId();
        Gson gson = new Gson();
        // A user who can still claim a free membership sees the offer at most three times, on
        // different days. It is shown when nothing is stored, when this user has no dates, or when
        // the user has fewer than three dates and none is today. Example: with dates [d1, d2] on
        // day d3 it shows and stores [d1, d2, d3]; on day d4 the size is 3, so nothing shows.
        if (UserManager.instance.canUserFreeMember()) {
            String hasShowedJson = (String) SharePreferenceUtil.get("showedFreeVipDialogDate", "");
            String currentDay = DateUtils.getCurrentDay();
            Map<String, List<String>> hasShowedMap = null;
            if (!StringUtils.isEmpty(hasShowedJson)) {
                hasShowedMap = gson.fromJson(hasShowedJson, new TypeToken<Map<String, List<String>>>() {
                }.getType());
            }
            if (hasShowedMap == null) {
                showFreeVipDialog(hasShowedMap, userId, currentDay);
            } else if (ValidationUtil.isEmpty(hasShowedMap.get(userId))) {
                showFreeVipDialog(hasShowedMap, userId, currentDay);
            } else if (hasShowedMap.get(userId).size() < 3 && !hasShowedMap.get(userId).contains(currentDay)) {
                showFreeVipDialog(hasShowedMap, userId, currentDay);
            }
        } else {
            // Otherwise, a user whose member status equals this literal gets the renew prompt at
            // most once per expiration time. The map keeps, per user, the expiration time that was
            // last prompted for.
            if ("过期".equals(mUserInfo.getMemberStatus())) {
                String hasShowedJson = (String) SharePreferenceUtil.get("showedContinueVipDate", "");
                Map<String, String> hasShowedMap = null;
                if (!StringUtils.isEmpty(hasShowedJson)) {
                    hasShowedMap = gson.fromJson(hasShowedJson, new TypeToken<Map<String, String>>() {
                    }.getType());
                }
                if (hasShowedMap == null) {
                    hasShowedMap = new ArrayMap<>();
                }
                // Example: with stored {u1: T1} and current expiration T1, nothing shows. Once the
                // expiration becomes T2, the map is saved as {u1: T2} and the dialog shows once
                // more.
                if (StringUtils.isEmpty(hasShowedMap.get(userId)) || !hasShowedMap.get(userId).equals(mUserInfo.getExpirationTime())) {
                    hasShowedMap.put(userId, mUserInfo.getExpirationTime());
                    SharePreferenceUtil.put("showedContinueVipDate", gson.toJson(hasShowedMap));
                    if (mContinueVipDialog == null) {
                        mContinueVipDialog = new ContinueVipDialog(this);
                        // Confirming closes the dialog before opening PayOrderActivity, so the
                        // dialog does not stay on top after returning.
                        mContinueVipDialog.setContinueVipDialogListener(() -> {
                            mContinueVipDialog.dismiss();
                            PayOrderActivity.start(this, true, null);
                        });
                    }
                    mContinueVipDialog.show();
                }
            }
        }
    }

    @Override
    public void setMemberCard(VipCardInfoEntity vipCardInfo) {
        // A null card is ignored, leaving whatever card UserManager already holds.
        if (vipCardInfo != null) {
            UserManager.instance.saveVipCard(vipCardInfo);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
