/*
 * Wraps the CourseApi interface so presenters can fetch and submit course data as RxJava
 * Observables typed by ResultEntity. Nearly every public method makes a single call: it puts
 * BaseModel.getToken() first and then passes its own parameters on in the same order. getLiveList,
 * getCommerceCourse and getCourseware instead fix one argument themselves. Only saveTeamChatRecord
 * does real work before the call. It flattens an instant-messaging MessageInfo into a
 * BSMessageEntity and uploads it as a one-element list.
 */
package org.zendeto.schoolapp.module.course.model;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.LiveChatManagerEntity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.entity.comment.CommentEntity;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.LotteryPrizeEntity;
import org.zendeto.schoolapp.entity.course.LotteryTimeEntity;
import org.zendeto.schoolapp.entity.course.LotteryWinEntity;
import org.zendeto.schoolapp.entity.course.MyParticipateEntity;
import org.zendeto.schoolapp.entity.course.SignEntity;
import org.zendeto.schoolapp.entity.course.SignNoteEntity;
import org.zendeto.schoolapp.entity.course.SignPeopleEntity;
import org.zendeto.schoolapp.entity.course.SignSetModelEntity;
import org.zendeto.schoolapp.entity.live.BSMessageEntity;
import org.zendeto.schoolapp.entity.live.CommerceEntity;
import org.zendeto.schoolapp.entity.live.LiveCourseStatusEntity;
import org.zendeto.schoolapp.entity.live.LiveCourseWareEntity;
import org.zendeto.schoolapp.entity.offline.OfflineCourseEntity;
import org.zendeto.schoolapp.entity.order.OrderEntity;
import org.zendeto.schoolapp.entity.user.LabelEntity;
import org.zendeto.schoolapp.module.base.model.BaseModel;
import org.zendeto.schoolapp.network.RetrofitHelper;
import org.zendeto.schoolapp.network.api.CourseApi;

public class CourseModel extends BaseModel {

    private static Gson mGson = new Gson();
    /**
     * Each CourseModel builds its own CourseApi through RetrofitHelper.create. Each presenter
     * shown here that uses CourseModel makes its own instance, so presenters do not share one.
     */
    private CourseApi mCourseApi = RetrofitHelper.create(CourseApi.class);


    /**
     * 获取我的课程订单
     *
     * @param courseId
     * @param currentPage
     * @return
     */
    public Observable<ResultEntity<OrderEntity>> getMyCourseOrder(String courseId, int currentPage) {
        // getToken() is called on every request rather than stored, so each call sends whatever
        // token BaseModel gives back at that moment.
        return mCourseApi.getMyCourseOrder(getToken(), courseId, currentPage);
    }

    /**
     * 查询课程评论
     *
     * @param courseId
     * @param currentPage
     * @return
     */
    public Observable<ResultEntity<CommentEntity>> getCourseComment(String courseId, int currentPage) {
        return mCourseApi.getCourseComment(getToken(), courseId, currentPage);
    }

    /**
     * 新增课程评论
     *
     * @param courseId
     * @param comment
     * @return
     */
    public Observable<ResultEntity> addCourseComment(String courseId, String comment) {
        return mCourseApi.addCourseComment(getToken(), courseId, comment);
    }


    /**
     * 获取我的收藏课程
     *
     * @param currentPage
     * @return
     */
    public Observable<ResultEntity<CourseEntity>> getCourseCollect(int currentPage) {
        // currentPage is passed on as given, here and in every other paged method. The presenters
        // in this package treat 1 as the first page and any other value as a further page to
        // append.
        return mCourseApi.getCourseCollect(getToken(), currentPage);
    }

    /**
     * 查询课程列表
     *
     * @param courseType
     * @param label
     * @param orderBy
     * @param currentPage
     * @return
     */
    public Observable<ResultEntity<CourseEntity>> getAllCourse(String courseType, String label, String orderBy, int currentPage) {
        // All four filters go to the API unchanged. This method neither checks nor defaults
        // courseType, label or orderBy.
        return mCourseApi.getAllCourse(getToken(), courseType, label, orderBy, currentPage);
    }

