/*
 * Callbacks through which a presenter pushes live chat data into the chat screen. They cover
 * commerce courses, coupons and the result of claiming one, message history, the manager list and
 * the mute state tied to a message.
 */
package org.zendeto.schoolapp.module.live.view;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.LiveChatManagerEntity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.entity.coupon.ReceiveCouponResultEntity;
import org.zendeto.schoolapp.entity.live.BSMessageEntity;
import org.zendeto.schoolapp.entity.live.CommerceEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface ILiveChatFragmentView extends IBaseView {

    void setCommerceCourse(List<CommerceEntity> commerceList);

    void setLiveCoupon(List<CouponEntity> couponList);

    /**
     * Gets both the coupon that was claimed and the server's result, so the view can update that
     * specific coupon.
     */
    void setReceiveCouponResult(CouponEntity couponEntity, ReceiveCouponResultEntity receiveCouponResultEntity);

    void setMessageHistory(List<BSMessageEntity> bsMessageEntityList);

    /**
     * isManager is a boxed Boolean and may be null.
     */
    void getNoSpeaking(boolean isSpeaking, MessageInfo message, Boolean isManager);

    void receiveCouponAllSuccess();

    void setManagerList(List<LiveChatManagerEntity> managerList);

}
