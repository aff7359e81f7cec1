/*
 * Carries one custom chat payload: a type string naming its kind, plus a model of any shape. The
 * factory methods pair each type constant with its model: text for welcome, a commerce entity for
 * course, and a coupon for coupon. Incoming payloads are instead built by Gson from JSON, which
 * fills type and model directly.
 */
package org.zendeto.schoolapp.module.live.helper;

import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.entity.live.CommerceEntity;

/**
 * When Gson reads this raw class, the type parameter is erased, so model holds a String, number,
 * list or map rather than an entity, and readers must convert it themselves.
 */
public final class CustomMessage<T> {
    private T model;

    public static final String CAMERA_LAYOUT = "camera-layout";

    public static final String SHARE_LAYOUT = "share-layout";

    public static final String COMMAND = "command";

    private String type;

    /**
     * The constructor is private so callers go through the factories; Gson can still build
     * instances through it.
     */
    private CustomMessage() {

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public T getModel() {
        return model;
    }

    public void setModel(T model) {
        this.model = model;
    }

    /**
     * These three strings are the types matched by both controllers; any other value is rejected
     * or left undrawn.
     */
    public static final String CUSTOMER_MESSAGE_TYPE_WELCOME = "welcome";

    public static final String CUSTOMER_MESSAGE_TYPE_COURSE = "course";

    public static final String CUSTOMER_MESSAGE_TYPE_COUPON = "coupon";

    /**
     * 创建欢迎消息
     */
    public static CustomMessage<String> createWelComeCustomMessage(String text) {
        CustomMessage<String> message = new CustomMessage<>();
        message.setType(CUSTOMER_MESSAGE_TYPE_WELCOME);
        message.setModel(text);
        return message;
    }

    /**
     * 创建优惠券消息
     */
    public static CustomMessage<CouponEntity> createCouponCustomMessage(CouponEntity couponEntity) {
        CustomMessage<CouponEntity> message = new CustomMessage<>();
        message.setType(CUSTOMER_MESSAGE_TYPE_COUPON);
        message.setModel(couponEntity);
        return message;
    }

    /**
     * 创建直播带货消息
     */
    public static CustomMessage<CommerceEntity> createCustomerMessage(CommerceEntity commerceEntity) {
        CustomMessage<CommerceEntity> message = new CustomMessage<>();
        message.setType(CUSTOMER_MESSAGE_TYPE_COURSE);
        message.setModel(commerceEntity);
        return message;
    }
}
