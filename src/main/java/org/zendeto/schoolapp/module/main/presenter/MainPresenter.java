/*
 * Runs the main screen's background requests. Each public method sends one request through the
 * user or coupon model using the base class's request or request2 helper, with a BaseObserver
 * built on the view. It then passes the first list element, or the whole list, to IMainView, or
 * stores it in shared preferences. loginIm fetches a signature from the server and hands it to
 * TUIKit's login. getHomeBanner decides from a frequency code and a recorded time whether the
 * popup banner appears. updatePopBannerDate and increaseShowCount report to the server and ignore
 * the reply.
 */
package org.zendeto.schoolapp.module.main.presenter;

import com.orhanobut.logger.Logger;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.List;

import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.entity.home.HomePopBannerEntity;
import org.zendeto.schoolapp.entity.home.VipCardInfoEntity;
import org.zendeto.schoolapp.entity.user.MemberPayEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.main.view.IMainView;
import org.zendeto.schoolapp.module.mine.model.CouponModel;
import org.zendeto.schoolapp.module.user.model.UserModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.DateUtils;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;

public class MainPresenter extends BasePresenter {

    private UserModel mUserModel;

    private IMainView mIMainView;
    private CouponModel mCouponModel;

    public MainPresenter(IMainView iMainView) {
        super(iMainView);
        mIMainView = iMainView;
        mUserModel = new UserModel();
        mCouponModel = new CouponModel();
    }

    /**
     * Only success reaches the view; failure handling is left to BaseObserver.
     */
    public void addFreeMember() {
        request(mUserModel.addFree(), new BaseObserver(mIMainView) {
            @Override
            public void onSuccess(ResultEntity data) {
                mIMainView.addFreeMemberSuccess();
            }
        });
    }

    /**
     * Returns before any request when no user id is stored, so no signature is fetched for a
     * logged-out user.
     */
    public void loginIm() {
        String userId = UserManager.instance.getUserId();
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        // The nickname is read now, before the request, and captured for use in the login
        // callback.
        String nickName = UserManager.instance.getUserInfo().getCustomerName();
        request2(mUserModel.genUserSig(), new BaseObserver(mIBaseView, false) {
            @Override
            public void onSuccess(ResultEntity data) {
                // The first list entry is taken as the signature. An empty list skips the login
                // without telling anyone.
                List<String> result = data.getData();
                if (!ValidationUtil.isEmpty(result)) {
                    String userSig = result.get(0);
                    TUIKit.login(userId, userSig, nickName, new IUIKitCallBack() {
                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            // IM login failures are only logged; there is no retry and the view is
                            // not told.
                            Logger.e("imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
                        }

                        @Override
                        public void onSuccess(Object data) {
                            Logger.d(data);
                        }
                    });
                }
            }
        });
    }

    public void getMemberPay() {
        request2(mUserModel.getMemberPay(), new BaseObserver(mIMainView, false) {
            @Override
            public void onSuccess(ResultEntity data) {
                List<MemberPayEntity> result = data.getData();
                if (!ValidationUtil.isEmpty(result)) {
                    MemberPayEntity memberPayEntity = result.get(0);
                    // The pay amount is divided by 100.0 and saved as text, e.g. 9900 becomes
                    // "99.0".
                    SharePreferenceUtil.put("memberPayAmount", memberPayEntity.getPayAmount() / 100.0 + "");
                    SharePreferenceUtil.put("memberPayShareUrl", memberPayEntity.getShareUrl());
                }
            }
        });
    }

