/*
 * View callbacks that receive a map from string keys to string lists for industries and signal a
 * completed save.
 */
package org.zendeto.schoolapp.module.mine.view;

import java.util.HashMap;
import java.util.List;

import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface IEditPersonalDataView extends IBaseView {

    void setIndustry(HashMap<String, List<String>> initIndustryMap);

    void saveSuccess();
}
