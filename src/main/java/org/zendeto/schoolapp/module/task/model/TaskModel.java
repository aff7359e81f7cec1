/*
 * Builds the requests for a member's homework: fetching one submission's details, saving an edited
 * submission, and paging the member's own work list. The constructor obtains a TaskApi from
 * RetrofitHelper. Each method returns that API's Observable directly, with the result of
 * getToken() as the first argument, so the caller decides when and where the request runs.
 */
package org.zendeto.schoolapp.module.task.model;

import android.util.ArrayMap;

import io.reactivex.Observable;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.CourseWorkEntity;
import org.zendeto.schoolapp.module.base.model.BaseModel;
import org.zendeto.schoolapp.module.task.vo.PageSectionCourseWorkBean;
import org.zendeto.schoolapp.network.RetrofitHelper;
import org.zendeto.schoolapp.network.api.TaskApi;

public class TaskModel extends BaseModel {

    private TaskApi mTaskApi;

    public TaskModel() {
        mTaskApi = RetrofitHelper.create(TaskApi.class);
    }

    /**
     * 获取作业详情
     *
     * @param memberSubmitWorkId
     * @param updateLastTime
     * @return
     */
    public Observable<ResultEntity<CourseWorkEntity>> getSectionWorkDetail(String memberSubmitWorkId,
                                                                           boolean updateLastTime) {
        // The flag only picks the endpoint: true uses getWorkDetailById and false uses
        // getSectionWorkDetail, and both receive the same token and id.
        return updateLastTime ? mTaskApi.getWorkDetailById(getToken(), memberSubmitWorkId) :
                mTaskApi.getSectionWorkDetail(getToken(), memberSubmitWorkId);
    }

    /**
     * 编辑会员的作业提交
     *
     * @param courseToWorkId 会员作业ID
     * @param workContent    作业内容
     * @param workPic        图片路径
     * @param courseId       作业所属课程ID
     * @param courseWorkId   作业ID
     * @return
     */
    public Observable<ResultEntity> editMemberSubmitWork(String courseToWorkId, String workContent,
                                                         String workPic, String courseId, String courseWorkId) {
        // The five values are sent under these exact key names; any of them may be null, since
        // ArrayMap accepts null values.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("courseToWorkId", courseToWorkId);
        params.put("workContent", workContent);
        params.put("workPic", workPic);
        params.put("courseId", courseId);
        params.put("courseWorkId", courseWorkId);
        return mTaskApi.editMemberSubmitWork(getToken(), params);
    }

    /**
     * 获取作业列表
     *
     * @param page 第几页
     * @return
     */
    public Observable<ResultEntity<PageSectionCourseWorkBean>> getMemberWork(int page) {
        return mTaskApi.getMemberWork(getToken(), page);
    }
}
