/*
 * View contract for the learn map details screen, on top of IBaseView: it receives the map's level
 * list.
 */
package org.zendeto.schoolapp.module.learnMap.view;

import java.util.List;

import org.zendeto.schoolapp.entity.learnMap.LearnMapLevelEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface ILearnMapDetailsView extends IBaseView {

    /**
     * 显示地图等级列表
     */
    void setLevelList(List<LearnMapLevelEntity> data);
}
