/*
 * Drives the chat panel of one live-course room, where the course ID doubles as the IM group ID.
 * On creation it replays stored history through the presenter, joins the group while the course is
 * still live, and marks the group owner as manager in the shared MessageLayoutUI.Properties
 * singleton that the long-press menu reads. Incoming group and one-to-one IM messages, and local
 * group-notify broadcasts, are turned into danmu, EventBus posts or local welcome lines. Coupon
 * and commerce-course dialogs send requests to the presenter, whose results come back through the
 * view callbacks. The manager role from setManagerList then decides which input tools and coupon
 * actions appear, and onDestroyView undoes the joins and registrations made in initViews.
 */
package org.zendeto.schoolapp.module.live.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageCenter;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.demo.play.bean.DanmuInfo;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.LiveChatManagerEntity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.message.InteractionModel;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.entity.coupon.ReceiveCouponResultEntity;
import org.zendeto.schoolapp.entity.live.BSMessageEntity;
import org.zendeto.schoolapp.entity.live.CommerceEntity;
import org.zendeto.schoolapp.event.live.ClickCouponEvent;
import org.zendeto.schoolapp.event.live.ClickCourseEvent;
import org.zendeto.schoolapp.event.live.IDEvent;
import org.zendeto.schoolapp.event.live.SendDanmuEvent;
import org.zendeto.schoolapp.event.live.WheatEvent;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment;
import org.zendeto.schoolapp.module.live.helper.CustomMessage;
import org.zendeto.schoolapp.module.live.presenter.LiveChatPresenter;
import org.zendeto.schoolapp.module.live.utils.MessageUtil;
import org.zendeto.schoolapp.module.live.view.ILiveChatFragmentView;
import org.zendeto.schoolapp.module.mine.activity.CouponCourseListActivity;
import org.zendeto.schoolapp.module.mine.adapter.MineCouponListAdapter;
import org.zendeto.schoolapp.module.order.activity.PayOrderActivity;
import org.zendeto.schoolapp.util.AntiShakeUtils;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.widget.LiveChatLayout;
import org.zendeto.schoolapp.widget.dialog.CommerceCourseDialog;
import org.zendeto.schoolapp.widget.dialog.ConfirmDialog;
import org.zendeto.schoolapp.widget.dialog.LiveCouponDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View half of LiveChatPresenter: most request methods here start with mLiveChatPresenter.getX or
 * receiveX, and the matching setX callbacks below receive the answers, so each dialog is shown
 * first and filled later.
 */
