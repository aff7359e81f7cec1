/*
 * Loading dialog using the corner_dlg style and the dialog_loading layout. Touches outside do not
 * close it, but the back key still cancels it.
 */
package org.zendeto.schoolapp.widget;

import android.app.Dialog;
import android.content.Context;

import org.zendeto.schoolapp.R;

/**
 * @desc 加载中弹窗
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.corner_dlg);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
