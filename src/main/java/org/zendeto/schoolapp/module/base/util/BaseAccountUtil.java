/*
 * Handles an account that is no longer valid. It shows a TipDialog with the
 * this_account_logined_tip text and clears the stored user and VIP card info right away, not on
 * confirmation. LoginActivity opens only when the confirm button is tapped. Cancelling or touching
 * outside just closes the dialog, so the user stays logged out without being taken to login.
 */
package org.zendeto.schoolapp.module.base.util;

import android.content.Context;
import android.content.Intent;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.module.user.activity.LoginActivity;
import org.zendeto.schoolapp.widget.dialog.TipDialog;

public class BaseAccountUtil {
    public static void showAccountInvalidDialog(Context context) {
        TipDialog tipDialog = new TipDialog(context);
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
        UserManager.instance.removeUserInfo();
        UserManager.instance.removeVipCardInfo();
        tipDialog.setTipContent(context.getString(R.string.this_account_logined_tip));
        tipDialog.setOnDialogSuerListener(new TipDialog.OnDialogSureClickListener() {
            @Override
            public void onDialogSureClick() {
                tipDialog.dismiss();
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }

            @Override
            public void onDialogCancelClick() {
            }
        });
    }
}
