/*
 * Pages through a course's comments using CourseModel.getCourseComment and gives each page of
 * CommentEntity to an ILoadDataView. The request goes through BasePresenter.request with a
 * BaseObserver on the same view. The caller chooses currentPage and uses 1 to start a fresh list.
 */
package org.zendeto.schoolapp.module.course.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.comment.CommentEntity;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.course.model.CourseModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class CommentListPresenter extends BasePresenter<ILoadDataView<List<CommentEntity>>> {

    private CourseModel mCourseModel = new CourseModel();

    public CommentListPresenter(ILoadDataView<List<CommentEntity>> iBaseView) {
        super(iBaseView);
    }

    /**
     * 获取课程的评论列表
     *
     * @param courseId
     * @param currentPage
     */
    public void getCommentList(String courseId, int currentPage) {
        request(mCourseModel.getCourseComment(courseId, currentPage), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<CommentEntity> commentList = resultEntity.getData();
                // Only page 1 can trigger showNoData. If page 2 comes back empty, that empty list
                // still goes to loadMoreData, so the view decides when paging has ended.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(commentList)) {
                        mIBaseView.showNoData();
                    } else {
                        mIBaseView.loadData(commentList);
                    }
                } else {
                    mIBaseView.loadMoreData(commentList);
                }
            }
        });
    }
}
