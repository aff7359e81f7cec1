/*
 * Asks the user to confirm deleting a comment: delete closes the sheet and then calls onDelete,
 * while cancel only closes it.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;

import org.zendeto.schoolapp.R;

/**
 * 删除评论确认弹窗
 */
public class WorkDeleteCommentDialog extends BaseBottomDialog {

    private SelectDrawCallBack mSelectDrawCallBack;

    public WorkDeleteCommentDialog(Context context) {
        super(context);
    }

    public void setmSelectDrawCallBack(SelectDrawCallBack selectDrawCallBack) {
        mSelectDrawCallBack = selectDrawCallBack;
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_work_delete_comment;
    }

    @Override
    protected void initView() {
        setTitle("删除评论");
        findViewById(R.id.tv_delete).setOnClickListener(v -> {
            dismiss();
            // With no callback set, delete only dismisses the sheet.
            if (mSelectDrawCallBack != null) {
                mSelectDrawCallBack.onDelete();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * onDelete carries no argument, so the caller must keep track of which comment it refers to.
     */
    public interface SelectDrawCallBack {
        void onDelete();
    }
}
