/*
 * View callbacks that receive a membership card entity, a share image URL and a service phone
 * number to display.
 */
package org.zendeto.schoolapp.module.mine.view;

import org.zendeto.schoolapp.entity.home.VipCardInfoEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface IMineView extends IBaseView {
    void setMemberCard(VipCardInfoEntity vipCardInfoEntity);

    void setShareImage(String imageUrl);

    void setServicePhone(String phone);

}
