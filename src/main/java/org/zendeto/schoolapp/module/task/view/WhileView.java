/*
 * Callbacks driven by WhileTaskPresenter: image upload result (possibly null), video upload
 * progress and result, commit success, and the loaded section course detail.
 */
package org.zendeto.schoolapp.module.task.view;

import java.util.List;

import org.zendeto.schoolapp.module.base.view.IBaseView;
import org.zendeto.schoolapp.module.task.vo.InsertSectionCourseDetailVo;

public interface WhileView extends IBaseView {

    void uploadSuccess(List<String> imgUrlList);

    void uploadVideoSuccess(String videoUrl, String coverUrl, String mVideoPath);

    void commitSuccess();

    void onPublishProgress(long uploadSize, long totalSize);

    void getSectionCourseDetailSuccess(InsertSectionCourseDetailVo data);
}
