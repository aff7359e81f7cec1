/*
 * Sends a course comment through CourseModel.addCourseComment and calls the view's commitSuccess
 * when the request succeeds. Only onSuccess is overridden, so every other outcome is left to
 * BaseObserver, which is bound to the same view.
 */
package org.zendeto.schoolapp.module.course.presenter;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.course.model.CourseModel;
import org.zendeto.schoolapp.module.course.view.ICommentCourseView;
import org.zendeto.schoolapp.network.BaseObserver;

public class CommentCoursePresenter extends BasePresenter<ICommentCourseView> {

    private CourseModel mCourseModel = new CourseModel();

    public CommentCoursePresenter(ICommentCourseView iBaseView) {
        super(iBaseView);
    }

    /**
     * 提交评论
     *
     * @param courseId
     * @param comment
     */
    public void commitComment(String courseId, String comment) {
        request(mCourseModel.addCourseComment(courseId, comment), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                // The ResultEntity is not inspected; reaching onSuccess is enough for the view to
                // be told the commit succeeded.
                mIBaseView.commitSuccess();
            }
        });
    }

}
