package org.zendeto.schoolapp.module.user.view;

import org.zendeto.schoolapp.module.base.view.IBaseView;

/**
 * @desc 我的vip
 * 
 */

public interface IMyVipView extends IBaseView {

	
}
