/*
 * Callbacks for a single work's detail screen: results of liking, commenting, deleting a comment,
 * reloading the work and deleting it, plus xmWeixinAuthUrl, which receives a URL string.
 */
package org.zendeto.schoolapp.module.task.view;

import org.zendeto.schoolapp.module.base.view.IBaseView;
import org.zendeto.schoolapp.module.task.vo.InsertCommentVo;
import org.zendeto.schoolapp.module.task.vo.PageSectionCourseWorkBean;

public interface WhileTaskDetailsView extends IBaseView {

    void spotSuccess(boolean iSpot, String workId);

    void commentSuccess(InsertCommentVo data, String workId, int position);

    void deleteCommentSuccess(int position, String PariseId);

    void pageSectionCourseWorkBeanSuccess(PageSectionCourseWorkBean item);

    void deleteWorkSuccess();

    void xmWeixinAuthUrl(String weixinAuthUrl);
}
