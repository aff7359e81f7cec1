/*
 * Drives the withdrawal screen through two server calls, each sent with the base request helper
 * and answered by a BaseObserver bound to the attached view. One call trades a code for account
 * details, writes them into the cached user and broadcasts an update event. The other submits a
 * withdrawal amount and reports the outcome through IWithdrawalView.withdrawalSuccess. Both models
 * are created with the presenter and kept for its lifetime.
 */
package org.zendeto.schoolapp.module.share.presenter;

import java.util.List;

import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.share.WechatInfoEntity;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.event.mine.UpDateUserInfoEvent;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.share.model.PromoteModel;
import org.zendeto.schoolapp.module.share.view.IWithdrawalView;
import org.zendeto.schoolapp.module.user.model.UserModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.greenrobot.eventbus.EventBus;

public class WithdrawalPresenter extends BasePresenter<IWithdrawalView> {

    private UserModel mUserModel = new UserModel();
    private PromoteModel mPromoteModel = new PromoteModel();

    public WithdrawalPresenter(IWithdrawalView view) {
        super(view);
    }

    public void getOpenIdByCode(String code) {
        request(mUserModel.getOpenIdByCode(code), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity entity) {
                // Only the first element of the returned list is used; an empty or null list falls
                // through to the failure toast below.
                List<WechatInfoEntity> wechatInfoEntityList = entity.getData();
                if (!ValidationUtil.isEmpty(wechatInfoEntityList)) {
                    WechatInfoEntity wechatInfo = wechatInfoEntityList.get(0);
                    UserEntity userInfo = UserManager.instance.getUserInfo();
                    // When no user is cached, the details are dropped, yet the success toast still
                    // shows.
                    if (userInfo != null) {
                        userInfo.setWechatName(wechatInfo.getNickname());
                        userInfo.setHeadimgurl(wechatInfo.getHeadimgurl());
                        userInfo.setWechatOpenId(wechatInfo.getOpenid());
                        // The user is saved before the event is posted, so listeners that reread
                        // the user see the new nickname, avatar and open id.
                        UserManager.instance.saveUserInfo(userInfo);
                        // 更新用户信息
                        EventBus.getDefault().post(new UpDateUserInfoEvent());
                    }

                    GlobalUtil.showToast("成功获取微信信息");
                } else {
                    GlobalUtil.showToast("获取微信信息失败");
                }
            }
        });
    }

    public void withdrawal(double withdrawalPrice) {
        // Success and error both map to one view callback: true with a fixed message, or false
        // with the server's error text.
        request(mPromoteModel.withdrawal(withdrawalPrice), new BaseObserver(mIBaseView, false) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                ((IWithdrawalView)mIBaseView).withdrawalSuccess(true, "已成功发起提现申请，等待后台审核");
            }

            @Override
            public void onErrorCode(ResultEntity resultEntity) {
                ((IWithdrawalView)mIBaseView).withdrawalSuccess(false, resultEntity.getError());
            }
        });

    }

}
