/*
 * Backs the paged work feed of a lesson, where each row can be liked, commented on or reloaded.
 * Each public method sends one TaskModelV2 request and, on success, calls back ITaskDetailsViewV2
 * with the arguments it was given, including any row position and WorkAdapter. This lets the view
 * update that row without the presenter keeping any state. List results are passed on as null when
 * they are empty or their first entry is null, so the view must accept null.
 */
package org.zendeto.schoolapp.module.task.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.task.adapter.WorkAdapter;
import org.zendeto.schoolapp.module.task.model.TaskModelV2;
import org.zendeto.schoolapp.module.task.view.ITaskDetailsViewV2;
import org.zendeto.schoolapp.module.task.vo.InsertCommentVo;
import org.zendeto.schoolapp.module.task.vo.PageSectionCourseWorkBean;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class TaskDetailsPresenterV2 extends BasePresenter<ITaskDetailsViewV2> {

    private TaskModelV2 mTaskModel;

    public TaskDetailsPresenterV2(ITaskDetailsViewV2 iBaseView) {
        super(iBaseView);
        mTaskModel = new TaskModelV2();
    }

    /**
     * 获取课程作业
     *
     * @param courseId
     * @param courseToLessonId
     * @param memberSubmitWorkId
     */
    public void getSectionCourseWork(String courseId, String courseToLessonId, String memberSubmitWorkId) {
        request(mTaskModel.getSectionCourseWork(courseId, courseToLessonId, memberSubmitWorkId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<PageSectionCourseWorkBean> pageSectionCourseWorkBeans = resultEntity.getData();
                // Only the first element is null-checked; a list whose later entries are null is
                // forwarded as it is.
                if (!ValidationUtil.isEmpty(pageSectionCourseWorkBeans) && pageSectionCourseWorkBeans.get(0) != null) {
                    mIBaseView.getSectionCourseWorkHistory(pageSectionCourseWorkBeans);
                } else {
                    mIBaseView.getSectionCourseWorkHistory(null);
                }
            }
        });
    }

    /**
     * 获取课程作业带分页
     *
     * @param courseId
     * @param page
     * @param isLoadMore
     * @param courseToLessonId
     * @param memberSubmitWorkId
     */
    public void getPageSectionCourseWork(String courseId, int page, boolean isLoadMore, String courseToLessonId, String memberSubmitWorkId) {
        request(mTaskModel.getPageSectionCourseWork(courseId, page, courseToLessonId, memberSubmitWorkId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<PageSectionCourseWorkBean> pageSectionCourseWorkBeans = resultEntity.getData();
                if (!ValidationUtil.isEmpty(pageSectionCourseWorkBeans) && pageSectionCourseWorkBeans.get(0) != null) {
                    // isLoadMore is never sent to the server; it is only echoed back so the view
                    // can tell replacing from appending.
                    mIBaseView.getPageSectionCourseWork(pageSectionCourseWorkBeans, isLoadMore);
                } else {
                    mIBaseView.getPageSectionCourseWork(null, isLoadMore);
                }
            }
        });
    }

    /**
     * 点赞
     *
     * @param memberSubmitWorkId
     * @param userName
     */
    public void spot(String memberSubmitWorkId, String userName, boolean isZan, int position, WorkAdapter mMyWorkAdapter) {
        // isZan is the current like state: false sends insertSpot and true sends deleteSpot.
        // spotSuccess receives the same flag, so it knows which of the two succeeded.
        request(!isZan ? mTaskModel.insertSpot(memberSubmitWorkId, userName) : mTaskModel.deleteSpot(memberSubmitWorkId, userName), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIBaseView.spotSuccess(isZan, userName, position, mMyWorkAdapter);
            }
        });
    }

    /**
     * 评论
     *
     * @param insertCommentVo
     * @param memberToCommentId
     * @param position
     * @param memberSubmitWorkId
     */
    public void comment(InsertCommentVo insertCommentVo, String memberToCommentId, int position, WorkAdapter mMyWorkAdapter, String memberSubmitWorkId) {
        // A null memberToCommentId posts insertCommentVo as a new comment; a non-null one deletes
        // that comment and never sends insertCommentVo. commentSuccess gets both values, so it can
        // tell the two cases apart the same way.
        request(memberToCommentId == null ? mTaskModel.insertComment(insertCommentVo) : mTaskModel.deleteComment(memberToCommentId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIBaseView.commentSuccess(insertCommentVo, memberToCommentId, position, mMyWorkAdapter, memberSubmitWorkId);
            }
        });
    }

    /**
     * 获取限时挑战详情
     *
     * @param workId
     */
    public void getPageSectionCourseWorkDetail(String workId, int position, WorkAdapter mMyWorkAdapter) {
        request(mTaskModel.getPageSectionCourseWorkDetail(workId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<PageSectionCourseWorkBean> pageSectionCourseWorkBeans = resultEntity.getData();
                // Only the first bean is delivered, together with position and adapter; an empty
                // result makes no callback at all.
                if (!ValidationUtil.isEmpty(pageSectionCourseWorkBeans)) {
                    mIBaseView.pageSectionCourseWorkBeanSuccess(pageSectionCourseWorkBeans.get(0), position ,mMyWorkAdapter);
                }
            }
        });
    }

    /**
     * Deletes through the same API as comment does with a non-null id, but reports to
     * deleteCommentSuccess instead of commentSuccess.
     */
    public void deleteComment(String memberToCommentId, WorkAdapter mWorkAdapter, int position, String memberSubmitWorkId) {
        request(mTaskModel.deleteComment(memberToCommentId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIBaseView.deleteCommentSuccess(mWorkAdapter, position, memberSubmitWorkId);
            }
        });
    }
}
