/*
 * Declares the Retrofit endpoints for the learning-map feature. It covers reading a user's map,
 * the levels with their task counts, and the tasks under one level, as well as marking a task
 * finished and setting the learning period. It also covers the exam flow: fetching paper info and
 * questions, committing answers, and reading results, matched history and the user's paper
 * records. Retrofit builds the implementation from these annotations, so each method only
 * describes one request and nothing is stored here. The caller passes the Authorization value on
 * every call. A request is sent each time a returned Observable is subscribed to, and the reply
 * arrives wrapped in ResultEntity.
 */
package org.zendeto.schoolapp.network.api;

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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Five exam calls each take the same achievementSource and learnMapId query pair:
 * getExamPaperInfo, getExam, commitExamPaper, getExamPaperDataInfo and getMyHistoryData. Retrofit
 * leaves a null value for either out of the URL. createTaskFinish and setLearnDate are GET
 * requests whose only inputs are query values, and they return a bare ResultEntity with no
 * declared payload type. commitExamPaper is the only POST. The answered QuestionEntity list goes
 * in the body and is serialized by the converter set on the Retrofit instance. startTime and
 * endTime travel as query strings in whatever text form the caller builds.
 */
public interface LearnMapApi {

    /**
     * 获取学习地图的等级以及对应任务数
     *
     * @param authorization
     * @param learnMapId
     * @param userId
     * @return
     */
    @GET("yqy-learnmap/phone/learnMap/getLevelsAndRates")
    Observable<ResultEntity<LearnMapLevelEntity>> getLevelsAndRates(@Header("Authorization") String authorization,
                                                                    @Query("learnMapId") String learnMapId,
                                                                    @Query("userId") String userId);

    /**
     * 获取用户的学习地图
     *
     * @param authorization
     * @param userId
     * @return
     */
    @GET("yqy-learnmap/phone/learnMap/getLearnMapForUser")
    Observable<ResultEntity<LearnMapEntity>> getLearnMapForUser(@Header("Authorization") String authorization,
                                                                @Query("userId") String userId);

    /**
     * 获取等级下的所有任务
     *
     * @param authorization
     * @return
     */
    @GET("yqy-learnmap/phone/learnMap/getTasksForLevelId")
    Observable<ResultEntity<LearnMapTaskEntity>> getTasksForLevelId(@Header("Authorization") String authorization,
                                                                    @Query("levelId") String levelId,
                                                                    @Query("userId") String userId);

    /**
     * 目标达成
     *
     * @param authorization
     * @return
     */
    @GET("yqy-learnmap/phone/learnMap/createTaskFinish")
    Observable<ResultEntity> createTaskFinish(@Header("Authorization") String authorization,
                                              @Query("userId") String userId,
                                              @Query("taskId") String taskId);

    /**
     * 设置学习周期
     *
     * @param authorization
     * @return
     */
    @GET("yqy-learnmap/phone/learnMap/setLearnDate")
    Observable<ResultEntity> setLearnDate(@Header("Authorization") String authorization,
                                          @Query("learnMapId") String learnMapId,
                                          @Query("userId") String userId);

    /**
     * 获取试卷信息
     *
     * @param authorization
     * @return
     */
    @GET("yqy-learnmap/phone/examPaper/getExamPaperInfo")
    Observable<ResultEntity<QuestionEntity>> getExamPaperInfo(@Header("Authorization") String authorization,
                                                              @Query("examPaperId") String examPaperId,
                                                              @Query("achievementSource")String achievementSource,
                                                              @Query("learnMapId")String learnMapId);

    /**
     * 获取考试界面的题目
     *
     * @param authorization
     * @return
     */
    @GET("yqy-learnmap/phone/examPaper/get")
    Observable<ResultEntity<ExamPaperEntity>> getExam(@Header("Authorization") String authorization,
                                                      @Query("examPaperId") String examPaperId, @Query("userId") String userId,
                                                      @Query("achievementSource")String achievementSource,
                                                      @Query("learnMapId")String learnMapId);

    /**
     * 提交试卷
     *
     * @param authorization
     * @return
     */
    @POST("yqy-learnmap/phone/examPaper/commitExamPaper")
    Observable<ResultEntity<ExamResultEntity>> commitExamPaper(@Header("Authorization") String authorization,
                                                               @Query("startTime") String startTime,
                                                               @Query("endTime") String endTime,
                                                               @Body List<QuestionEntity> questionEntity,
                                                               @Query("achievementSource") String achievementSource,
                                                               @Query("learnMapId") String learnMapId);

    /**
     * 获取试卷答题详细数据
     *
     * @param authorization
     * @return
     */
    @GET("yqy-learnmap/phone/examPaper/getExamPaperDataInfo")
    Observable<ResultEntity<ExamResultEntity>> getExamPaperDataInfo(@Header("Authorization") String authorization,
                                                                    @Query("examPaperId") String examPaperId,
                                                                    @Query("userId") String userId,
                                                                    @Query("achievementSource") String achievementSource,
                                                                    @Query("learnMapId") String learnMapId);

    /**
     * 获取匹配的历史记录详情
     *
     * @param authorization
     * @return
     */
    @GET("yqy-learnmap/phone/examPaper/getMyHistoryData")
    Observable<ResultEntity<TaskHistorySimpleEntity>> getMyHistoryData(@Header("Authorization") String authorization,
                                                                       @Query("examPaperId") String examPaperId,
                                                                       @Query("userId") String userId,
                                                                       @Query("achievementSource") String achievementSource,
                                                                       @Query("learnMapId") String learnMapId);

    /**
     * 获取用户对应做的试卷记录
     *
     * @param authorization
     * @return
     */
    @GET("yqy-learnmap/phone/examPaper/getMyExamPaperData")
    Observable<ResultEntity<MyTaskHistoryEntity>> getMyExamPaperData(@Header("Authorization") String authorization,
                                                                     @Query("userId") String userId);

    /**
     * 获取用户自定义任务
     *
     * @param authorization
     * @return
     */
    @GET("yqy-learnmap/phone/examPaper/getExamPending")
    Observable<ResultEntity<MyTaskEntity>> getExamPending(@Header("Authorization") String authorization,
                                                          @Query("userId") String userId);
}
