/*
 * Binds an IAboutView to the presenter base and builds a SettingModel for it; it declares no
 * request methods of its own.
 */
package org.zendeto.schoolapp.module.mine.presenter;

import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.mine.model.SettingModel;
import org.zendeto.schoolapp.module.mine.view.IAboutView;

public class AboutPresenter extends BasePresenter<IAboutView> {

    private SettingModel mSettingModel;

    public AboutPresenter(IAboutView baseView) {
        super(baseView);
        mSettingModel = new SettingModel();
    }

}