public class LiveChatFragment extends BaseFragment implements LiveChatLayout.LiveChatLayoutListener,
        ILiveChatFragmentView, MineCouponListAdapter.MineCouponListListener, LiveCouponDialog.LiveCouponDialogListener {
    /**
     * Assigned only in setManager; initViews uses a local variable of the same name, so this field
     * stays null until the manager list has arrived.
     */
    private InputLayout inputLayout;
    private ConfirmDialog mConfirmDialog;

    @BindView(R.id.chat_layout)
    LiveChatLayout chatLayout;
    private String mCourseID;
    /**
     * Copied from mCourseID in initArguments, so each IM call and each incoming-message filter
     * uses the course ID as the group ID.
     */
    private String mGroupID;
    private boolean mHasCommerce = false;
    private CommerceCourseDialog mCommerceCourseDialog;
    private LiveCouponDialog mLiveCouponDialog;
    private String mCourseStatus;
    private boolean mShowEntryRoomTip = false;
    private BroadcastReceiver groupReceiver;
    /**
     * Set by setManager and read by the coupon click path, which switches between sending a coupon
     * into the chat and claiming it.
     */
    private boolean mIsManager = false;
    /**
     * Recomputed on each setManagerList call and read by the IM message listener to decide which
     * custom commands reach EventBus.
     */
    private boolean isManager;

    //main_speak,ID
    private String customerId = null;
    /**
     * Created once by initListener and removed and nulled in onDestroyView, so a rebuilt view
     * registers a fresh instance.
     */
    private V2TIMSimpleMsgListener v2TIMSimpleMsgListener;
    private LiveV2TIMSignalingListener liveV2TIMSignalingListener;

    private LiveRoomGroupListener mGroupListener;
    /**
     * Static and replaced on every initViews; the group-notify receiver uses it to parse the
     * member JSON lists.
     */
    private static Gson sGson;

    /**
     * Built at field initialisation with this fragment as its view, so presenter callbacks can
     * arrive as soon as a request has been made.
     */
    private LiveChatPresenter mLiveChatPresenter = new LiveChatPresenter(this);
    //是否连麦房间
    private boolean isLianInteractiveLive;
    //是否开启功能抽奖
    private boolean isLottertSwitch;

    /**
     * The lottery flag is stored under the key "live_draw", and initArguments reads it back under
     * the same key; the other keys match the parameter names.
     */
    public static LiveChatFragment newInstance(String courseID, String courseStatus, boolean hasCommerce, boolean showEntryRoomTip, boolean
            isLianInteractiveLive, boolean isLottertSwitch) {
        Bundle args = new Bundle();
        args.putString("courseId", courseID);
        args.putString("courseStatus", courseStatus);
        args.putBoolean("hasCommerce", hasCommerce);
        args.putBoolean("showEntryRoomTip", showEntryRoomTip);
        args.putBoolean("isLianInteractiveLive", isLianInteractiveLive);
        args.putBoolean("live_draw", isLottertSwitch);
        LiveChatFragment fragment = new LiveChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments() {
        // With no arguments every field keeps its default: null IDs and status, and all flags
        // false.
        Bundle arguments = this.getArguments();
        if (null != arguments) {
            mCourseID = arguments.getString("courseId");
            mGroupID = mCourseID;
            mCourseStatus = arguments.getString("courseStatus");
            mHasCommerce = arguments.getBoolean("hasCommerce", false);
            mShowEntryRoomTip = arguments.getBoolean("showEntryRoomTip", false);
            isLianInteractiveLive = arguments.getBoolean("isLianInteractiveLive", false);
            isLottertSwitch = arguments.getBoolean("live_draw", false);
        }
    }

    @Override
    protected void initViews() {
        // initChatUI needs mGroupID, so it depends on initArguments having run first.
        sGson = new Gson();
        initChatUI();

        InputLayout inputLayout = chatLayout.getInputLayout();
        inputLayout.setMoreBtnImg(R.drawable.shopping_bags);
        // Clicks from the more-input area are split by view ID: the wheat-apply button posts
        // WheatEvent(0) and ignores repeat clicks within 4000 ms, and any other view opens the
        // commerce dialog and asks for a fresh course list.
        inputLayout.replaceMoreInput(view -> {
            if (view.getId() == R.id.apply_wheat_imag_btm) {
                if (AntiShakeUtils.isInvalidClick(view, 4000)) {
                    return;
                }
                EventBus.getDefault().post(new WheatEvent(0));
            } else {
                mCommerceCourseDialog.show();
                mLiveChatPresenter.getCommerceCourse(mCourseID);
            }
        });

        // Built after the click handler is registered, but that handler only runs on a later
        // click, when this dialog already exists.
        mCommerceCourseDialog = new CommerceCourseDialog(mContext, mCourseID);

        mLiveCouponDialog = new LiveCouponDialog(mContext);
        mLiveCouponDialog.setMineCouponListListener(this);
        mLiveCouponDialog.setLiveCouponDialogListener(this);

        mConfirmDialog = new ConfirmDialog(mContext);
        //如果直播已结束或已录播
        if (isLiveEnd()) {
            // For an ended or recorded course the input bar is hidden, history is loaded read-only
            // and the manager ID is cleared; the group is not joined, which is why onDestroyView
            // only quits when the course is live.
            inputLayout.setVisibility(View.GONE);
            mLiveChatPresenter.getMessageHistory(mCourseID);
            MessageLayoutUI.Properties.getInstance().setManagerId("");
        } else {
            mLiveChatPresenter.getMessageHistory(mCourseID);
            // Joins with a fixed join message and a null callback, so a failed join is not
            // reported here.
            V2TIMManager.getInstance().joinGroup(mGroupID, "爷来了", null);
            // Looks up this group's info; the first result whose group ID matches supplies the
            // owner, which becomes the manager ID used by the long-press mute menu. Empty results,
            // entries with no group info and errors leave the manager ID unchanged.
            V2TIMManager.getGroupManager().getGroupsInfo(Arrays.asList(mGroupID), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                    if (ValidationUtil.isEmpty(v2TIMGroupInfoResults)) {
                        return;
                    }

                    for (V2TIMGroupInfoResult res : v2TIMGroupInfoResults) {
                        if (res.getGroupInfo() == null) {
                            continue;
                        }

                        if (mGroupID.equals(res.getGroupInfo().getGroupID())) {
                            String manager = res.getGroupInfo().getOwner();
                            MessageLayoutUI.Properties.getInstance().setManagerId(manager);
                            return;
                        }
                    }
                }

                @Override
                public void onError(int i, String s) {
                }
            });
        }
        // Requested for live and ended courses alike; the answer reaches setManagerList, which
        // ends by calling setManager.
        mLiveChatPresenter.getManagerList(mCourseID);

        // Without commerce the more-input button is disabled; with it, setCommerceCourse later
        // sets the badge count.
        if (mHasCommerce) {
            mLiveChatPresenter.getCommerceCourse(mCourseID);
        } else {
            inputLayout.disableMoreInput(true);
        }

        // EventBus rejects a second register call for the same subscriber, so the check keeps a
        // rebuilt view from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Both run after the chat UI and dialogs exist, because their callbacks touch chatLayout
        // and mGroupID.
        initReceiver();
        initListener();
    }

    private void initListener() {
        if (null == v2TIMSimpleMsgListener) {
            v2TIMSimpleMsgListener = new V2TIMSimpleMsgListener() {
                @Override
                public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                    // Only text from this room's group is handled, and a message whose sender
                    // equals the logged-in user is not turned into danmu.
                    if (mGroupID.equals(groupID)) {
                        if (!V2TIMManager.getInstance().getLoginUser().equals(sender.getUserID())) {
                            EventBus.getDefault().post(new SendDanmuEvent(new DanmuInfo(text, false)));
                        }
                    }
                }

                @Override
                public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                    if (mGroupID.equals(groupID)) {
                        try {
                            // Decoded with the platform default charset before Gson parses it as
                            // an InteractionModel.
                            String customStr = new String(customData);

                            InteractionModel model = new Gson().fromJson(customStr, new TypeToken<InteractionModel>() {
                            }.getType());

                            // Sign-in, sign-out, lucky draw and notify commands reach every user;
                            // any other command is posted only while isManager is false. For
                            // example, "course_sign" is posted for a manager, but another command
                            // is dropped for that manager.
                            if (model.model.command.equals("course_sign")
                                    || model.model.command.equals("course_sign_out")
                                    || model.model.command.equals("course_lucky")
                                    || model.model.command.equals("notify")) {
                                EventBus.getDefault().post(model);
                            } else if (!isManager){
                                EventBus.getDefault().post(model);
                            }
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {

                }

                @Override
                public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                    try {
                        // Only non-managers process one-to-one custom data, and a model whose
                        // fromUserId equals the logged-in user is not posted.
                        if (!isManager) {
                            String customStr = new String(customData);

                            InteractionModel model = new Gson().fromJson(customStr, new TypeToken<InteractionModel>() {
                            }.getType());
                            if (model != null && !(V2TIMManager.getInstance().getLoginUser().equals(model.model.fromUserId))) {
                                EventBus.getDefault().post(model);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            };
        }


        if (null == liveV2TIMSignalingListener) {
            liveV2TIMSignalingListener = new LiveV2TIMSignalingListener();
        }

        if (null == mGroupListener) {
            mGroupListener = new LiveRoomGroupListener();
        }

        //注册回调 v2TIMSimpleMsgListener 消息监听器
        V2TIMManager.getSignalingManager().addSignalingListener(liveV2TIMSignalingListener);
        // Both listeners stay registered until onDestroyView removes them.
        V2TIMManager.getInstance().addSimpleMsgListener(v2TIMSimpleMsgListener);

        // The photo picker is started with request code 1012, which onActivityResult handles; the
        // sign and draw buttons post WheatEvent(1) and WheatEvent(2), next to the 0 posted for
        // applying for the mic.
        chatLayout.getInputLayout().setStartActivityListener(new InputLayout.OnStartActivityListener() {
            @Override
            public void onStartPhotoSelectActivity(Intent intent) {
                startActivityForResult(intent, 1012);
            }

            @Override
            public void onStartGroupMemberSelectActivity() {

            }

            @Override
            public void onClickSing() {
                EventBus.getDefault().post(new WheatEvent(1));
            }

            @Override
            public void onClickDraw() {
                EventBus.getDefault().post(new WheatEvent(2));

            }
        });
    }

    /**
     * Shows the dialog at once and then asks the presenter for coupons; setLiveCoupon fills the
     * list when they arrive.
     */
    @OnClick(R.id.iv_coupon)
    public void onClickCoupon(View view) {
        mLiveCouponDialog.show();
        mLiveChatPresenter.getLiveCoupon(mCourseID);
    }

    /**
     * Managers broadcast the tapped coupon into the chat. Other users claim it unless its getAble
     * flag is "N", in which case the tap does nothing and the dialog stays open. The claim result
     * returns in setReceiveCouponResult.
     */
    @Override
    public void onClickCoupon(CouponEntity couponEntity) {
        if (mIsManager) {
            // 主持人功能，发优惠券
            sendCoupon(couponEntity);
            mLiveCouponDialog.dismiss();
        } else if ("N".equals(couponEntity.getGetAble())) {
            // 不能领取则不需要响应逻辑
        } else {
            mLiveChatPresenter.receiveCoupon(couponEntity, mCourseID);
            mLiveCouponDialog.dismiss();
        }
    }

    /**
     * A null or empty list returns without a request. Otherwise the IDs are sent in list order, so
     * three coupons give a list of three IDs.
     */
    @Override
    public void receiveAll(List<CouponEntity> couponEntities) {
        if (ValidationUtil.isEmpty(couponEntities)) {
            return;
        }
        List<String> couponIds = couponEntities.stream().map(couponEntity -> couponEntity.getCouponId()).collect(Collectors.toList());
        mLiveChatPresenter.receiveCouponAll(mCourseID, couponIds);
    }

    /**
     * The coupon card is serialised to JSON, and its bytes in the platform charset are
     * Base64-encoded with DEFAULT flags, which add line breaks. The message gets a 32-character
     * hex ID made from a UUID without dashes.
     */
    private void sendCoupon(CouponEntity couponEntity) {
        MessageInfo info = MessageInfoUtil.buildCustomMessage(
                Base64.encodeToString(new Gson().toJson(CustomMessage.createCouponCustomMessage(couponEntity)).getBytes(), Base64.DEFAULT));
        info.setId(UUID.randomUUID().toString().replaceAll("-", ""));
        chatLayout.sendMessage(info, false);
    }

    /**
     * Same encoding and ID scheme as sendCoupon, but for a commerce course card chosen in the
     * course dialog.
     */
    private void sendCustomer(CommerceEntity entity) {
        MessageInfo info = MessageInfoUtil.buildCustomMessage(
                Base64.encodeToString(new Gson().toJson(CustomMessage.createCustomerMessage(entity)).getBytes(), Base64.DEFAULT));
        info.setId(UUID.randomUUID().toString().replaceAll("-", ""));
        chatLayout.sendMessage(info, false);
    }

    @Override
    public void setReceiveCouponResult(CouponEntity couponEntity, ReceiveCouponResultEntity entity) {
        // On success a confirm dialog offers to use the coupon. A coupon whose memberCanUse is "Y"
        // opens the pay-order screen, and any other opens the list of courses it applies to. The
        // coupon list is refreshed either way after a success, while a failure only shows the
        // server's reason.
        if ("Y".equals(entity.getIsSuccess())) {
            showConfirmDialog(() -> {
                if ("Y".equals(couponEntity.getMemberCanUse())) {
                    PayOrderActivity.start(mContext, true, couponEntity);
                } else {
                    CouponCourseListActivity.start(mContext, couponEntity);
                }
            });
            mLiveChatPresenter.getLiveCoupon(mCourseID);
            ToastUtil.toastShortMessage("领取成功");
        } else {
            ToastUtil.toastShortMessage(entity.getAbleReason());
        }
    }

    @Override
    public void receiveCouponAllSuccess() {
        // 刷新当前优惠券列表
        mLiveChatPresenter.getLiveCoupon(mCourseID);
        ToastUtil.toastShortMessage("领取成功");
    }

    /**
     * The dialog is recreated only if missing; the listener is replaced on every call, so the
     * button always acts for the most recently claimed coupon.
     */
    private void showConfirmDialog(ConfirmDialog.ConfirmDialogListener listener) {
        if (null == mConfirmDialog) {
            mConfirmDialog = new ConfirmDialog(mContext);
        }

        mConfirmDialog.show();
        mConfirmDialog.setTitle("恭喜您，领取优惠成功");
        mConfirmDialog.setButtonText("立即用券");
        mConfirmDialog.setConfirmDialogListener(listener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickChatCoupon(ClickCouponEvent clickCouponEvent) {
        CouponEntity entity = clickCouponEvent.getCouponEntity();
        if (entity == null) {
            return;
        }
        if ("N".equals(entity.getGetAble())) {
            // 不能领取则不需要响应逻辑
        } else {
            mLiveChatPresenter.receiveCoupon(entity, mCourseID);
            mLiveCouponDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickChatCourse(ClickCourseEvent clickCourseEvent) {
        sendCustomer(clickCourseEvent.getCouponEntity());
        mCommerceCourseDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Both request codes deliver a single image URI, which is handed to the input layout to
        // send; any result other than RESULT_OK is ignored.
        if (requestCode == 1011 || requestCode == 1012) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            Uri uri = data.getData();
            if (null != chatLayout.getInputLayout()) {
                chatLayout.getInputLayout().onSendPhoto(uri);
            }
        }
    }

    /**
     * True only for the two fixed status labels for ended and recorded; a null status counts as
     * live.
     */
    private boolean isLiveEnd() {
        return "直播结束".equals(mCourseStatus) || "已录播".equals(mCourseStatus);
    }

    private void initChatUI() {

        // The chat is bound to the group conversation mGroupID with the title bar hidden; the rest
        // of this method only styles names, avatars and bubbles.
        chatLayout.initDefault();
        ChatInfo info = new ChatInfo();
        info.setType(V2TIMConversation.V2TIM_GROUP);
        info.setId(mGroupID);
        chatLayout.setChatInfo(info);
        chatLayout.getTitleBar().setVisibility(View.GONE);

        chatLayout.setLiveChatLayoutListener(this);
        MessageLayout messageLayout = chatLayout.getMessageLayout();
        messageLayout.setNameFontSize(12);
        messageLayout.setNameFontColor(GlobalUtil.getResColor(R.color.text_color_black));
        messageLayout.setAvatar(R.drawable.common_default_avatar);
        messageLayout.setAvatarRadius(50);
        messageLayout.setAvatarSize(new int[]{40, 40});
        messageLayout.setChatContextFontSize(14);
        messageLayout.setRightChatContentFontColor(GlobalUtil.getResColor(R.color.text_color_black));
        messageLayout.setLeftChatContentFontColor(GlobalUtil.getResColor(R.color.text_color_black));
        messageLayout.setLeftBubble(GlobalUtil.getDrawable(R.drawable.message_left_bubble_bg));
        messageLayout.setRightBubble(GlobalUtil.getDrawable(R.drawable.message_right_bubble_bg));

        // Mutes the sender of the pressed message for 12 * 60 * 60 = 43200 seconds, which is 12
        // hours, and shows a toast with their nickname on success; errors are ignored.
        PopMenuAction action = new PopMenuAction();
        action.setActionName("禁言");
        action.setActionClickListener((i, message) -> {
            MessageInfo messageInfo = (MessageInfo) message;
            V2TIMManager.getGroupManager().muteGroupMember(mGroupID, messageInfo.getFromUser(), 12 * 60 * 60, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    GlobalUtil.showToast(messageInfo.getTimMessage().getNickName() + " 已被禁言");
                }

                @Override
                public void onError(int i, String s) {
                }
            });
        });
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemLongClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo info) {
                // The mute action is added only when the logged-in user equals the manager ID in
                // the shared Properties, and is removed otherwise. The contains check keeps
                // repeated long presses from adding it twice.
                if (V2TIMManager.getInstance().getLoginUser().equals(MessageLayoutUI.Properties.getInstance().getManagerId())) {
                    if (!messageLayout.getPopActions().contains(action)) {
                        messageLayout.addPopAction(action);
                    }
                } else {
                    messageLayout.getPopActions().remove(action);
                }
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, info, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo info) {

            }
        });
    }

    /**
     * Rebuilds one stored history entry as a chat item. Element type 3 becomes an image, 2 a
     * custom card and anything else text. A custom entry with empty JSON returns before anything
     * is added. sendTime and, for other users, seq are parsed as long, so a non-numeric value
     * throws.
     */
    private void loadLocalMessage(BSMessageEntity bsMessageEntity) {
        MessageInfo info = new MessageInfo();
        V2TIMMessage timMessage;
        String str = bsMessageEntity.getTextElemText();
        if (3 == bsMessageEntity.getElemType()) {
            info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
            timMessage = new V2TIMMessage();
            Message message = new Message();
            ImageElement element = new ImageElement();
            element.setOriginImageFilePath(str);
            // The image element's URL and UUID fields are written through
            // MessageUtil.setObjectField by field name; every size points at the same stored URL
            // and gets its own random UUID.
            MessageUtil.setObjectField("originImageUUID", UUID.randomUUID().toString(), element);
            MessageUtil.setImageElementLargeImageUrl(str, element);
            MessageUtil.setObjectField("largeImageUUID", UUID.randomUUID().toString(), element);
            MessageUtil.setObjectField("thumbImageUrl", str, element);
            MessageUtil.setObjectField("thumbImageUUID", UUID.randomUUID().toString(), element);
            message.addElement(element);
            MessageUtil.setV2TIMMessageMessage(message, timMessage);
            info.setImgHeight(bsMessageEntity.getPicHigh());
            info.setImgWidth(bsMessageEntity.getPicWid());
        } else if (2 == bsMessageEntity.getElemType()) {
            String jsonStr = bsMessageEntity.getCustomElemJson();
            if (!StringUtils.isNotEmpty(jsonStr)) {
                return;
            }
            info = MessageInfoUtil.buildCustomMessage(jsonStr);
            info.setId(UUID.randomUUID().toString().replaceAll("-", ""));
            timMessage = info.getTimMessage();
        } else {
            info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
            timMessage = V2TIMManager.getMessageManager().createTextMessage(str);
        }
        info.setExtra(str);
        info.setMsgTime(Long.parseLong(bsMessageEntity.getSendTime()));
        if (V2TIMManager.getInstance().getLoginUser().equals(bsMessageEntity.getSender())) {
            info.setSelf(true);
            info.setFromUser(V2TIMManager.getInstance().getLoginUser());
            V2TIMMessage v2TIMMessage;
            v2TIMMessage = timMessage;
            // Messages from the logged-in user are passed to MessageCenter.sendMessage, and on
            // both success and failure the local message is updated from the object the callback
            // returns.
            MessageCenter.getInstance().sendMessage(timMessage.getMessage(), null, new IMCallback((V2TIMCallback) null) {
                @Override
                public void success(Object o) {
                    v2TIMMessage.getMessage().update((Message) o);
                    super.success(o);
                }

                @Override
                public void fail(int code, String desc, Object o) {
                    v2TIMMessage.getMessage().update((Message) o);
                    super.fail(code, desc, o);
                }
            });
        } else {
            info.setSelf(false);
            info.setFromUser(bsMessageEntity.getSender());
            // Messages from other users carry the stored avatar, nickname and sequence number on
            // the underlying message, since no server lookup fills them.
            MessageUtil.setFaceUrl(bsMessageEntity.getFaceUrl(), timMessage.getMessage());
            MessageUtil.setNickName(bsMessageEntity.getNickName(), timMessage.getMessage());
            MessageUtil.setSeq(Long.parseLong(bsMessageEntity.getSeq()), timMessage.getMessage());
        }
        // Cloud custom data is copied for every element type. The item is flagged as a group
        // message with send-success status and is added straight to the current provider.
        timMessage.setCloudCustomData(bsMessageEntity.getCloudCustomJson());
        info.setTimMessage(timMessage);
        info.setGroup(true);
        info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
        chatLayout.getChatManager().getCurrentProvider().addMessageInfo(info);
    }

    private void initReceiver() {
        // Handles in-process broadcasts with action V2TIMGroupNotify, which carry extras groupId,
        // method and member JSON; broadcasts for any other group return at once.
        groupReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) { //通知
                String action = intent.getAction();
                //不是本群组的消息不处理
                String linid = intent.getStringExtra("groupId");
                if (!mGroupID.equals(linid)) {
                    return;
                }

                if ("V2TIMGroupNotify".equals(action)) {
                    String methon = intent.getStringExtra("method"); //例如：V2TIMGroupNotify_onMemberEnter
                    String json = intent.getStringExtra("member");
                    // When entry tips are enabled, each entering member with a non-null user ID
                    // adds one local welcome card. For example, a JSON list of two members where
                    // one has a null userID yields a single welcome line. These cards are only
                    // displayed and never sent to the group.
                    if ("V2TIMGroupNotify_onMemberEnter".equals(methon)) {
                        // 欢迎 xxx 进入本直播间
                        if (mShowEntryRoomTip) {
                            if (StringUtils.isNotEmpty(json)) {
                                List<V2TIMGroupMemberInfo> listInfo = sGson.fromJson(json, new TypeToken<List<V2TIMGroupMemberInfo>>() {
                                }.getType());
                                for (V2TIMGroupMemberInfo info : listInfo) {
                                    if (info.getUserID() == null) {
                                        continue;
                                    }
                                    MessageInfo messge = MessageInfoUtil.buildCustomMessage(
                                            new Gson().toJson(CustomMessage.createWelComeCustomMessage("欢迎用户 " + info.getNickName() + " 进入本直播间")));
                                    messge.setId(UUID.randomUUID().toString().replaceAll("-", ""));
                                    chatLayout.getChatManager().getCurrentProvider().addMessageInfo(messge);
                                }
                            }
                        }
                    } else if ("V2TIMGroupNotify_onMemberInfoChanged".equals(methon)) {
                        if (StringUtils.isNotEmpty(json)) {
                            List<V2TIMGroupMemberChangeInfo> listInfo = sGson.fromJson(json, new TypeToken<List<V2TIMGroupMemberChangeInfo>>() {
                            }.getType());
                            for (V2TIMGroupMemberChangeInfo info : listInfo) {
                                if (V2TIMManager.getInstance().getLoginUser().equals(info.getUserID())) {
                                }
                            }
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("V2TIMGroupNotify");
        // Registered with LocalBroadcastManager, so it only sees broadcasts sent inside this app
        // process; onDestroyView unregisters it and clears the field.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(groupReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // mCourseStatus is set only in initArguments, so this test matches the one in initViews,
        // and the group is quit only when it was joined.
        if (!isLiveEnd()) {
            V2TIMManager.getInstance().quitGroup(mGroupID, null);
        }

        if (groupReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(groupReceiver);
            groupReceiver = null;
        }

        // Each listener is nulled after removal so the null checks in initListener build new ones
        // if the view is created again.
        if (null != v2TIMSimpleMsgListener) {
            V2TIMManager.getInstance().removeSimpleMsgListener(v2TIMSimpleMsgListener);
            v2TIMSimpleMsgListener = null;
        }

        if (null != liveV2TIMSignalingListener) {
            V2TIMManager.getSignalingManager().removeSignalingListener(liveV2TIMSignalingListener);
            liveV2TIMSignalingListener = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Each successfully sent message is handed to the presenter with the course and group IDs so
     * it can be saved.
     */
    @Override
    public void onSendMessageSuccess(MessageInfo messageInfo) {
        mLiveChatPresenter.saveMessage(messageInfo, mCourseID, mGroupID);
    }

    @Override
    public void setMessageHistory(List<BSMessageEntity> bsMessageList) {
        // Entries are added in the order the presenter returns them, each through
        // loadLocalMessage.
        for (BSMessageEntity entity : bsMessageList) {
            loadLocalMessage(entity);
        }
    }

    @Override
    public void setCommerceCourse(List<CommerceEntity> commerceEntityList) {
        // The dialog receives the list as given, and the more-input badge shows its size, or 0 for
        // a null or empty list.
        mCommerceCourseDialog.setCommerceList(commerceEntityList);

        InputLayout chatManager = chatLayout.getInputLayout();
        if (ValidationUtil.isEmpty(commerceEntityList)) {
            chatManager.setMoreNum(0);
        } else {
            chatManager.setMoreNum(commerceEntityList.size());
        }
    }

    /**
     * Applies the role computed in setManagerList to the coupon dialog, the commerce dialog and
     * the input tools, and then asks again for coupons so the list matches the role.
     */
    private void setManager(boolean isManager) {
        //如果不是主播，则不需要显示工具栏
        mIsManager = isManager;

        mCommerceCourseDialog.setisManager(mIsManager);
        inputLayout = chatLayout.getInputLayout();
        //是否需要显示连麦按钮 发言 发图片
        if (isManager) {
            if (isLianInteractiveLive) {
                inputLayout.showHideInteractiveLive();
            }
        } else {
            if (isLianInteractiveLive) {
                inputLayout.showLianInteractiveLive();
            }
        }

        // The image button is shown only to managers, while the lottery and sign flags are passed
        // for every role.
        inputLayout.showSendImgBtn(isManager);
        inputLayout.setDrawManger(isLottertSwitch);
        // isSignManger is read at this point, so setIsSignManger must be called before the manager
        // list arrives for it to take effect here.
        inputLayout.isSignManger(isSignManger);
        mLiveCouponDialog.setManager(isManager);
        mLiveChatPresenter.getLiveCoupon(mCourseID);
    }

    @Override
    public void setLiveCoupon(List<CouponEntity> list) {
        if (null != mLiveCouponDialog) {
            mLiveCouponDialog.setCouponList(list);
        }
    }

    @Override
    public void setManagerList(List<LiveChatManagerEntity> liveChatManagerEntityList) {
        // Reset on each call, and the list is also stored in the shared Properties for the message
        // layout.
        isManager = false;
        MessageLayoutUI.Properties.getInstance().setManagerEntityList(liveChatManagerEntityList);

        if (!ValidationUtil.isEmpty(liveChatManagerEntityList)) {
            // An entry matching the logged-in user makes this user a manager, and an entry with
            // isMainlySpeaker 1 and a non-empty ID sets customerId. The loop stops once both are
            // known. For list [A speaker, B self], A sets customerId and B sets isManager, then
            // the loop breaks.
            for (LiveChatManagerEntity entity : liveChatManagerEntityList) {
                if (V2TIMManager.getInstance().getLoginUser().equals(entity.getCustomerId())) {
                    isManager = true;
                }

                if (entity.getIsMainlySpeaker() == 1) {
                    if (!ValidationUtil.allEmpty(entity.getCustomerId())) {
                        customerId = entity.getCustomerId();
                    }
                }

                if (isManager && customerId != null) {
                    break;
                }
            }
            EventBus.getDefault().post(new IDEvent(customerId, isManager));
        } else {
            // For an empty or null list the event reports true, while setManager below still
            // receives false; customerId keeps whatever value an earlier call left, initially
            // null.
            EventBus.getDefault().post(new IDEvent(customerId, true));
        }
        setManager(isManager);
    }

    private boolean isSignManger;

    /**
     * Stores the sign flag that setManager passes to the input layout.
     */
    public void setIsSignManger(boolean isSignManger) {
        this.isSignManger = isSignManger;
    }

    /**
     * Shows the text as a welcome-style card in this user's chat only; it goes to the local
     * provider and is not sent to the group.
     */
    public void sendNotiFy(String txt) {
        MessageInfo info = MessageInfoUtil.buildCustomMessage(
                new Gson().toJson(CustomMessage.createWelComeCustomMessage(txt)));
        info.setId(UUID.randomUUID().toString().replaceAll("-", ""));
        chatLayout.getChatManager().getCurrentProvider().addMessageInfo(info);
    }

    /**
     * Before a message is sent, the presenter checks whether the whole room is muted, and the
     * answer returns in getNoSpeaking with the same message and flag.
     */
    @Override
    public void checkIsMuted(MessageInfo messageInfo, boolean isImMs) {
        mLiveChatPresenter.getNoSpeaking(mCourseID, messageInfo, isImMs);
    }

    @Override
    public void getNoSpeaking(boolean isMuted, MessageInfo info, Boolean isImMs) {
        // When everyone is muted, a toast is shown and the message is dropped; otherwise it goes
        // on to sendCheckMessage unchanged.
        if (isMuted) {
            ToastUtil.toastShortMessage("当前为全体禁言，不可发送消息~");
        } else {
            chatLayout.sendCheckMessage(info, isImMs);
        }
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_live_chat;
    }

    private class LiveRoomGroupListener extends V2TIMGroupListener {

        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
            for (V2TIMGroupMemberInfo info : memberList) {
                String userID = info.getUserID();
            }
        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
        }

        @Override
        public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
        }

        @Override
        public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
        }
    }

    /**
     * Every signaling callback here has an empty body; an instance is registered in initListener
     * and removed in onDestroyView.
     */
    private final class LiveV2TIMSignalingListener extends V2TIMSignalingListener {
        @Override
        public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {

        }

        @Override
        public void onInviteeAccepted(String inviteID, String invitee, String data) {
        }

        @Override
        public void onInviteeRejected(String inviteID, String invitee, String data) {
        }

        @Override
        public void onInvitationCancelled(String inviteID, String inviter, String data) {
        }

        @Override
        public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
        }
    }
}
