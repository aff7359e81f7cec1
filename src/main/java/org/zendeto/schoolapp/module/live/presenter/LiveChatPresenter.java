/*
 * Backs the live-room chat view: saving and paging in group chat history, loading course codes,
 * the manager list and coupons, claiming coupons one at a time or all at once, and checking before
 * sending whether the sender is muted. Each public method builds one request from CourseModel or
 * CouponModel and, from its BaseObserver callback, calls the matching ILiveChatFragmentView
 * method. History is the only chained flow. The public getMessageHistory starts at page 1 with a
 * new list, and the private overload keeps fetching pages while the server reports another, adding
 * to that shared list before delivering it once.
 */
package org.zendeto.schoolapp.module.live.presenter;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.entity.coupon.ReceiveCouponResultEntity;
import org.zendeto.schoolapp.entity.live.BSMessageEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.course.model.CourseModel;
import org.zendeto.schoolapp.module.live.view.ILiveChatFragmentView;
import org.zendeto.schoolapp.module.mine.model.CouponModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

/**
 * 直播间聊天窗口Presenter
 *
 */

public class LiveChatPresenter extends BasePresenter<ILiveChatFragmentView> {

    private CourseModel mCourseModel;

    private CouponModel mCouponModel;

    public LiveChatPresenter(ILiveChatFragmentView iBaseView) {
        super(iBaseView);
        mCourseModel = new CourseModel();
        mCouponModel = new CouponModel();
    }

