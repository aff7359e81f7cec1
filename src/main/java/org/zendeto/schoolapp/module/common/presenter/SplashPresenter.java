package org.zendeto.schoolapp.module.common.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.user.AboutEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.common.view.ISplashView;
import org.zendeto.schoolapp.module.mine.model.SettingModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class SplashPresenter extends BasePresenter<ISplashView> {

    SettingModel mSettingModel;

    public SplashPresenter(ISplashView iBaseView) {
        super(iBaseView);
        mSettingModel = new SettingModel();
    }

    public void getApplyConfig() {
        // The model call runs through request with a BaseObserver bound to the view, and only the
        // success path is handled here.
        request(mSettingModel.getApplyConfig(), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity t) {
                // The data is cast to a list without a type check. An empty list leaves the view
                // untouched, and only element 0 is shown.
                List<AboutEntity> aboutList = (List<AboutEntity>) t.getData();
                if(!ValidationUtil.isEmpty(aboutList)) {
                    mIBaseView.setAbout(aboutList.get(0));
                }
            }
        });
    }
}
