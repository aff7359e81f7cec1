/*
 * Drives the live course detail screen by turning each user or timer action into one asynchronous
 * backend request and routing the result to an ILiveCourseDetailsView callback. The sign-in and
 * lottery requests go through mCourseModel. History, watch time, statistics, the user sign and
 * broadcast records go through mCourseDetailsModel. Most success handlers read the response data
 * as a list and pass only its first element to the view. Many error handlers pass null, false or a
 * fixed default so the view still gets an answer. Two methods instead send JSON "command" messages
 * directly through V2TIMManager to a teacher or to a group.
 */
package org.zendeto.schoolapp.module.live.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.modules.message.InteractionModel;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.CourseStatEntity;
import org.zendeto.schoolapp.entity.course.LotteryPrizeEntity;
import org.zendeto.schoolapp.entity.course.LotteryTimeEntity;
import org.zendeto.schoolapp.entity.course.LotteryWinEntity;
import org.zendeto.schoolapp.entity.course.MyParticipateEntity;
import org.zendeto.schoolapp.entity.course.SignEntity;
import org.zendeto.schoolapp.entity.course.SignPeopleEntity;
import org.zendeto.schoolapp.entity.course.SignSetModelEntity;
import org.zendeto.schoolapp.entity.live.LiveCourseStatusEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.course.model.CourseDetailsModel;
import org.zendeto.schoolapp.module.course.model.CourseModel;
import org.zendeto.schoolapp.module.live.view.ILiveCourseDetailsView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

/**
 * 描述:(直播课程详情)
 */
public class LiveCourseDetailsPresenter extends BasePresenter<ILiveCourseDetailsView> {
    /**
     * Model for appointment, live status, sign-in and lottery requests; mCourseDetailsModel below
     * serves history, watch time, statistics, user sign and broadcast records.
     */
    private CourseModel mCourseModel = new CourseModel();
    private CourseDetailsModel mCourseDetailsModel = new CourseDetailsModel();
    private Gson mGson = new Gson();

    /**
     * The view passed here is the mIBaseView that every callback below casts to
     * ILiveCourseDetailsView.
     */
    public LiveCourseDetailsPresenter(ILiveCourseDetailsView view) {
        super(view);
    }

