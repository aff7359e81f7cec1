/*
 * Gives models one CommonApi service, created through RetrofitHelper when the model is
 * constructed. The token and user id are read from UserManager on every call, and getCode sends
 * the current token with the requested code to the code-value endpoint.
 */
package org.zendeto.schoolapp.module.base.model;

import io.reactivex.Observable;

import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.network.RetrofitHelper;
import org.zendeto.schoolapp.network.api.CommonApi;

public class BaseModel {
    public final CommonApi mCommonApi;

    public BaseModel() {
        mCommonApi = RetrofitHelper.create(CommonApi.class);
    }

    protected String getToken() {
        return UserManager.instance.getUserToken();
    }

    protected String getUserId() {
        return UserManager.instance.getUserId();
    }

    /**
     * 获取通用 列表
     */
    public Observable<ResultEntity> getCode(String code) {
        return mCommonApi.getCodeValue(getToken(), code);
    }
}