    /**
     * 课程首页
     *
     * @param search
     * @param currentPage
     * @return
     */
    public Observable<ResultEntity<CourseEntity>> getCourseHomePage(String search, int currentPage) {
        return mCourseApi.getCourseHomePage(getToken(), search, currentPage);
    }

    /**
     * 推荐的课程列表
     *
     * @return
     */
    public Observable<ResultEntity<CourseEntity>> recommendCourse() {
        return mCourseApi.recommendCourse(getToken());
    }

    /**
     * 获取某人关联的课程
     *
     * @param memberId
     * @param currentPage
     * @return
     */
    public Observable<ResultEntity<CourseEntity>> getMemberCourse(String memberId, int currentPage) {

        return mCourseApi.getMemberCourse(getToken(), memberId, currentPage);

    }

    /**
     * 线下课程列表
     *
     * @param currentPage
     */
    public Observable<ResultEntity<OfflineCourseEntity>> getOfflineCourseList(int currentPage, String search) {
        return mCourseApi.getOffLineCourseList(getToken(), currentPage, search);
    }


    /**
     * 获取课程详情信息
     *
     * @return
     */
    public Observable<ResultEntity<OfflineCourseEntity>> getOffLineCourse(String courseId) {
        return mCourseApi.getOffLineCourse(getToken(), courseId);
    }

    /**
     * 获取所有线下课程标签
     *
     * @return
     */
    public Observable<ResultEntity<LabelEntity>> getAllLabel() {
        return mCourseApi.getAllLabel(getToken());
    }

    public Observable<ResultEntity<CourseEntity>> getLiveList(String type, String label, String search, int currentPage) {
        // Unlike getAllCourse, which takes orderBy from its caller, this method always sends the
        // string "live_start_time" in the fourth position, so every live-list request carries the
        // same value there.
        return mCourseApi.getLiveList(getToken(), type, label, "live_start_time", search, currentPage);
    }

    public Observable<ResultEntity> addAppointment(String courseId) {
        return mCourseApi.addAppointment(getToken(), courseId);
    }

    public Observable<ResultEntity<LiveCourseStatusEntity>> getLiveCourseStatus(String courseId) {
        return mCourseApi.getLiveCourseStatus(getToken(), courseId);
    }

