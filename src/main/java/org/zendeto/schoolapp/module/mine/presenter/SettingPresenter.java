/*
 * Handles logout and the ad-push switch for the settings screen, using SettingModel for the server
 * calls and UserManager for the user state kept on the device. Logout clears the stored user and
 * VIP card info and calls logoutSuccess whether the server call succeeds or fails.
 */
package org.zendeto.schoolapp.module.mine.presenter;

import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.mine.model.SettingModel;
import org.zendeto.schoolapp.module.mine.view.ISettingView;
import org.zendeto.schoolapp.network.BaseObserver;

public class SettingPresenter extends BasePresenter<ISettingView> {

    private SettingModel  mSettingModel;

    public SettingPresenter(ISettingView baseView) {
        super(baseView);
        mSettingModel = new SettingModel();
    }

    public void logout() {
        request(mSettingModel.logout(), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                UserManager.instance.removeUserInfo();
                UserManager.instance.removeVipCardInfo();
                mIBaseView.logoutSuccess();
            }

            @Override
            public void onError(String msg) {
                // Calls the base handler first, then repeats the onSuccess steps in the same
                // order.
                super.onError(msg);
                // 后台清空用户信息不成功，本地依旧清除
                UserManager.instance.removeUserInfo();
                UserManager.instance.removeVipCardInfo();
                mIBaseView.logoutSuccess();
            }
        });
    }

    /**
     * The push flag is never sent to the server. After a successful call it is written as "Y" or
     * "N" onto the cached UserEntity, and this is skipped when no user is cached.
     */
    public void switchPushAd(final boolean push) {
        request2(mSettingModel.switchPushAd(), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                UserEntity userInfo = UserManager.instance.getUserInfo();
                if (userInfo != null) {
                    userInfo.setPushAd(push ? "Y" : "N");
                }
            }
        });
    }

}