    /**
     * 保存群聊天记录
     * @param info  消息实体类
     * @param courseId 课程ID
     * @param account
     */
    public void saveMessage(MessageInfo info, String courseId, String account) {
        // The save response is ignored, so a successful save calls nothing on the view.
        request2(mCourseModel.saveTeamChatRecord(info, courseId, account), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
            }
        });
    }

    /**
     * 获取历史聊天记录
     * @param courseId 课程ID
     */
    public void getMessageHistory(String courseId) {
        // Each call starts its own accumulation at page 1, so two calls never share a list.
        getMessageHistory(courseId, new ArrayList<BSMessageEntity>(), 1);
    }

    /**
     * 获取历史聊天记录
     * @param courseId  课程ID
     * @param data  聊天记录集合
     * @param currentPage 当前页数
     */
    private void getMessageHistory(String courseId, List<BSMessageEntity> data, int currentPage) {
        // Pages are fetched one after another: the next request is only issued from inside this
        // callback, once the previous page has arrived.
        request(mCourseModel.getTeamChatRecordByCourseId(courseId, currentPage), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {

                List<BSMessageEntity> list = resultEntity.getData();
                if (ValidationUtil.isEmpty(list)) {
                    setMessageHistory(data);
                } else {
                    // Each page is reversed and inserted at the front. For example, page 1 [c,b,a]
                    // gives [a,b,c]; page 2 [f,e,d] then gives [d,e,f,a,b,c], so later pages end
                    // up before earlier ones.
                    Collections.reverse(list);
                    data.addAll(0, list);
                    // 查询下一页
                    if (resultEntity.getQueryPage().isHasNextPage()) {
                        getMessageHistory(courseId, data, currentPage + 1);
                    } else {
                        setMessageHistory(data);
                    }
                }

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // After the default error handling, the pages already collected are still
                // delivered, so a failure partway shows a partial history.
                setMessageHistory(data);
            }
        });
    }

    /**
     * 设置历史消息记录
     * @param list
     */
    private void setMessageHistory(List<BSMessageEntity> list) {
        // When no messages were gathered, the view is never called, so an empty history leaves it
        // unchanged.
        if (!ValidationUtil.isEmpty(list)) {
            mIBaseView.setMessageHistory(list);
        }
    }

    /**
     * 获取当前课程的课码
     * @param courseId 课程ID
     */
    public void getCommerceCourse(String courseId) {
        request(mCourseModel.getCommerceCourse(courseId), new BaseObserver(mIBaseView, false) {

            @Override
            public void onSuccess(ResultEntity resultEntity) {

                List list = resultEntity.getData();
                // The list is passed on unchecked, unlike in getManagerList, so the view may
                // receive an empty or absent list.
                mIBaseView.setCommerceCourse(list);
            }
        });
    }

    /**
     * 获取直播间管理员列表
     * @param courseId
     */
    public void getManagerList(String courseId) {
        request(mCourseModel.getLiveWorkerList(courseId), new BaseObserver(mIBaseView, false) {

            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List list = resultEntity.getData();
                // An empty result, by ValidationUtil's test, is replaced with a new empty
                // ArrayList before the view is told.
                if (ValidationUtil.isEmpty(list)) {
                    list = new ArrayList<>();
                }
                mIBaseView.setManagerList(list);
            }
        });

    }

    /**
     * 获取直播间优惠券
     * @param courseId
     */
    public void getLiveCoupon(String courseId) {
        request(mCouponModel.getLiveCoupon(courseId), new BaseObserver(mIBaseView, false) {

            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List list = resultEntity.getData();

                // Coupons are forwarded as-is, with no empty check.
                mIBaseView.setLiveCoupon(list);
            }
        });

    }


    /**
     * 领取优惠券
     * @param couponEntity 优惠券
     * @param account 领取人云信账号
     */
    public void receiveCoupon(CouponEntity couponEntity, String account) {
        // The coupon's id is sent with the same source label that receiveCouponAll uses. The
        // couponEntity is passed back in the callback so the view knows which coupon the result
        // belongs to.
        request(mCouponModel.couponGet(couponEntity.getCouponId(), "直播间领取", account), new BaseObserver(mIBaseView, false) {

            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<ReceiveCouponResultEntity> list = resultEntity.getData();
                // Only the first result entry is used; an empty response gives the view no
                // callback at all.
                if (!ValidationUtil.isEmpty(list)) {
                    mIBaseView.setReceiveCouponResult(couponEntity, list.get(0));
                }
            }
        });

    }

    /**
     * 一键领券
     * @param account
     * @param couponIds
     */
    public void receiveCouponAll(String account, List<String> couponIds) {
        request(mCouponModel.couponGetAll("直播间领取", account, couponIds), new BaseObserver(mIBaseView, false) {

            @Override
            public void onSuccess(ResultEntity resultEntity) {
                // The response body is not read; any onSuccess counts as all claimed.
                mIBaseView.receiveCouponAllSuccess();
            }
        });
    }

    /**
     * 判断是否被禁言
     * @param courseId 课程ID
     * @param message
     */
    public void getNoSpeaking(String courseId, MessageInfo message, boolean canSendMessageSuccess) {
        String nickname;
        // The sender nickname comes from the message's extra only when that is a String; otherwise
        // null is sent.
        if (message.getExtra() instanceof String) {
            nickname = (String) message.getExtra();
        } else {
            nickname = null;
        }
        request(mCouponModel.getNoSpeaking(courseId, nickname), new BaseObserver(mIBaseView, false) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                // The first argument to the view's getNoSpeaking is false when the code equals
                // BaseObserver.SUCCESS and true in every other case. canSendMessageSuccess is
                // passed through unchanged on each path.
                if (resultEntity.getCode() == BaseObserver.SUCCESS) {
                    List<String> list = resultEntity.getData();
                    if (!ValidationUtil.isEmpty(list)) {
                        // For a text message with a non-empty list, the message is rebuilt with
                        // list.get(0) as its text. Non-text messages and empty lists pass the
                        // original message unchanged.
                        if (message.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
                            if (message.getTimMessage() != null) {
                                // Existing @-mentions are kept. For example, @ list [u1] and
                                // server text "hi" give buildTextAtMessage([u1], "hi"). Without
                                // mentions, or without a TIM message, a plain text message is
                                // built.
                                if (message.getTimMessage().getGroupAtUserList() != null && message.getTimMessage().getGroupAtUserList().size() > 0) {
                                    mIBaseView.getNoSpeaking(false, MessageInfoUtil.buildTextAtMessage(message
                                            .getTimMessage().getGroupAtUserList(), list.get(0)), canSendMessageSuccess);
                                } else {
                                    mIBaseView.getNoSpeaking(false, MessageInfoUtil.buildTextMessage(list
                                            .get(0)), canSendMessageSuccess);
                                }
                            } else {
                                mIBaseView.getNoSpeaking(false, MessageInfoUtil.buildTextMessage(list.get(0)),
                                        canSendMessageSuccess);
                            }
                        } else {
                            mIBaseView.getNoSpeaking(false, message, canSendMessageSuccess);
                        }
                    } else {
                        mIBaseView.getNoSpeaking(false, message, canSendMessageSuccess);
                    }
                } else {
                    mIBaseView.getNoSpeaking(true, message, canSendMessageSuccess);
                }
            }

            @Override
            public void onErrorCode(ResultEntity resultEntity) {
                super.onErrorCode(resultEntity);
                // On an error code, the server's error text is shown as a toast and the view's
                // getNoSpeaking is not called.
                ToastUtil.toastShortMessage(resultEntity.getError());
            }
        });
    }

}
