/*
 * View callbacks for buying VIP; setVipNews receives the list of member entries to display.
 */
package org.zendeto.schoolapp.module.user.view;

import java.util.List;

import org.zendeto.schoolapp.entity.user.MemberEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

/**
 * @desc 购买vip会员
 * 
 */

public interface IBuyVipView extends IBaseView {

	void setVipNews(List<MemberEntity> memberList);
}
