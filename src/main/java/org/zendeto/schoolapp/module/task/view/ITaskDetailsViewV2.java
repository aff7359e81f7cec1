/*
 * Callbacks for a list of section course works: a page of entries with a refresh flag, a history
 * list, and per-item results for reloading, liking, commenting and deleting a comment. Each
 * per-item result carries the WorkAdapter and position so the view can update that one row.
 */
package org.zendeto.schoolapp.module.task.view;

import java.util.List;

import org.zendeto.schoolapp.module.base.view.IBaseView;
import org.zendeto.schoolapp.module.task.adapter.WorkAdapter;
import org.zendeto.schoolapp.module.task.vo.InsertCommentVo;
import org.zendeto.schoolapp.module.task.vo.PageSectionCourseWorkBean;

public interface ITaskDetailsViewV2 extends IBaseView {

    void getPageSectionCourseWork(List<PageSectionCourseWorkBean> entityList , boolean isRefresh);

    void getSectionCourseWorkHistory(List<PageSectionCourseWorkBean> data);

    void pageSectionCourseWorkBeanSuccess(PageSectionCourseWorkBean item, int position, WorkAdapter adapter);

    void spotSuccess(boolean iSpot, String workId, int position, WorkAdapter adapter);

    void commentSuccess(InsertCommentVo data, String workId, int position, WorkAdapter adapter, String replyId);

    void deleteCommentSuccess(WorkAdapter adapter, int position, String commentId);
}
