/*
 * Callbacks that report login success, login failure with a message, and a sent verification code.
 */
package org.zendeto.schoolapp.module.user.view;

import org.zendeto.schoolapp.module.base.view.IBaseView;

/**
 * @desc 登录视图接口
 * 
 */

public interface ILoginView extends IBaseView {

    void loginSuccess();

    void loginFail(String error);

    void sendVerifyCodeSuccess();
}
