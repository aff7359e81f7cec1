/*
 * Callback contract for the live course details screen. It covers sign-in and sign settings,
 * appointment, live status and statistics, co-anchor records, watch time and lotteries. Each
 * method reports the outcome of one request. Several also receive the page, round or prize the
 * request was made for, so the view can place a response.
 */
package org.zendeto.schoolapp.module.live.view;

import java.util.List;

import org.zendeto.schoolapp.entity.course.ConnectedUserBean;
import org.zendeto.schoolapp.entity.course.CourseStatEntity;
import org.zendeto.schoolapp.entity.course.LotteryPrizeEntity;
import org.zendeto.schoolapp.entity.course.LotteryTimeEntity;
import org.zendeto.schoolapp.entity.course.LotteryWinEntity;
import org.zendeto.schoolapp.entity.course.MyParticipateEntity;
import org.zendeto.schoolapp.entity.course.SignEntity;
import org.zendeto.schoolapp.entity.course.SignNoteEntity;
import org.zendeto.schoolapp.entity.course.SignPeopleEntity;
import org.zendeto.schoolapp.entity.course.SignSetModelEntity;
import org.zendeto.schoolapp.entity.live.LiveCourseStatusEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface ILiveCourseDetailsView extends IBaseView {

    void userSignSuccess();

    void getSignInfo(SignPeopleEntity signPeopleEntity);

    void appointmentLiveSuccess();

    void onCheckLiveStatus(LiveCourseStatusEntity courseStatusEntity);

    void getSignSetModelSuccess(List<SignSetModelEntity> list);

    void insertSignSetModelSuccess(int liveInfoId);

    void setUserSign(String userSign);

    void setStatInfo(CourseStatEntity statInfo);

    void updateBroadcastStatus(String broadcast);

    void getSignTime(List<String> titleList, List<SignSetModelEntity> list);

    void getSignAuthority(boolean isAuthority);

    void deleteSignSetModelSuccess();

    void getLiveBroadcastRecordByLiveInfoId(List<ConnectedUserBean> list);

    void canEvenMak();

    void noEventMak();

    void SignSetModel(SignEntity signEntity, boolean b);

    void saveWatchTimeCountSuccess();

    void getSignNoteSuccess(List<SignNoteEntity> data);

    void getlotteryLaunchSuccess();

    void participateLotterySuccess(LotteryPrizeEntity data);

    void getLotteryTimeSuccess(List<LotteryTimeEntity> data);

    void myParticipateListSuccess(List<MyParticipateEntity> data);

    void lotteryTimeDetailSuccess(LotteryTimeEntity data);

    /**
     * Carries the page number and the lottery round that the prize list was requested for.
     */
    void lotteryPrizeListSuccess(List<LotteryPrizeEntity> data, LotteryTimeEntity timeEntity, int page);

    /**
     * prizeId ties this page of winners to the prize it was requested for.
     */
    void lotteryWinListSuccess(List<LotteryWinEntity> data, int page,String prizeId);

    /**
     * Delivers the prize entity together with the full prize list and its round. hasParticipate
     * says whether the user has already joined.
     */
    void hasParticipateSuccess(LotteryPrizeEntity entity, List<LotteryPrizeEntity> data, LotteryTimeEntity timeEntity, boolean hasParticipate);


}
