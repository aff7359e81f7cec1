/*
 * Wraps the common and member APIs and returns each call as an Observable for the caller to
 * subscribe to. Every call except the version check attaches the stored token.
 */
package org.zendeto.schoolapp.module.common.model;

import io.reactivex.Observable;

import java.util.List;

import org.zendeto.schoolapp.entity.common.LevelListEntity;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.common.VersionInfoEntity;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.module.base.model.BaseModel;
import org.zendeto.schoolapp.network.RetrofitHelper;
import org.zendeto.schoolapp.network.api.MemberApi;

public class CommonModel extends BaseModel {

    /**
     * Created for each model instance; mCommonApi comes from the base model.
     */
    private MemberApi mMemberApi = RetrofitHelper.create(MemberApi.class);

    public Observable<ResultEntity> getLevelValue(String levelKey) {
        return mCommonApi.getLevelValue(getToken(), levelKey);
    }

    public Observable<ResultEntity<List<LevelListEntity>>> getLevelList(String levelKey) {
        return mCommonApi.getLevelList(getToken(), levelKey);
    }

    public Observable<ResultEntity> getCodeValue(String valueName) {
        return mCommonApi.getCodeValue(getToken(), valueName);
    }

    public Observable<ResultEntity<VersionInfoEntity>> checkVersion() {
        // The version check sends a fixed client identifier and no token.
        return mCommonApi.checkVersion("ANDROID_BOSUM_SCHOOL");
    }

    public Observable<ResultEntity<UserEntity>> getCurrentMember() {
        return mMemberApi.getCurrentMember(getToken());
    }

}