    /**
     * Copies one chat message into a BSMessageEntity and sends it. The shared fields go in first:
     * id, time, sender, nickname, avatar URL and sequence. elemType is then set to 1 for text or 3
     * for image, and custom data later overrides it to 2. Any other message type keeps the
     * entity's default elemType. messageInfo and getTimMessage() are dereferenced without checks,
     * so both must be non-null.
     */
    public Observable<ResultEntity> saveTeamChatRecord(MessageInfo messageInfo, String courseId, String groupId) {
        BSMessageEntity bsMessageEntity = new BSMessageEntity();
        bsMessageEntity.setCourseId(courseId);
        bsMessageEntity.setMsgId(messageInfo.getId());
        // Concatenating with "" turns the value into its string form; for example, a seq of 42 is
        // sent as "42".
        bsMessageEntity.setSendTime(messageInfo.getMsgTime() + "");
        bsMessageEntity.setSender(messageInfo.getFromUser());
        bsMessageEntity.setNickName(messageInfo.getTimMessage().getNickName());
        bsMessageEntity.setFaceUrl(messageInfo.getTimMessage().getFaceUrl());
        bsMessageEntity.setSeq(messageInfo.getTimMessage().getSeq() + "");
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) { // 文本消息
            bsMessageEntity.setElemType(1);
            // A text message with no text element still gets elemType 1 but leaves textElemText
            // unset.
            if (messageInfo.getTimMessage().getTextElem() != null) {
                bsMessageEntity.setTextElemText(messageInfo.getTimMessage().getTextElem().getText());
            }
        } else if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) { // 图片消息
            bsMessageEntity.setElemType(3);
            if (messageInfo.getTimMessage().getImageElem() != null) {
                // The loop looks for the first image whose type is V2TIM_IMAGE_TYPE_LARGE and
                // stops there. If none matches, the code below takes the URL, height and width of
                // the first entry in the list instead.
                List<V2TIMImageElem.V2TIMImage> imageList = messageInfo.getTimMessage().getImageElem().getImageList();
                if (imageList != null) {
                    String picUrl = null;
                    int picHigh = 0;
                    int picWid = 0;
                    for (V2TIMImageElem.V2TIMImage image : imageList) {
                        if (V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE == image.getType()) {
                            picUrl = image.getUrl();
                            picHigh = image.getHeight();
                            picWid = image.getWidth();
                            break;
                        }
                    }
                    // picUrl also stays null when the large image itself has a null URL. The
                    // fallback then runs as well and overwrites the height and width taken from
                    // the large image.
                    if (picUrl == null) {
                        picUrl = imageList.get(0).getUrl();
                        picHigh = imageList.get(0).getHeight();
                        picWid = imageList.get(0).getWidth();
                    }
                    // Image messages store the chosen URL in the text field. As a result,
                    // textElemText holds text for elemType 1 and an image URL for elemType 3.
                    bsMessageEntity.setTextElemText(picUrl);
                    bsMessageEntity.setPicHigh(picHigh);
                    bsMessageEntity.setPicWid(picWid);
                }
            }
        }
        // This check runs for every message type after the text/image branch. A message that
        // carries custom data is therefore saved with elemType 2 even if it was text or image, and
        // any textElemText set above is kept.
        V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
        if (customElem != null && customElem.getData() != null) {
            // new String(byte[]) decodes the custom data with the platform's default charset.
            bsMessageEntity.setCustomElemJson(new String(customElem.getData()));
            bsMessageEntity.setElemType(2);
        }
        bsMessageEntity.setCloudCustomJson(messageInfo.getTimMessage().getCloudCustomData());
        bsMessageEntity.setGroupId(groupId);
        // The API takes a list, so the single message is wrapped in a new one-element list before
        // the call.
        List<BSMessageEntity> messageList = new ArrayList<>();
        messageList.add(bsMessageEntity);
        return mCourseApi.saveTeamChatRecord(getToken(), messageList);
    }

    public Observable<ResultEntity<BSMessageEntity>> getTeamChatRecordByCourseId(String courseId, int currentPage) {
        return mCourseApi.getTeamChatRecordByCourseId(getToken(), courseId, currentPage);
    }

    public Observable<ResultEntity<CommerceEntity>> getCommerceCourse(String courseId) {
        // The third API argument is fixed here rather than taken from the caller, so every request
        // for this course sends the same value in that position.
        return mCourseApi.getCommerceCourse(getToken(), courseId, "");
    }

    public Observable<ResultEntity<LiveCourseWareEntity>> getCourseware(String courseId, int currentPage) {
        // As with getLiveList, one argument is a fixed string instead of a parameter. Only
        // courseId and currentPage vary between courseware requests.
        return mCourseApi.getCourseware(getToken(), courseId, "课程图片", currentPage);
    }

    public Observable<ResultEntity<CourseEntity>> getMyAppointment(int currentPage) {
        return mCourseApi.getMyAppointment(getToken(), currentPage);
    }

    public Observable<ResultEntity<LiveChatManagerEntity>> getLiveWorkerList(String courseId) {
        return mCourseApi.getLiveWorkerList(getToken(), courseId);
    }

    public Observable<ResultEntity<Boolean>> getSignAuthority(String courseId, String id) {
        // Both courseId and id are sent. The answer comes back as a Boolean wrapped in
        // ResultEntity, not as a list of entities.
        return mCourseApi.getSignAuthority(getToken(), courseId, id);
    }

    public Observable<ResultEntity<SignEntity>> getSignSetModelByCourseId(String courseId, String signId) {
        return mCourseApi.getSignSetModelByCourseId(getToken(), courseId, signId);
    }

    public Observable<ResultEntity> insertSignInfo(String signId, String signRecordId) {
        return mCourseApi.insertSignInfo(getToken(), signId, signRecordId);
    }

    public Observable<ResultEntity> insertSignSetModel(String description, String id, int startTime, int endTime) {
        // startTime and endTime are passed on as plain ints. This method does not compare them or
        // convert their units, so callers must send what the API expects.
        return mCourseApi.insertSignSetModel(getToken(), description, id, startTime, endTime);
    }

    public Observable<ResultEntity<SignSetModelEntity>> getSignSetModel(String id) {
        return mCourseApi.getSignSetModel(getToken(), id);
    }

    public Observable<ResultEntity> deleteSignSetModel(String id) {
        return mCourseApi.deleteSignSetModel(getToken(), id);
    }

    public Observable<ResultEntity<SignPeopleEntity>> getSignInfo(String id, int currentPage) {
        return mCourseApi.getSignInfo(getToken(), id, currentPage);
    }

    public Observable<ResultEntity<SignNoteEntity>> selectSignSetModelList(String courseId) {
        return mCourseApi.selectSignSetModelList(getToken(), courseId);
    }

    /**
     * 获取抽奖时间段
     *
     * @return
     */
    public Observable<ResultEntity<LotteryTimeEntity>> lotteryTimeList(String courseId) {
        // Takes courseId and fetches the time entries for that course's lottery. lotteryLaunch
        // later sends an int lotteryTime together with the same courseId.
        return mCourseApi.lotteryTimeList(getToken(), courseId);
    }

    /**
     * 发起抽奖
     *
     * @return
     */
    public Observable<ResultEntity> lotteryLaunch(String courseId, int lotteryTime) {
        // lotteryTime is passed on as given. Nothing here checks it against the entries returned
        // by lotteryTimeList.
        return mCourseApi.lotteryLaunch(getToken(), courseId, lotteryTime);
    }

    /**
     * 抽奖结果
     *
     * @param courseId
     * @return
     */
    public Observable<ResultEntity<LotteryPrizeEntity>> lotteryPrizeList(String courseId) {
        return mCourseApi.lotteryPrizeList(getToken(), courseId);
    }

    /**
     * 是否参与抽奖
     *
     * @param courseId
     * @return
     */
    public Observable<ResultEntity<LotteryPrizeEntity>> hasParticipate(String courseId) {
        return mCourseApi.hasParticipate(getToken(), courseId);
    }

    /**
     * 参与抽奖
     *
     * @param courseId
     * @return
     */
    public Observable<ResultEntity<LotteryPrizeEntity>> participateLottery(String courseId) {
        // Returns the same entity type as lotteryPrizeList and hasParticipate, so callers read all
        // three responses through LotteryPrizeEntity.
        return mCourseApi.participateLottery(getToken(), courseId);
    }

    /**
     * 中奖列表
     *
     * @param courseId
     * @param currentPage
     * @return
     */
    public Observable<ResultEntity<LotteryWinEntity>> lotteryWinList(String courseId, int currentPage) {
        return mCourseApi.lotteryWinList(getToken(), courseId, currentPage);
    }

    /**
     * 抽奖详情
     *
     * @param id
     * @return
     */
    public Observable<ResultEntity<LotteryTimeEntity>> lotteryTimeDetail(String id) {
        return mCourseApi.lotteryTimeDetail(getToken(), id);
    }

    /**
     * 获取我参与的抽奖列表
     *
     * @param courseId
     * @return
     */
    public Observable<ResultEntity<MyParticipateEntity>> myParticipateList(String courseId) {
        return mCourseApi.myParticipateList(getToken(), courseId);
    }

    /**
     * 获取我所有的中奖记录
     *
     * @param currentPage
     * @return
     */
    public Observable<ResultEntity<LotteryPrizeEntity>> myPrizeList(int currentPage) {
        // Unlike the other lottery methods, this one takes no courseId, only a page number, so it
        // covers the user's prizes across all courses.
        return mCourseApi.myPrizeList(getToken(), currentPage);
    }
}
