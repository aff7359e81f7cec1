/*
 * Wraps each learn-map endpoint of LearnMapApi in a method that fills in the session arguments, so
 * presenters pass only the ids that vary. Each method returns the Observable from LearnMapApi
 * directly and does not subscribe to it; the presenters hand it to their request helpers.
 * getToken() and getUserId() from BaseModel are read when a method is called, not when the
 * Observable runs. The five methods that take isLearn turn it into the one-letter task category
 * the API expects.
 */
package org.zendeto.schoolapp.module.learnMap.model;

import io.reactivex.Observable;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.learnMap.ExamPaperEntity;
import org.zendeto.schoolapp.entity.learnMap.ExamResultEntity;
import org.zendeto.schoolapp.entity.learnMap.LearnMapEntity;
import org.zendeto.schoolapp.entity.learnMap.LearnMapLevelEntity;
import org.zendeto.schoolapp.entity.learnMap.LearnMapTaskEntity;
import org.zendeto.schoolapp.entity.learnMap.MyTaskEntity;
import org.zendeto.schoolapp.entity.learnMap.MyTaskHistoryEntity;
import org.zendeto.schoolapp.entity.learnMap.QuestionEntity;
import org.zendeto.schoolapp.entity.learnMap.TaskHistorySimpleEntity;
import org.zendeto.schoolapp.module.base.model.BaseModel;
import org.zendeto.schoolapp.network.RetrofitHelper;
import org.zendeto.schoolapp.network.api.LearnMapApi;
import org.zendeto.schoolapp.util.DateUtils;

public class LearnMapModel extends BaseModel {

    /**
     * Retrofit proxy built once in the constructor and shared by every call on this instance; each
     * presenter below creates its own LearnMapModel, so each presenter has its own proxy.
     */
    private LearnMapApi mLearnMapApi;

    public LearnMapModel() {
        mLearnMapApi = RetrofitHelper.create(LearnMapApi.class);
    }

    /**
     * 获取用户的学习地图
     *
     * @return
     */
    public Observable<ResultEntity<LearnMapEntity>> getLearnMapForUser() {
        return mLearnMapApi.getLearnMapForUser(getToken(), getUserId());
    }

    /**
     * 获取地图的阶段数据
     *
     * @param learnMapId
     * @return
     */
    public Observable<ResultEntity<LearnMapLevelEntity>> getLevelsAndRates(String learnMapId) {
        // learnMapId goes between the token and the user id in this call.
        return mLearnMapApi.getLevelsAndRates(getToken(), learnMapId, getUserId());
    }

    /**
     * 获取某个阶段的任务
     *
     * @return
     */
    public Observable<ResultEntity<LearnMapTaskEntity>> getTasksForLevelId(String levelId) {
        return mLearnMapApi.getTasksForLevelId(getToken(), levelId, getUserId());
    }

    /**
     * 得到考试
     *
     * @param moduleGuid
     * @param isLearn
     * @return
     */
    public Observable<ResultEntity<ExamPaperEntity>> getExam(String moduleGuid, boolean isLearn, String labelGuid) {
        // isLearn selects the category code: true sends "L" and false sends "I". The same mapping
        // is repeated in every method that takes isLearn, so if the codes change, they must be
        // changed together.
        String taskCatg = isLearn ? "L" : "I";
        return mLearnMapApi.getExam(getToken(),moduleGuid, getUserId(), taskCatg, labelGuid);
    }

    /**
     * 获取试卷详细信息
     *
     * @param moduleGuid
     * @param isLearn
     * @param labelGuid
     * @return
     */
    public Observable<ResultEntity<QuestionEntity>> getExamPaperInfo(String moduleGuid, boolean isLearn, String labelGuid) {
        String taskCatg = isLearn ? "L" : "I";
        // Unlike getExam, no user id is sent here. The request is keyed by module, category and
        // label only.
        return mLearnMapApi.getExamPaperInfo(getToken(), moduleGuid, taskCatg, labelGuid);
    }

    /**
     * 提交试卷
     *
     * @param moduleGuid
     * @param questionEntities
     * @param isLearn
     * @param labelGuid
     * @return
     */
    public Observable<ResultEntity<ExamResultEntity>> commitExamPaper(String moduleGuid, List<QuestionEntity> questionEntities, boolean isLearn, String labelGuid) {
        String taskCatg = isLearn ? "L" : "I";
        // The timestamp comes from the device clock when this method is called, not when the
        // Observable is subscribed. It is formatted as year-month-day hours:minutes:seconds on a
        // 24-hour clock.
        String nowTime = DateUtils.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");

        // No user id argument is passed here. DoTaskPresenter.submitTask stamps the user id into
        // every question before it calls this method.
        return mLearnMapApi.commitExamPaper(getToken(), moduleGuid, nowTime, questionEntities, taskCatg, labelGuid);
    }

    /**
     * 设置任务的开始时间
     *
     * @param moduleGuid
     *
     * @return
     */
    public Observable<ResultEntity> setLearnDate(String moduleGuid) {
        return mLearnMapApi.setLearnDate(getToken(), moduleGuid, getUserId());
    }

    /**
     * 设置任务完成状态
     *
     * @param moduleGuid
     * @return
     */
    public Observable<ResultEntity> createTaskFinish(String moduleGuid) {
        // The argument order is token, user id, module guid. setLearnDate puts the module guid
        // before the user id, so the two calls are not interchangeable.
        return mLearnMapApi.createTaskFinish(getToken(), getUserId(), moduleGuid);
    }

    /**
     * 得到个人的答卷信息
     *
     * @param moduleGuid
     * @param isLearn
     * @return
     */
    public Observable<ResultEntity<TaskHistorySimpleEntity>> getMyHistoryData(String moduleGuid, boolean isLearn, String labelGuid) {
        String taskCatg = isLearn ? "L" : "I";
        return mLearnMapApi.getMyHistoryData(getToken(), moduleGuid, getUserId(), taskCatg, labelGuid);
    }

    /**
     * 得到我的答卷信息
     *
     * @return
     */
    public Observable<ResultEntity<MyTaskHistoryEntity>> getMyExamPaperData() {
        // Only the session values identify this request, so the result depends solely on
        // getToken() and getUserId().
        return mLearnMapApi.getMyExamPaperData(getToken(), getUserId());
    }

    /**
     * 得到待考试卷列表
     *
     * @return
     */
    public Observable<ResultEntity<MyTaskEntity>> getExamPending() {
        return mLearnMapApi.getExamPending(getToken(), getUserId());
    }

    /**
     * 得到考试详细信息
     *
     * @param moduleGuid
     * @param isLearn
     * @param labelGuid
     * @return
     */
    public Observable<ResultEntity<ExamResultEntity>> getExamPaperDataInfo(String moduleGuid, boolean isLearn, String labelGuid) {
        String taskCatg = isLearn ? "L" : "I";
        return mLearnMapApi.getExamPaperDataInfo(getToken(), moduleGuid, getUserId(), taskCatg, labelGuid);
    }
}
