/*
 * Callbacks that MainPresenter uses to deliver results. showHomeBanner receives null when the
 * popup banner should not appear.
 */
package org.zendeto.schoolapp.module.main.view;

import java.util.List;

import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.entity.home.HomePopBannerEntity;
import org.zendeto.schoolapp.entity.home.VipCardInfoEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface IMainView extends IBaseView {

    void showHomeBanner(HomePopBannerEntity homePopBannerEntity);

    void setCouponRemind(List<CouponEntity> result);

    void addFreeMemberSuccess();

    void setMemberCard(VipCardInfoEntity vipCard);
}
