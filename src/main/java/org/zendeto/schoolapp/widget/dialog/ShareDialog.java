/*
 * A bottom sheet showing the dialog_share layout, whose only wired action is the cancel button,
 * which dismisses it.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;

import org.zendeto.schoolapp.R;

/**
 * 描述:分享弹窗
 */
public class ShareDialog extends BaseBottomDialog {

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_share;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
