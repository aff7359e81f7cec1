/*
 * Sends the account-cancellation request through SettingModel and tells the view when it succeeds.
 */
package org.zendeto.schoolapp.module.mine.presenter;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.mine.model.SettingModel;
import org.zendeto.schoolapp.module.mine.view.IAccountCancellationView;
import org.zendeto.schoolapp.network.BaseObserver;

public class AccountCancellationPresenter extends BasePresenter<IAccountCancellationView> {

    private SettingModel  mSettingModel;

    public AccountCancellationPresenter(IAccountCancellationView baseView) {
        super(baseView);
        mSettingModel = new SettingModel();
    }

    /**
     * Hands the Observable to the inherited request() with a BaseObserver bound to the view. Only
     * onSuccess is overridden, so failures go to BaseObserver's own handling and
     * accountCancellationSuccess is not called for them.
     */
    public void accountCancellation() {
        request(mSettingModel.accountCancellation(), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIBaseView.accountCancellationSuccess();
            }
        });
    }

}
