/*
 * Single callback reporting whether a withdrawal request succeeded, with a message to show.
 */
package org.zendeto.schoolapp.module.share.view;

import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface IWithdrawalView extends IBaseView {

    void withdrawalSuccess(boolean isSuccess, String msg);

}
