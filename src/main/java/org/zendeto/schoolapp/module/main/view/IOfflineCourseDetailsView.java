/*
 * The view that receives one offline course's details once they are loaded.
 */
package org.zendeto.schoolapp.module.main.view;

import org.zendeto.schoolapp.entity.offline.OfflineCourseEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface IOfflineCourseDetailsView extends IBaseView {
    void setDetatils(OfflineCourseEntity offlineCourseEntity);
}
