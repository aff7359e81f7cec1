/*
 * Callbacks a presenter uses to hand the share screen a poster entity and a separate VIP image
 * string.
 */
package org.zendeto.schoolapp.module.share.view;

import org.zendeto.schoolapp.entity.share.DynamicInviteCardEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface IShareCourseCardView extends IBaseView {

    void setPoster(DynamicInviteCardEntity entity);

    void setVipImg(String vipImg);

}
