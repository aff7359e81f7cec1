/*
 * Logs the current app user into the TUIKit IM SDK, using the app user id as the IM account. login
 * reads the id and customer name from UserManager.instance. It then asks the server for a user
 * signature through UserModel.genUserSig and passes the first signature returned to TUIKit.login.
 * Every failure is written to Logger and nothing is retried.
 */
package org.zendeto.schoolapp.util;

import com.orhanobut.logger.Logger;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.user.model.UserModel;

/**
 * 自动登录腾讯IM，使用腾讯IM的账号就是应用的账号
 * 用户签名由服务端生成
 */
public class TXIMUtil {

    /**
     * 自动登录
     */
    public static void login(){
        final String userId = UserManager.instance.getUserId();
        // With no logged-in user the method returns without any network request.
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        // The name is read once, before the request, so login uses the profile as it was when
        // login() was called.
        final String customerName = UserManager.instance.getUserInfo().getCustomerName();
        // The signature is fetched on an io thread and the IM login is started on the main thread.
        // A failed request is only logged; there is no retry.
        new UserModel().genUserSig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResultEntity<String>>() {
            @Override
            public void accept(ResultEntity<String> resultEntity) throws Exception {
                List<String> userSigs = resultEntity.getData();
                // A null or empty signature list skips the IM login, and nothing is logged.
                if(!ValidationUtil.isEmpty(userSigs)){
                    String userSig = userSigs.get(0);
                    // Both callbacks only log; callers are not told whether the login succeeded.
                    TUIKit.login(userId, userSig, customerName, new IUIKitCallBack() {
                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            Logger.e("imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
                        }

                        @Override
                        public void onSuccess(Object data) {
                            Logger.d(data);
                        }
                    });
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.e("genUserSig error = " + throwable.getMessage());
            }
        });
    }
}