    // 直播课程预约
    public void appointmentLive(String courseId) {
        // Only the success path is overridden, so failures get BaseObserver's default handling and
        // the view hears only about a completed appointment.
        request(mCourseModel.addAppointment(courseId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                ((ILiveCourseDetailsView)mIBaseView).appointmentLiveSuccess();
            }
        });
    }

    // 检查直播状态
    public void checkLiveStatus(String courseId) {
        request(mCourseModel.getLiveCourseStatus(courseId), new BaseObserver(mIBaseView, false) {
            @Override
            public void onSuccess(ResultEntity response) {
                // The status comes back as a list of which only the first entry counts; an empty
                // list means the view is not called at all.
                List<LiveCourseStatusEntity> entityList = response.getData();
                if (!ValidationUtil.isEmpty(entityList)) {
                    LiveCourseStatusEntity entity = entityList.get(0);

                    ((ILiveCourseDetailsView)mIBaseView).onCheckLiveStatus(entity);
                }
            }
        });
    }

    // 添加学习历史记录
    public void addCourseHistory(String courseId) {
        // Fire-and-forget: the success body is empty and no view callback exists for this request.
        request2(mCourseDetailsModel.editMemberVisitCourseTop(courseId), new BaseObserver(mIBaseView, false) {
            @Override
            public void onSuccess(ResultEntity response) {

            }
        });
    }

    // 保存直播回看时间
    public void saveWatchTimeCount(String courseId, long totalTime, String liveInfoId) {
        // The model call takes liveInfoId before totalTime, the reverse of this method's parameter
        // order, so keep the argument order when editing.
        request2(mCourseDetailsModel.editTotaltimeByCourse(courseId,liveInfoId, totalTime), new BaseObserver(mIBaseView, false) {
            @Override
            public void onSuccess(ResultEntity response) {
                ((ILiveCourseDetailsView)mIBaseView).saveWatchTimeCountSuccess();
            }

        });
    }

    // 直播人数
    public void addWatch(String courseId, String liveInfoId) {
        // Registers a viewer by reusing the watch-time endpoint with a total time of 0, so no
        // watch time is added; the result is ignored.
        request2(mCourseDetailsModel.editTotaltimeByCourse(courseId,liveInfoId, 0), new BaseObserver(mIBaseView, false) {
            @Override
            public void onSuccess(ResultEntity response) {

            }

        });
    }
    // 获取课程统计信息
    public void getCourseStatDetails(String courseId) {
        // Same first-element pattern as checkLiveStatus: an empty statistics list leaves the view
        // untouched.
        request(mCourseDetailsModel.getCourseStatDetails(courseId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                List<CourseStatEntity> entityList = response.getData();
                if (!ValidationUtil.isEmpty(entityList)) {
                    CourseStatEntity entity = entityList.get(0);

                    ((ILiveCourseDetailsView)mIBaseView).setStatInfo(entity);
                }
            }
        });
    }

    // 获取用户sign
    public void getUserSign() {
        request(mCourseDetailsModel.getUserSign(), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                // The sign is delivered as a one-element string list; only index 0 is forwarded,
                // and an empty list skips setUserSign.
                List<String> userSignList = response.getData();
                if (!ValidationUtil.isEmpty(userSignList)) {
                    String userSign = userSignList.get(0);

                    ((ILiveCourseDetailsView)mIBaseView).setUserSign(userSign);
                }
            }
        });
    }

    // 获取直播状态
    public void checkLiveBroadcastRecord(String liveInfoId,int broadcastType,String userId) {
        // Exactly one of the two view callbacks runs for a response: success allows the action, an
        // error code reports that it is not allowed.
        request(mCourseDetailsModel.checkLiveBroadcastRecord(liveInfoId,broadcastType, userId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
               ((ILiveCourseDetailsView)mIBaseView).canEvenMak();
            }
            @Override
            public void onErrorCode(ResultEntity response) {
                ((ILiveCourseDetailsView)mIBaseView).noEventMak();
            }
        });
    }
    /**
     * Both callbacks are empty, so a status update is silent; overriding onErrorCode also replaces
     * the observer's default error handling for this call.
     */
    public void updateBroadcastStatus(String liveInfoId,String userId,int broadcastStatus) {
        request(mCourseDetailsModel.updateBroadcastStatus(liveInfoId,userId, broadcastStatus), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {

            }
            @Override
            public void onErrorCode(ResultEntity response) {

            }
        });
    }
    // 创建LiveBroadcastRecord初始化数据
    public void createLiveBroadcastRecord(String liveInfoId,String userId,int broadcastType) {
        // Like updateBroadcastStatus, this initialising request reports nothing to the view
        // whether it succeeds or returns an error code.
        request(mCourseDetailsModel.createLiveBroadcastRecord(liveInfoId,userId, broadcastType), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {

            }
            @Override
            public void onErrorCode(ResultEntity response) {

            }
        });
    }
    /**
     * 发送c2C会话消息
     *
     * @param message
     */
    public void sendIneractionMessage(String message, String toUserName, String sendUserName) {
        // Builds the command payload; the sender's name is written into both the name and id
        // fields, so the receiver sees them as the same value.
        InteractionModel model = new InteractionModel();
        model.type = "command";
        InteractionModel.Model contentModel = new InteractionModel.Model();
        contentModel.fromUserName = sendUserName;
        contentModel.fromUserId = sendUserName;
        contentModel.command = message;
        model.model = contentModel;
        Gson gson = new Gson();
        // The payload is serialised to JSON here and sent as raw bytes, so the receiving side must
        // parse it back as an InteractionModel JSON object.
        String gsonStr = gson.toJson(model);
        try {
            // getBytes with a charset name throws the checked UnsupportedEncodingException, which
            // is why the send sits inside this try block.
            byte[] bytes = gsonStr.getBytes("UTF8");
            // The receiver id is derived by prefixing the bare name, e.g. toUserName "1001"
            // becomes "teacher_1001"; passing an already prefixed name would double it.
            String toUserId = "teacher_" + toUserName;
            // The send is asynchronous; this method returns before either toast is shown.
            V2TIMManager.getInstance().sendC2CCustomMessage(bytes, toUserId, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    ToastUtil.toastShortMessage("发送成功");
                }

                @Override
                public void onError(int code, String desc) {
                    // The description and code are joined with no separator, e.g. desc "timeout"
                    // and code 100 give "发送失败timeout100".
                    ToastUtil.toastShortMessage("发送失败" + desc + code);
                }

                @Override
                public void onProgress(int progress) {

                }
            });
        } catch (UnsupportedEncodingException e) {
            // If encoding fails nothing is sent and the user sees no toast.
            e.printStackTrace();

        }
    }

    /**
     * 发送群文本消息 (用于互动)
     *
     * @param message
     */
    public void sendIneractionGroupMessage(String message, String id, String groupId) {
        // Group variant of the same payload; here the id fills both sender fields, and the target
        // is the group instead of one user.
        InteractionModel model = new InteractionModel();
        model.type = "command";
        InteractionModel.Model contentModel = new InteractionModel.Model();
        contentModel.fromUserName = id;
        contentModel.fromUserId = id;
        contentModel.command = message;
        model.model = contentModel;
        Gson gson = new Gson();
        String gsonStr = gson.toJson(model);
        try {
            byte[] bytes = gsonStr.getBytes("UTF8");
            // Success and failure callbacks are empty, so a failed group command is not reported
            // to the user or the view.
            V2TIMManager.getInstance().sendGroupCustomMessage(bytes, groupId, 1, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {

                }

                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onProgress(int progress) {

                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }
    }


    // 获取直播签到时间
    public void getSignTime(final List<SignSetModelEntity> mList) {
        // Asks for the code list keyed "LIVE_SIGN_TIME_LIST"; the caller's mList is never read
        // here and is only handed back to the view with whichever time list is used.
        request(mCourseModel.getCode("LIVE_SIGN_TIME_LIST"), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                List<String> nameList = response.getData();
                if (!ValidationUtil.isEmpty(nameList)) {
                    ((ILiveCourseDetailsView) mIBaseView).getSignTime(nameList, mList);
                } else {
                    // Both an empty list and an error code fall back to the built-in options, so
                    // the view always receives a list of times for a server response.
                    setDefaultSignTime(mList);
                }
            }

            @Override
            public void onErrorCode(ResultEntity response) {
                setDefaultSignTime(mList);
            }
        });

    }

    //获取签到时间默认值
    private void setDefaultSignTime(List<SignSetModelEntity> mList) {
        // Six fixed options in ascending order, kept as strings to match the type the server list
        // uses.
        List<String> nameList = new ArrayList<>();
        nameList.add("30");
        nameList.add("60");
        nameList.add("120");
        nameList.add("300");
        nameList.add("600");
        nameList.add("1800");
        ((ILiveCourseDetailsView) mIBaseView).getSignTime(nameList, mList);
    }

    // 判断用户是否有签到权限
    public void getSignAuthority(String courseId, String userId) {
        // An empty list and an error code are both treated as "no permission", so the view
        // receives false rather than nothing.
        request(mCourseModel.getSignAuthority(courseId, userId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                List<Boolean> authorityList = response.getData();
                if (!ValidationUtil.isEmpty(authorityList)) {
                    boolean isAuthority = authorityList.get(0);
                    ((ILiveCourseDetailsView) mIBaseView).getSignAuthority(isAuthority);
                } else {
                    ((ILiveCourseDetailsView) mIBaseView).getSignAuthority(false);
                }
            }
            @Override
            public void onErrorCode(ResultEntity response) {
                ((ILiveCourseDetailsView) mIBaseView).getSignAuthority(false);
            }
        });

    }

    //设置定时器和发送消息的时候判断是否正在签到
    public void getSignSetModelByCourseId(String courseId, String userId,boolean isMessage) {
        // isMessage is not sent to the server; it is echoed back so the view can tell a
        // timer-setup check from a send-message check.
        request(mCourseModel.getSignSetModelByCourseId(courseId, userId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                List<SignEntity> signSetModelList = response.getData();
                // A missing record and an error code both reach the view as null, meaning no
                // sign-in is in progress.
                if (!ValidationUtil.isEmpty(signSetModelList)) {
                    SignEntity mSignEntity = signSetModelList.get(0);
                    ((ILiveCourseDetailsView) mIBaseView).SignSetModel(mSignEntity,isMessage);
                } else {
                    ((ILiveCourseDetailsView) mIBaseView).SignSetModel(null,isMessage);
                }
            }
            @Override
            public void onErrorCode(ResultEntity response) {
                ((ILiveCourseDetailsView) mIBaseView).SignSetModel(null,isMessage);
            }
        });

    }
    // 提交签到
    public void insertSignInfo(String courseId, String userId) {
        // Errors are swallowed by the empty onErrorCode, so the view only ever hears about a
        // successful sign-in.
        request(mCourseModel.insertSignInfo(courseId, userId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                ((ILiveCourseDetailsView) mIBaseView).userSignSuccess();
            }
            @Override
            public void onErrorCode(ResultEntity response) {

            }
        });
    }

    // 设置签到时间
    public void insertSignSetModel(String courseId, String userId, int time, int type) {
        // type is only sent to the server; time is captured and echoed to the view on success,
        // e.g. a call with time 60 triggers insertSignSetModelSuccess(60).
        request(mCourseModel.insertSignSetModel(courseId, userId, time,type), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                ((ILiveCourseDetailsView) mIBaseView).insertSignSetModelSuccess(time);
            }
            @Override
            public void onErrorCode(ResultEntity response) {

            }
        });
    }

    // 获取签到记录的时间字段
    public void getSignSetModel(String courseId) {
        request(mCourseModel.getSignSetModel(courseId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                // The view receives the whole list, or null for both an empty list and an error
                // code, never an empty list, so it must null-check.
                List<SignSetModelEntity> signSetModelList = response.getData();
                if (!ValidationUtil.isEmpty(signSetModelList)) {
                    ((ILiveCourseDetailsView) mIBaseView).getSignSetModelSuccess(signSetModelList);
                }
                else {
                    ((ILiveCourseDetailsView) mIBaseView).getSignSetModelSuccess(null);
                }
            }
            @Override
            public void onErrorCode(ResultEntity response) {
                ((ILiveCourseDetailsView) mIBaseView).getSignSetModelSuccess(null);
            }
        });
    }

    // 删除签到设置
    public void deleteSignSetModel(String lectureCalenderSignId) {
        // Only success is reported; a failed delete leaves the view unaware and the entry on
        // screen.
        request(mCourseModel.deleteSignSetModel(lectureCalenderSignId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                ((ILiveCourseDetailsView) mIBaseView).deleteSignSetModelSuccess();
            }
            @Override
            public void onErrorCode(ResultEntity response) {

            }
        });

    }
    // 用户查询签到号
    public void getSignInfo(String courseId, boolean isCurrentSign) {

        // The flag is sent as an int: true becomes 1 and false becomes 0.
        request(mCourseModel.getSignInfo(courseId, isCurrentSign ? 1 : 0), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                List<SignPeopleEntity> signSetModelList = response.getData();
                // Only the first entry is forwarded; an empty list or an error code leaves the
                // view without a callback.
                if (!ValidationUtil.isEmpty(signSetModelList)) {
                    SignPeopleEntity mSignPeopleEntity = signSetModelList.get(0);
                    ((ILiveCourseDetailsView) mIBaseView).getSignInfo(mSignPeopleEntity);
                }
            }
            @Override
            public void onErrorCode(ResultEntity response) {
            }
        });

    }
    // 查询签到列表
    public void selectSignSetModelList(String courseId) {
        request(mCourseModel.selectSignSetModelList(courseId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                // The list is raw-typed and forwarded unchecked; empty data and error codes both
                // become null.
                List mRecordList = response.getData();
                if (!ValidationUtil.isEmpty(mRecordList)) {
                    ((ILiveCourseDetailsView) mIBaseView).getSignNoteSuccess(mRecordList);
                } else {
                    ((ILiveCourseDetailsView) mIBaseView).getSignNoteSuccess(null);
                }
            }
            @Override
            public void onErrorCode(ResultEntity response) {
                ((ILiveCourseDetailsView) mIBaseView).getSignNoteSuccess(null);
            }
        });

    }
    // 查询抽奖列表
    public void lotteryTimeList(String courseId) {
        request(mCourseModel.lotteryTimeList(courseId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                // Unlike the sign-in list, an empty lottery list or an error code produces no
                // callback, so the view keeps its previous state.
                List<LotteryTimeEntity> mRecordList = response.getData();
                if (!ValidationUtil.isEmpty(mRecordList)) {
                    ((ILiveCourseDetailsView) mIBaseView).getLotteryTimeSuccess(mRecordList);
                }
            }
            @Override
            public void onErrorCode(ResultEntity response) {
            }
        });

    }
    // 发起抽奖
    public void lotteryLaunch(String lotteryTimeId, int status) {
        // status is forwarded to the server unchanged; only success reaches the view.
        request(mCourseModel.lotteryLaunch(lotteryTimeId, status), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                ((ILiveCourseDetailsView) mIBaseView).getlotteryLaunchSuccess();
            }

            @Override
            public void onErrorCode(ResultEntity response) {
            }
        });
    }
    // 获取奖品列表
    public void lotteryPrizeList(LotteryTimeEntity mLotteryTimeEntity,int isDraw) {
        // mLotteryTimeEntity must be non-null because its id is read before the request starts;
        // the entity and isDraw are echoed back with the prizes.
        request(mCourseModel.lotteryPrizeList(mLotteryTimeEntity.getLotteryTimeId()), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                List<LotteryPrizeEntity> mResultList = response.getData();
                if (!ValidationUtil.isEmpty(mResultList)) {
                    ((ILiveCourseDetailsView) mIBaseView).lotteryPrizeListSuccess(mResultList,mLotteryTimeEntity,isDraw);
                }
            }

            @Override
            public void onErrorCode(ResultEntity response) {
            }
        });

    }
    // 参加抽奖
    public void participateLottery(String lotteryTimeId) {
        request(mCourseModel.participateLottery(lotteryTimeId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                // participateLotterySuccess always runs: with the first prize when its win status
                // is non-blank, otherwise with null, which covers empty data, a blank status and
                // error codes.
                List<LotteryPrizeEntity> mResultList = response.getData();
                if (!ValidationUtil.isEmpty(mResultList)) {
                    LotteryPrizeEntity mLotteryPrizeEntity = mResultList.get(0);
                    // A first entry whose win status is null or "" counts as no result, the same
                    // as an empty list.
                    if(!TextUtils.isEmpty(mLotteryPrizeEntity.getWinStatus())){
                        ((ILiveCourseDetailsView) mIBaseView).participateLotterySuccess(mLotteryPrizeEntity);
                    }else {
                        ((ILiveCourseDetailsView) mIBaseView).participateLotterySuccess(null);
                    }
                } else {
                    ((ILiveCourseDetailsView) mIBaseView).participateLotterySuccess(null);
                }
            }

            @Override
            public void onErrorCode(ResultEntity response) {
                ((ILiveCourseDetailsView) mIBaseView).participateLotterySuccess(null);
            }
        });
    }

    // 查询是否已参加抽奖
    public void hasParticipate(List<LotteryPrizeEntity> data,LotteryTimeEntity mLotteryTimeEntity,boolean isDraw) {
        // data and isDraw are not sent; they are carried through to hasParticipateSuccess with the
        // first participation record. Here isDraw is a boolean, while lotteryPrizeList takes an
        // int.
        request(mCourseModel.hasParticipate(mLotteryTimeEntity.getLotteryTimeId()), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                List<LotteryPrizeEntity> mResultList = response.getData();
                // An empty list or an error code gives no callback, so the caller gets no
                // participation answer in those cases.
                if (!ValidationUtil.isEmpty(mResultList)) {
                    LotteryPrizeEntity mLotteryPrizeEntity = mResultList.get(0);
                    ((ILiveCourseDetailsView) mIBaseView).hasParticipateSuccess(mLotteryPrizeEntity,data,mLotteryTimeEntity,isDraw);
                }
            }

            @Override
            public void onErrorCode(ResultEntity response) {
            }
        });

    }
    // 获取中奖名单列表
    public void lotteryWinList(String LotteryTimeId, int currentPage) {
        request(mCourseModel.lotteryWinList(LotteryTimeId, currentPage), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                List<LotteryWinEntity> mResultList = response.getData();
                if (!ValidationUtil.isEmpty(mResultList)) {
                    ((ILiveCourseDetailsView) mIBaseView).lotteryWinListSuccess(mResultList, response.getQueryPage().getCurrentPage(),LotteryTimeId);
                } else {
                    ((ILiveCourseDetailsView) mIBaseView).lotteryWinListSuccess(null, response.getQueryPage().getCurrentPage(),LotteryTimeId);
                }
            }

            @Override
            public void onErrorCode(ResultEntity response) {
                ((ILiveCourseDetailsView) mIBaseView).lotteryWinListSuccess(null, currentPage,LotteryTimeId);
            }
        });
    }
    // 开始抽奖期详情
    public void lotteryTimeDetail(String LotteryTimeId) {
        request(mCourseModel.lotteryTimeDetail(LotteryTimeId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                // Only the first entry of the detail list is used; empty data and error codes both
                // deliver null.
                List<LotteryTimeEntity> mList = response.getData();
                if (!ValidationUtil.isEmpty(mList)) {
                    LotteryTimeEntity mLotteryTimeEntity = mList.get(0);
                    ((ILiveCourseDetailsView) mIBaseView).lotteryTimeDetailSuccess(mLotteryTimeEntity);
                } else {
                    ((ILiveCourseDetailsView) mIBaseView).lotteryTimeDetailSuccess(null);
                }
            }

            @Override
            public void onErrorCode(ResultEntity response) {
                ((ILiveCourseDetailsView) mIBaseView).lotteryTimeDetailSuccess(null);
            }
        });
    }
    // 我参与的抽奖列表
    public void myParticipateList(String courseId) {
        request(mCourseModel.myParticipateList(courseId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                List<MyParticipateEntity> mList = response.getData();
                // Empty data and error codes both reach the view as null, never as an empty list.
                if (!ValidationUtil.isEmpty(mList)) {
                    ((ILiveCourseDetailsView) mIBaseView).myParticipateListSuccess(mList);
                } else {
                    ((ILiveCourseDetailsView) mIBaseView).myParticipateListSuccess(null);
                }
            }

            @Override
            public void onErrorCode(ResultEntity response) {
                ((ILiveCourseDetailsView) mIBaseView).myParticipateListSuccess(null);
            }
        });
    }
    // 获取直播状态liveInfoId,userId
    public void getLiveBroadcastRecordByLiveInfoId(String liveInfoId, String userId) {
        request(mCourseDetailsModel.getLiveBroadcastRecordByLiveInfoId(liveInfoId, userId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                // The list is forwarded with no emptiness check, so the view may receive an empty
                // list on success and null on an error code.
                List mList = response.getData();

                ((ILiveCourseDetailsView) mIBaseView).getLiveBroadcastRecordByLiveInfoId(mList);
            }

            @Override
            public void onErrorCode(ResultEntity response) {
                ((ILiveCourseDetailsView) mIBaseView).getLiveBroadcastRecordByLiveInfoId(null);
            }
        });
    }   // 更新直播状态
    public void chekupdateBroadcastStatus(String LiveBroadcastRecordId, String userId, int status) {
        // Uses the same model call as updateBroadcastStatus but reports the first returned string;
        // its first argument fills the slot updateBroadcastStatus fills with liveInfoId.
        request(mCourseDetailsModel.updateBroadcastStatus(LiveBroadcastRecordId, userId, status), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity response) {
                List<String> mList = response.getData();
                // An empty result list gives no callback.
                if (!ValidationUtil.isEmpty(mList)) {
                    ((ILiveCourseDetailsView) mIBaseView).updateBroadcastStatus(mList.get(0));
                }
            }

            @Override
            public void onErrorCode(ResultEntity response) {
                ((ILiveCourseDetailsView) mIBaseView).updateBroadcastStatus("Y");
            }
        });
    }

}
