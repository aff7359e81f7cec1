/*
 * View callback for region selection; it receives the loaded list of country phone info entries.
 */
package org.zendeto.schoolapp.module.user.view;

import java.util.List;

import org.zendeto.schoolapp.entity.user.InfoModelBean;
import org.zendeto.schoolapp.module.base.view.IBaseView;

/**
 * @desc 地区
 * 
 */

public interface SelectCountryView extends IBaseView {

	void getCountryInfoPhoneListSuccess(List<InfoModelBean> dataList);
}
