/*
 * Loads one submitted answer's details for IAnswerDetailsView, always passing true to TaskModel so
 * that the getWorkDetailById endpoint is used.
 */
package org.zendeto.schoolapp.module.task.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.CourseWorkEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.task.model.TaskModel;
import org.zendeto.schoolapp.module.task.view.IAnswerDetailsView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class AnswerDetailsPresenter extends BasePresenter {

    private TaskModel mTaskModel;
    private IAnswerDetailsView mIAnswerDetailsView;

    public AnswerDetailsPresenter(IAnswerDetailsView iAnswerDetailsView) {
        super(iAnswerDetailsView);
        mIAnswerDetailsView = iAnswerDetailsView;
        // Each presenter creates its own TaskModel, and with it its own TaskApi.
        mTaskModel = new TaskModel();
    }

    /**
     * 获取详情
     *
     * @param id
     */
    public void getDetails(String id) {
        request(mTaskModel.getSectionWorkDetail(id, true), new BaseObserver(mIAnswerDetailsView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                // getData() yields a list here, and only its first entry reaches the view; a null
                // or empty list leaves the view untouched, with no fallback call.
                List<CourseWorkEntity> courseWorkEntities = resultEntity.getData();
                if (!ValidationUtil.isEmpty(courseWorkEntities)) {
                    mIAnswerDetailsView.setDetails(courseWorkEntities.get(0));
                }
            }
        });
    }
}
