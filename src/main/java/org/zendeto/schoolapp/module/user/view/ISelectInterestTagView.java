/*
 * View callbacks for choosing interest tags: it receives the available labels and is told when
 * saving succeeds.
 */
package org.zendeto.schoolapp.module.user.view;

import java.util.List;

import org.zendeto.schoolapp.entity.user.LabelEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

/**
 * @desc 选择兴趣标签接口
 * 
 */

public interface ISelectInterestTagView extends IBaseView {

	void setLabelList(List<LabelEntity> labels);

    void saveSuccess();
}
