/*
 * The single callback through which the live course list receives the labels that
 * LiveCourseListPresenter loads.
 */
package org.zendeto.schoolapp.module.live.view;

import java.util.List;

import org.zendeto.schoolapp.entity.user.LabelEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface ILiveCourseListView extends IBaseView {
    void setLabelList(List<LabelEntity> labelList);
}
