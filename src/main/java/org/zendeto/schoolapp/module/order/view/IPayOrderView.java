/*
 * Callbacks through which the pay-order screen receives the payment parameters for starting a
 * WeChat payment, a service phone number and the coupon list.
 */
package org.zendeto.schoolapp.module.order.view;

import java.util.List;

import org.zendeto.schoolapp.entity.common.PayEntity;
import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

/**
 * @desc 支付订单视图
 */
public interface IPayOrderView extends IBaseView {

    /**
     * 拿到微信支付参数后发起支付
     */
    void startWxPay(PayEntity payEntity);

    /**
     * 客服电话
     */
    void setPhone(String phone);

    void setCouponList(List<CouponEntity> couponEntityList);
}
