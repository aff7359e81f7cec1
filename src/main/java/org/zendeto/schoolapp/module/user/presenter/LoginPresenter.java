/*
 * Drives the two login steps for an ILoginView: requesting a verify code, then logging in with it.
 * A sent code only triggers sendVerifyCodeSuccess. A login stores the token and user info in
 * UserManager before calling loginSuccess, and server error results go to loginFail.
 */
package org.zendeto.schoolapp.module.user.presenter;

import java.util.List;

import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.user.LoginResultEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.user.model.UserModel;
import org.zendeto.schoolapp.module.user.view.ILoginView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

/**
 * @desc 登录：发送短信验证码、手机号+验证码登录
 */
public class LoginPresenter extends BasePresenter<ILoginView> {

    private UserModel mUserModel;

    public LoginPresenter(ILoginView view) {
        super(view);
        mUserModel = new UserModel();
    }

    /**
     * 发送验证码
     */
    public void getVerifyCode(String phone, String countryCode) {
        // Failures here fall to the observer's own handling, since no error callback is
        // overridden.
        request(mUserModel.getVerifyCode(phone, countryCode), new BaseObserver(mIBaseView, BaseObserver.STATUS_NORMAL) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIBaseView.sendVerifyCodeSuccess();
            }
        });
    }

    /**
     * 登录成功后保存令牌和用户信息，之后通知登录成功
     */
    public void login(String phone, String code, String countryCode) {
        // Both error callbacks are overridden, so the view receives the server's error text
        // through loginFail.
        request(mUserModel.login(phone, code, countryCode), new BaseObserver(mIBaseView, BaseObserver.STATUS_NORMAL, false) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<LoginResultEntity> data = resultEntity.getData();
                // An empty list, or a first item without user info, counts as a failure and
                // nothing is saved; only the first item is ever used.
                if (ValidationUtil.isEmpty(data) || data.get(0).getUserInfo() == null) {
                    mIBaseView.loginFail("登录失败");
                    return;
                }
                // The token is saved before the user info, and both are saved before loginSuccess,
                // so the view can read them when it reacts.
                UserManager.instance.saveUserToken(data.get(0).getToken());
                UserManager.instance.saveUserInfo(data.get(0).getUserInfo());
                mIBaseView.loginSuccess();
            }

            @Override
            public void onErrorCode(ResultEntity resultEntity) {
                mIBaseView.loginFail(resultEntity.getError());
            }

            @Override
            public void onRec(ResultEntity resultEntity) {
                mIBaseView.loginFail(resultEntity.getError());
            }
        });
    }
}
