/*
 * Splash screen view contract; it receives the about entry that its presenter loads.
 */
package org.zendeto.schoolapp.module.common.view;

import org.zendeto.schoolapp.entity.user.AboutEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface ISplashView extends IBaseView {

    void setAbout(AboutEntity aboutEntity);
}
