package org.zendeto.schoolapp.network.api;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.user.LoginResultEntity;
import org.zendeto.schoolapp.module.user.model.UserModel;
import org.zendeto.schoolapp.util.GlobalUtil;

import backend.BackendServer;

/**
 * Test support: the backend stand-in reset to its seed, and a member signed in through UserModel the way
 * LoginPresenter does (code from the stood-in SMS gateway, token and user saved in UserManager).
 */
final class BackendSession {

    private BackendSession() {
    }

    static void start() {
        BackendServer.ensureStarted();
        BackendServer.reset();
        GlobalUtil.mContext = RuntimeEnvironment.getApplication();
        UserManager.instance.removeUserInfo();
    }

    static String signIn(String phone) {
        UserModel userModel = new UserModel();
        assertEquals(2000, userModel.getVerifyCode(phone, "86").blockingFirst().getCode());
        ResultEntity<LoginResultEntity> login = userModel.login(phone, BackendServer.smsCode(phone), "86").blockingFirst();
        assertEquals(login.getError(), 2000, login.getCode());
        LoginResultEntity result = login.getData().get(0);
        UserManager.instance.saveUserToken(result.getToken());
        UserManager.instance.saveUserInfo(result.getUserInfo());
        return result.getToken();
    }
}
