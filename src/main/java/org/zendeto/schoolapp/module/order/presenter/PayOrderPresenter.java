/*
 * Drives the payment screen. It loads usable coupons and the support phone number for display, and
 * starts payment for a membership or a course. Both payment calls share one observer shape that
 * hands the first returned PayEntity to the view's startWxPay. The free-coupon path skips that
 * step and posts WXPaySuccessEvent directly, so listeners treat it as a completed WeChat payment.
 * Every order request sends the user token read at call time and the fixed pay type 微信.
 */
package org.zendeto.schoolapp.module.order.presenter;

import java.util.List;

import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.common.PayEntity;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.event.common.WXPaySuccessEvent;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.mine.model.CouponModel;
import org.zendeto.schoolapp.module.order.view.IPayOrderView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.network.RetrofitHelper;
import org.zendeto.schoolapp.network.api.OrderApi;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * @desc 确认支付：可用优惠券、客服电话、下单取微信支付参数、免单券直接支付
 */
public class PayOrderPresenter extends BasePresenter<IPayOrderView> {

    /**
     * 支付方式：微信支付
     */
    private static final String PAY_TYPE_WECHAT = "微信";

    private CouponModel mCouponModel;
    private OrderApi mOrderApi;

    public PayOrderPresenter(IPayOrderView view) {
        super(view);
        mCouponModel = new CouponModel();
        // Created once per presenter, and every order call goes through this instance.
        mOrderApi = RetrofitHelper.create(OrderApi.class);
    }

    /**
     * 可用优惠券（courseId 为空时为会员卡可用的券）
     */
    public void getCourseCouponList(String courseId) {
        request(mCouponModel.courseCouponList(courseId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIBaseView.setCouponList(resultEntity.getData());
            }
        });
    }

    /**
     * 客服电话
     */
    public void getPhone() {
        request(mCommonModel.getCodeValue("SUPPORT_STAFF_TEL_CODE"), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                // Only the first code value is used as the phone number; an empty list leaves the
                // view's phone unchanged.
                List data = resultEntity.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    mIBaseView.setPhone((String) data.get(0));
                }
            }
        });
    }

    public void payVip(String couponId) {
        request(mOrderApi.memberPayApp(getToken(), PAY_TYPE_WECHAT, couponId), getPayObserver());
    }

    public void payCourse(String courseId, String entityType, String entityId, String couponId) {
        request(mOrderApi.coursePayApp(getToken(), courseId, PAY_TYPE_WECHAT, entityType, entityId, couponId), getPayObserver());
    }

    /**
     * 免单券：无需微信支付，成功后与微信支付成功一样处理
     */
    public void useFreeCoupon(String courseId, String entityType, String entityId, String couponId, String type) {
        // The fixed WeChat pay type is still sent here, although no WeChat payment follows.
        request(mOrderApi.useFreeCoupon(getToken(), courseId, PAY_TYPE_WECHAT, entityType, entityId, couponId, type),
                new BaseObserver(mIBaseView, BaseObserver.STATUS_NORMAL) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        // Posted instead of calling the view, so whatever handles a real WeChat
                        // payment success also handles a free-coupon order.
                        EventBus.getDefault().post(new WXPaySuccessEvent());
                    }
                });
    }

    /**
     * A fresh observer is built per call; its onSuccess does nothing when the returned list is
     * empty.
     */
    private BaseObserver getPayObserver() {
        return new BaseObserver(mIBaseView, BaseObserver.STATUS_NORMAL) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<PayEntity> data = resultEntity.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    mIBaseView.startWxPay(data.get(0));
                }
            }
        };
    }

    /**
     * Read on every request, so a login change between calls is picked up.
     */
    private String getToken() {
        return UserManager.instance.getUserToken();
    }
}
