/*
 * Fetches recent member info through UserModel and passes the result's data list to the view's
 * setVipNews. Errors get the default handling of a BaseObserver built with only the view, since
 * nothing is overridden here.
 */
package org.zendeto.schoolapp.module.user.presenter;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.user.model.UserModel;
import org.zendeto.schoolapp.module.user.view.IBuyVipView;
import org.zendeto.schoolapp.network.BaseObserver;

/**
 * @desc 购买会员：最近开通会员的用户动态
 */
public class BuyVipPresenter extends BasePresenter<IBuyVipView> {

    private UserModel mUserModel;

    public BuyVipPresenter(IBuyVipView view) {
        super(view);
        mUserModel = new UserModel();
    }

    public void getVipNews() {
        request(mUserModel.getNewMemberInfo(), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                // The ResultEntity is raw, so getData is handed on without any type check.
                mIBaseView.setVipNews(resultEntity.getData());
            }
        });
    }
}
