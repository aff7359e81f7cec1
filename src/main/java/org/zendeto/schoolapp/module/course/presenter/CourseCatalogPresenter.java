/*
 * Requests a course's watch-position records through CourseDetailsModel.getTimecodeByCourse and
 * passes the first record to the view as the last watched position. The response data is cast to a
 * list of WatchPositionEntity before it is read.
 */
package org.zendeto.schoolapp.module.course.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.WatchPositionEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.course.model.CourseDetailsModel;
import org.zendeto.schoolapp.module.course.view.ICourseCatalogView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class CourseCatalogPresenter extends BasePresenter<ICourseCatalogView> {
    /**
     * Each CourseCatalogPresenter creates its own CourseDetailsModel for its requests.
     */
    private CourseDetailsModel mCourseDetailsModel = new  CourseDetailsModel();

    public CourseCatalogPresenter(ICourseCatalogView iBaseView) {
        super(iBaseView);
    }


    /**
     * 获取最后一次收看的记录
     *
     * @param courseId
     */
    public void getLastWatchPosition(String courseId) {
        request(mCourseDetailsModel.getTimecodeByCourse(courseId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<WatchPositionEntity> data = (List<WatchPositionEntity>) resultEntity.getData();
                // An empty result still reaches the view, as null, so setLastWatchPosition must
                // accept null. For example, a course never watched before calls
                // setLastWatchPosition(null), not nothing.
                if (ValidationUtil.isEmpty(data)) {
                    mIBaseView.setLastWatchPosition(null);
                } else {
                    mIBaseView.setLastWatchPosition(data.get(0));
                }
            }
        });
    }
}
