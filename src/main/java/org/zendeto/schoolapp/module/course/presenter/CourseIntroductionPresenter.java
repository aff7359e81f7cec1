/*
 * Supports a course introduction view by fetching course statistics, adding the course to a
 * member's collection, and fetching an invite URL. Each call goes through CourseDetailsModel and
 * reports back on success. The statistics and URL calls forward only the first list element and
 * skip the callback when the list is empty. The collection call signals completion without passing
 * any data.
 */
package org.zendeto.schoolapp.module.course.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.CourseStatEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.course.model.CourseDetailsModel;
import org.zendeto.schoolapp.module.course.view.ICourseIntroductionView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class CourseIntroductionPresenter extends BasePresenter<ICourseIntroductionView> {

    private CourseDetailsModel mCourseDetailsModel;

    public CourseIntroductionPresenter(ICourseIntroductionView iCourseIntroductionView) {
        super(iCourseIntroductionView);

        mCourseDetailsModel = new CourseDetailsModel();
    }

    /**
     * 获取课程统计信息
     * @param id  courseId
     */
    public void getCourseStatDetails(String id) {
        // The id is a course id. Only the first statistics entry reaches setStatInfo, and an empty
        // list produces no callback.
        request(mCourseDetailsModel.getCourseStatDetails(id), new BaseObserver<CourseStatEntity>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity<CourseStatEntity> resultEntity) {
                List<CourseStatEntity> data = resultEntity.getData();
                if(!ValidationUtil.isEmpty(data)) {
                    mIBaseView.setStatInfo(data.get(0));
                }
            }
        });
    }

    /**
     * 添加收藏
     * @param fkId
     * @param memberId
     */
    public void addCollection(String fkId, String memberId) {
        // Sends editCourseCollect with the item id and member id. addCollectionSuccess carries
        // nothing from the reply, so the view must update its own state.
        request(mCourseDetailsModel.editCourseCollect(fkId, memberId), new BaseObserver<ResultEntity>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIBaseView.addCollectionSuccess();
            }
        });

    }

    /**
     * 获取邀请路由
     * @param courseId
     */
    public void getInviteUrl(String courseId) {
        // The invite URL is the first string in the returned list. An empty list leaves the view
        // without a URL and with no callback.
        request(mCourseDetailsModel.inviteShareUrl(courseId), new BaseObserver<String>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity<String> resultEntity) {
                List<String> data = resultEntity.getData();
                if(!ValidationUtil.isEmpty(data)) {
                    mIBaseView.setInviteUrl(data.get(0));
                }
            }
        });
    }
}
