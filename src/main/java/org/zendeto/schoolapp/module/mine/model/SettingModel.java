/*
 * Groups the account-settings requests: logout, account cancellation, ad-push toggling and app
 * config. Each is a single MemberApi call that carries only the token from getToken().
 */
package org.zendeto.schoolapp.module.mine.model;

import io.reactivex.Observable;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.user.AboutEntity;
import org.zendeto.schoolapp.module.base.model.BaseModel;
import org.zendeto.schoolapp.network.RetrofitHelper;
import org.zendeto.schoolapp.network.api.MemberApi;

public class SettingModel extends BaseModel {

    private MemberApi mMemberApi;

    public SettingModel() {
        mMemberApi = RetrofitHelper.create(MemberApi.class);
    }

    public Observable<ResultEntity> logout() {
        return mMemberApi.logout(getToken());
    }

    public Observable<ResultEntity> accountCancellation() {
        return mMemberApi.accountCancellation(getToken());
    }

    /**
     * Takes no on/off argument, so the server receives only the token. SettingPresenter records
     * the chosen state locally after a successful call.
     */
    public Observable<ResultEntity> switchPushAd() {
        return mMemberApi.switchPushAd(getToken());
    }

    public Observable<ResultEntity<AboutEntity>> getApplyConfig() {
        return mMemberApi.getApplyConfig(getToken());
    }
}