    /**
     * 获取首页最新活动banner
     */
    public void getHomeBanner() {
        request2(mUserModel.getPopupInfoByMemberId(), new BaseObserver(mIMainView, false) {
            @Override
            public void onSuccess(ResultEntity data) {
                List<HomePopBannerEntity> result = data.getData();
                if (!ValidationUtil.isEmpty(result)) {
                    HomePopBannerEntity homePopBannerEntity = result.get(0);
                    // Without a user id or a recorded date there is nothing to compare against, so
                    // the banner shows whatever its frequency. This test must come first because
                    // the branches below parse recDate.
                    if (StringUtils.isEmpty(homePopBannerEntity.getUserId()) || StringUtils.isEmpty(homePopBannerEntity.getRecDate())) {
                        mIMainView.showHomeBanner(homePopBannerEntity);
                    } else if ("1".equals(homePopBannerEntity.getFrequency())) { // 每次
                        mIMainView.showHomeBanner(homePopBannerEntity);
                    } else if ("2".equals(homePopBannerEntity.getFrequency())) { // 每天
                        // 判断当前时间和记录时间都不在同一天则弹出，反之直接取消动画和不弹
                        String currentDay = DateUtils.getCurrentDay();
                        // Takes the text before the first space of recDate. It only matches if
                        // DateUtils.getCurrentDay uses the same day format.
                        String recordDay = homePopBannerEntity.getRecDate().split(" ")[0];
                        if (!currentDay.equals(recordDay)) {
                            mIMainView.showHomeBanner(homePopBannerEntity);
                        } else {
                            // Null is the "don't show" answer. Every path in onSuccess calls
                            // showHomeBanner exactly once, so the view always gets a reply.
                            mIMainView.showHomeBanner(null);
                        }
                    } else if ("3".equals(homePopBannerEntity.getFrequency())) { // 三小时
                        // 判断当前时间比较记录时间+3小时，超过则弹出，不到时取消动画和不弹
                        long recordTime = DateUtils.string2Date(homePopBannerEntity.getRecDate(), "yyyy-MM-dd HH:mm:ss").getTime();
                        long currentTime = System.currentTimeMillis();
                        // 3 * 60 * 60 * 1000 = 10,800,000 ms, which fits in an int. The banner
                        // shows only when strictly more than three hours have passed since the
                        // recorded time.
                        if (currentTime > recordTime + 3 * 60 * 60 * 1000) {
                            mIMainView.showHomeBanner(homePopBannerEntity);
                        } else {
                            mIMainView.showHomeBanner(null);
                        }
                    } else {
                        // Any frequency code other than "1", "2" or "3" shows nothing.
                        mIMainView.showHomeBanner(null);
                    }
                } else {
                    mIMainView.showHomeBanner(null);
                }
            }
        });
    }

    /**
     * 更新弹窗banner时间
     *
     * @param popupId popupId
     */
    public void updatePopBannerDate(String popupId) {
        // The reply is ignored. The call only asks the server to record the popup.
        request2(mUserModel.createOrUpdatePopupLog(popupId), new BaseObserver(mIMainView, false) {
            @Override
            public void onSuccess(ResultEntity data) {
            }
        });
    }

    /**
     * 调用访问接口
     *
     * @param popupId popupId
     */
    public void increaseShowCount(String popupId) {
        request2(mUserModel.increaseShowCount(popupId), new BaseObserver(mIMainView, false) {
            @Override
            public void onSuccess(ResultEntity data) {
            }
        });
    }

    /**
     * The coupon list goes to the view unchecked, unlike the other methods, so the view must cope
     * with an empty list.
     */
    public void getCouponRemind() {
        request(mCouponModel.couponRemind(), new BaseObserver(mIMainView) {
            @Override
            public void onSuccess(ResultEntity data) {
                List<CouponEntity> result = data.getData();
                mIMainView.setCouponRemind(result);
            }
        });
    }

    /**
     * Only the first card is used. With an empty list the view is not called at all.
     */
    public void getMemberCard() {
        request(mUserModel.getMemberCard(), new BaseObserver(mIMainView) {
            @Override
            public void onSuccess(ResultEntity data) {
                List<VipCardInfoEntity> result = data.getData();
                if (!ValidationUtil.isEmpty(result)) {
                    mIMainView.setMemberCard(result.get(0));
                }
            }
        });
    }
}
