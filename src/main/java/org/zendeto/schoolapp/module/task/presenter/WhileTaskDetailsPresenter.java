/*
 * Serves a single-work detail screen built on TaskModelV2: liking, commenting, reloading the work,
 * fetching an authorization URL, and deleting the work. Each method sends one request and, on
 * success, calls one WhileTaskDetailsView method with the arguments it was given. The presenter
 * keeps no state beyond the model. Unlike TaskDetailsPresenterV2, likes and detail reloads carry
 * no row position or adapter.
 */
package org.zendeto.schoolapp.module.task.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.task.model.TaskModelV2;
import org.zendeto.schoolapp.module.task.view.WhileTaskDetailsView;
import org.zendeto.schoolapp.module.task.vo.InsertCommentVo;
import org.zendeto.schoolapp.module.task.vo.PageSectionCourseWorkBean;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class WhileTaskDetailsPresenter extends BasePresenter<WhileTaskDetailsView> {

    private TaskModelV2 mTaskModel;

    public WhileTaskDetailsPresenter(WhileTaskDetailsView iBaseView) {
        super(iBaseView);
        mTaskModel = new TaskModelV2();
    }

    /**
     * 点赞
     *
     * @param memberSubmitWorkId
     * @param userName
     */
    public void spot(String memberSubmitWorkId, String userName , boolean isZan) {
        // An isZan of false adds a like and true removes it, and the flag is passed back unchanged
        // to spotSuccess.
        request(!isZan ? mTaskModel.insertSpot(memberSubmitWorkId, userName) : mTaskModel.deleteSpot(memberSubmitWorkId, userName), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIBaseView.spotSuccess(isZan, userName);
            }
        });
    }

    /**
     * 评论
     *
     * @param insertCommentVo
     * @param memberToCommentId
     * @param position
     */
    public void comment(InsertCommentVo insertCommentVo, String memberToCommentId, int position) {
        // A null memberToCommentId posts insertCommentVo as a new comment; otherwise that comment
        // is deleted and insertCommentVo is not sent.
        request(memberToCommentId == null ? mTaskModel.insertComment(insertCommentVo) : mTaskModel.deleteComment(memberToCommentId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                    mIBaseView.commentSuccess(insertCommentVo, memberToCommentId, position);
            }
        });
    }

    /**
     * 获取限时挑战详情
     *
     * @param workId
     */
    public void getPageSectionCourseWorkDetail(String workId) {
        request(mTaskModel.getPageSectionCourseWorkDetail(workId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<PageSectionCourseWorkBean> pageSectionCourseWorkBeans = resultEntity.getData();
                // Only the first returned bean reaches the view, and an empty list produces no
                // callback.
                if (!ValidationUtil.isEmpty(pageSectionCourseWorkBeans)) {
                    mIBaseView.pageSectionCourseWorkBeanSuccess(pageSectionCourseWorkBeans.get(0));
                }
            }
        });
    }

    public void deleteComment(String memberToCommentId, int position, String memberSubmitWorkId) {
        // Makes the same API call as a delete through comment, but its callback is
        // deleteCommentSuccess, which also receives the work id.
        request(mTaskModel.deleteComment(memberToCommentId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIBaseView.deleteCommentSuccess(position, memberSubmitWorkId);
            }
        });
    }

    /**
     * 获取weixin链接
     *
     * @param fromId
     */
    public void xmWeixinAuthUrl(String fromId) {
        request(mTaskModel.xmWeixinAuthUrl(fromId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                // The data is read as a list of strings and only the first one is passed on; a
                // null or empty list leaves the view without a callback.
                List<String> mUrl = resultEntity.getData();
                if (mUrl != null && mUrl.size() > 0) {
                    mIBaseView.xmWeixinAuthUrl(mUrl.get(0));
                }
            }
        });
    }

    /**
     * 删除作业
     *
     * @param workId
     */
    public void deleteWork(String workId) {
        // The fixed "Y" flag is added in TaskModelV2.deleteWork. deleteWorkSuccess takes no
        // arguments, so the view must already know which work was deleted.
        request(mTaskModel.deleteWork(workId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIBaseView.deleteWorkSuccess();
            }
        });
    }
}
